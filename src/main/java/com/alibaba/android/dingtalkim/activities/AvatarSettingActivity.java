/*
 * Activity that hosts an AvatarSettingFragment for choosing a group avatar and then returns or
 * forwards the choice. onCreate copies the avatar, enterprise icon flag, enterprise name, suffix
 * icon and enterprise icon from the intent into the fragment and refreshes it. The
 * avatar_setting_mode extra picks the action bar item. Mode 0 adds a finish item that delivers the
 * avatar either as the activity result or as a local broadcast. Mode 1 adds a next item that
 * navigates to the group name setting page with the same data. Both actions do nothing while the
 * fragment reports an upload in progress.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.fragments.AvatarSettingFragment;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;

import unnamed.IdRes3;
import unnamed.LayoutRes3;
import unnamed.ResourceIcons;
import unnamed.StringRes5;

/**
 * 群头像设置页
 */
public class AvatarSettingActivity extends IMBaseActivity {
    /**
     * 0 adds the finish item and 1 the next item; any other value adds no item.
     */
    public int avatarSettingMode;

    /**
     * Menu item ids; because they are final ints with constant values, the switch in
     * onOptionsItemSelected can use them as case labels.
     */
    public final int finishMode = 1;
    public final int nextMode = 2;

    public AvatarSettingFragment settingFragment;
    /**
     * When true, the result goes out as a local broadcast carrying requestCode instead of through
     * setResult.
     */
    public boolean sendResultByBroadcast = false;
    public int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes3.im_avatar_setting_activity);

        sendResultByBroadcast = getIntent().getBooleanExtra("send_result_by_broadcast", false);
        requestCode = getIntent().getIntExtra("request_code", 0);
        String avatar = getIntent().getStringExtra("avatar");
        boolean useEnterpriseIcon = getIntent().getBooleanExtra("use_enterprise_icon", false);
        String enterpriseName = getIntent().getStringExtra("enterprise_name");
        int enterpriseNameSuffixIconResId = getIntent().getIntExtra("enterprise_name_suffix_icon_res_id", 0);
        String enterpriseIcon = getIntent().getStringExtra("enterprise_icon");
        String title = getIntent().getStringExtra("title");
        avatarSettingMode = getIntent().getIntExtra("avatar_setting_mode", 0);

        FragmentManager fm = getSupportFragmentManager();
        // The fragment comes from the layout, so it is looked up by id only after setContentView.
        settingFragment = (AvatarSettingFragment) fm.findFragmentById(IdRes3.inner_fragment);
        settingFragment.setAvatar(avatar);
        settingFragment.setUseEnterpriseIcon(useEnterpriseIcon);
        settingFragment.setEnterpriseName(enterpriseName);
        settingFragment.setEnterpriseNameSuffixIconResId(enterpriseNameSuffixIconResId);
        settingFragment.setEnterpriseIcon(enterpriseIcon);
        // All the setters run first, so refresh sees the complete set of values at once.
        settingFragment.refresh();

        // Without a title extra, the activity keeps its default title.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (avatarSettingMode == 0) {
            final MenuItem item = menu.add(0, finishMode, 0, getString(StringRes5.dt_accessibility_finish));
            item.setIcon(ResourceIcons.getIconDrawable(StringRes5.icon_wd_finish));
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else if (avatarSettingMode == 1) {
            final MenuItem item = menu.add(0, nextMode, 0, getString(StringRes5.dt_accessibility_next));
            item.setIcon(ResourceIcons.getIconDrawable(StringRes5.icon_backarrow_right));
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case finishMode:
                // While an upload is running the tap is ignored, so an avatar that is still being
                // uploaded is not returned.
                if (settingFragment == null || settingFragment.isUploading()) {
                    break;
                }
                final Intent intent = new Intent();
                // The action string lets local broadcast receivers filter for this result; in the
                // other branch the same intent serves as the setResult data.
                intent.setAction("intent_key_set_avatar_action");
                intent.putExtra("avatar", settingFragment.getAvatar());
                intent.putExtra("use_enterprise_icon", settingFragment.isUseEnterpriseIcon());
                if (!sendResultByBroadcast)
                    setResult(RESULT_OK, intent);
                else {
                    // Only the broadcast carries request_code, because a caller using setResult
                    // already receives its own request code.
                    intent.putExtra("request_code", requestCode);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                }
                finish();
                break;
            case nextMode:
                openGroupNameSetting();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void openGroupNameSetting() {
        // Same guard as the finish action: there is no navigation while an upload is in progress.
        if (settingFragment == null || settingFragment.isUploading()) {
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR"))
                .from(this)
                .to("https://qr.dingtalk.com/im/group_name_setting.html", new IntentRewriter() {
                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        intent.putExtra("avatar", settingFragment.getAvatar());
                        intent.putExtra("use_enterprise_icon", settingFragment.isUseEnterpriseIcon());
                        intent.putExtra("enterprise_name", settingFragment.getEnterpriseName());
                        // The enterprise org id is passed through from this activity's own intent
                        // and defaults to 0.
                        intent.putExtra("choose_enterprise_oid", getIntent().getLongExtra("choose_enterprise_oid", 0L));
                        return intent;
                    }
                });
    }
}
