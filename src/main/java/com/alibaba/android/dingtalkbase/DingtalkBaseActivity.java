package com.alibaba.android.dingtalkbase;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: the action bar (with a back arrow that closes the screen).
 */
public class DingtalkBaseActivity extends AppCompatActivity {

    protected ActionBar mActionBar;
    /** The screen's toolbar, not shown (the theme's action bar is): it makes the menu icons the screens ask for. */
    protected com.alibaba.android.dingtalkui.actionbar.DtToolbar mToolbar;
    private boolean mSupportSkin = true;
    private android.app.ProgressDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionBar = getSupportActionBar();
        mToolbar = new com.alibaba.android.dingtalkui.actionbar.DtToolbar(this);
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    // group owner settings
    /** Takes up the action bar again once the page set its content, with the back arrow. */
    public void initActionBar() {
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Whether the screen follows the app skin; screens with their own colours turn it off. */
    public void setSupportSkin(boolean supportSkin) {
        mSupportSkin = supportSkin;
    }

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new android.app.ProgressDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        mLoadingDialog.show();
    }

    // teleconf plugin
    /** The loading dialog with this text. */
    public void showLoadingDialog(int messageRes) {
        showLoadingDialog();
        if (mLoadingDialog != null) {
            mLoadingDialog.setMessage(getString(messageRes));
        }
    }

    private final android.os.Handler mDelayHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private final Runnable mDelayedLoading = new Runnable() {
        @Override
        public void run() {
            showLoadingDialog();
        }
    };

    /** Shows the loading dialog after delayMillis, unless dismissLoadingDialog comes first. */
    public void showLoadingDialogDelay(long delayMillis) {
        mDelayHandler.postDelayed(mDelayedLoading, delayMillis);
    }

    public void dismissLoadingDialog() {
        mDelayHandler.removeCallbacks(mDelayedLoading);
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        mDelayHandler.removeCallbacks(mDelayedLoading);
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /** The tracking id of the page; null when the page reports none. */
    /** Arguments of the page-view event; none by default. */
    public java.util.Map<String, String> getPageArgs() {
        return null;
    }

    /** Told when the window's split-screen status changes. */
    public void onSplitScreenStatusChange(String splitStatus) {
    }

    public String getPageSpmCnt() {
        return null;
    }

    public String getPageName() {
        return null;
    }

    /** The view shown under the status bar in immersive mode; a screen without one answers View.NO_ID. */
    public int getImmersiveStatusBarPlaceholderId() {
        return android.view.View.NO_ID;
    }

    /** Drops the line (shadow) under the toolbar. */
    public void hideToolbarDivide() {
        if (mActionBar != null) {
            mActionBar.setElevation(0f);
        }
    }

    public void hideToolbar() {
        if (mActionBar != null) {
            mActionBar.hide();
        }
    }

    /**
     * How long after start the screen asks for the app's necessary permissions; a negative value
     * means it does not ask.
     */
    public long getNecessaryPermissionsDelayMillis() {
        return 0L;
    }

    /** This activity, as the context its views and dialogs use. */
    public android.content.Context getContext() {
        return this;
    }

    /** Colours the status bar behind an immersive page. */
    public void setImmersiveStatusBarBackgroundColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    public void showToolbar() {
        if (mActionBar != null) {
            mActionBar.show();
        }
    }

    /** Colours the status bar. */
    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    // objects a screen keeps for the views it hosts, by name
    private final java.util.Map<String, Object> properties = new java.util.HashMap<>();

    public Object getProperty(String key) {
        return properties.get(key);
    }

    public void setProperty(String key, Object value) {
        properties.put(key, value);
    }

    // the item views a list page builds ahead, off the first frame
    private com.alibaba.android.dingtalkbase.performance.preload.AsyncViewPreLoader mAsyncViewPreLoader;

    /** Turns the screen's view preloader on (before onCreate) or off. */
    public void setEnableAsyncViewPreLoader(boolean enable) {
        mAsyncViewPreLoader = enable ? new com.alibaba.android.dingtalkbase.performance.preload.AsyncViewPreLoader() : null;
    }

    public void setEnableAsyncViewPreLoaderDebug(boolean debug) {
        if (mAsyncViewPreLoader != null) {
            mAsyncViewPreLoader.debug = debug;
        }
    }

    public void setAsyncViewPreLoaderTag(String tag) {
        if (mAsyncViewPreLoader != null) {
            mAsyncViewPreLoader.tag = tag;
        }
    }

    /** The screen's view preloader; null while it is off. */
    public com.alibaba.android.dingtalkbase.performance.preload.AsyncViewPreLoader getAsyncViewPreLoader() {
        return mAsyncViewPreLoader;
    }

    // chat header
    /** Whether the page takes the skin's colours; pages take them unless they turn it off. */
    public boolean isSupportSkin() {
        return mSupportSkin;
    }

    public boolean isToolbarAvailable() {
        return getSupportActionBar() != null;
    }

    /** The toolbar's icon colour under the skin: the theme's icon colour. */
    public android.content.res.ColorStateList getToolbarSkinColor() {
        return android.content.res.ColorStateList.valueOf(unnamed.ThemeUtil.getIconColor(this));
    }

    /** The status bar's height, for pages that draw under it. */
    public int getStatusBarHeightV2() {
        return unnamed.ActivityUtils.getStatusBarHeight(this);
    }

    /** Colours the status bar behind an immersive page, with dark icons when darkIcons. */
    public void setImmersiveStatusBarBackgroundColor(int color, boolean darkIcons) {
        setImmersiveStatusBarBackgroundColor(color);
        new androidx.core.view.WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView())
                .setAppearanceLightStatusBars(darkIcons);
    }

    /** Whether the page keeps one orientation; pages that turn with the device say false. */
    public boolean isFixedOrientation() {
        return true;
    }

    public android.app.Activity getActivity() {
        return this;
    }
}
