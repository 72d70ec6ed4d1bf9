package com.alibaba.alimei.mail.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the mail screens: the action bar with a back arrow, view lookup, and closing when the
 * mail login mode changes.
 */
public class MailBaseActivity extends AppCompatActivity {

    protected ActionBar mActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T retrieveView(int id) {
        return (T) findViewById(id);
    }

    public <T extends View> T retriveView(int id) {
        return retrieveView(id);
    }

    /**
     * The account's settings no longer apply once its login mode changed, so the screen closes.
     */
    public void handleLoginModeChanged(boolean newLoginMode) {
        finish();
    }

    private android.app.ProgressDialog loadingDialog;
    private final android.os.Handler loadingHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    private final Runnable showLoading = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                loadingDialog = new android.app.ProgressDialog(MailBaseActivity.this);
                loadingDialog.show();
            }
        }
    };

    /**
     * Shows a loading dialog if the work is still going after delayMillis.
     */
    public void showLoadingDialogV2(long delayMillis) {
        loadingHandler.postDelayed(showLoading, delayMillis);
    }

    public void dismissLoadingDialogV2() {
        loadingHandler.removeCallbacks(showLoading);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showLoadingDialog() {
        showLoadingDialogV2(0);
    }

    public void dismissLoadingDialog() {
        dismissLoadingDialogV2();
    }

    /** Shows the loading dialog with the given message; cancelable says whether back dismisses it. */
    public void showLoadingDialog(int messageId, boolean cancelable) {
        loadingHandler.removeCallbacks(showLoading);
        if (!isFinishing()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = new android.app.ProgressDialog(this);
            loadingDialog.setMessage(getString(messageId));
            loadingDialog.setCancelable(cancelable);
            loadingDialog.show();
        }
    }

    /** Opens the mail page at the given path (under the app's page host), handing it the extras. */
    public void startActivity(String pagePath, final Bundle extras) {
        ((com.alibaba.doraemon.navigator.Navigator) com.alibaba.doraemon.Doraemon.getArtifact("NAVIGATOR")).from(this)
                .to("https://qr.app.example" + pagePath, new com.alibaba.doraemon.navigator.IntentRewriter() {
                    @Override
                    public android.content.Intent onIntentRewrite(android.content.Intent intent) {
                        if (extras != null) {
                            intent.putExtras(extras);
                        }
                        return intent;
                    }
                });
    }
}
