/*
 * Lets the user pick one of three values (0, 1, 2) for the cloud setting show_auth_org in the
 * dt_org group. initView reads the last saved value from local preferences (default 0) and marks
 * it. A tap sends the new value to the cloud setting service. Only on success is it saved locally,
 * shown, and returned as the activity result; on failure the previous selection stays.
 */
package com.alibaba.android.user.settings.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.settings.CloudSetting;
import com.alibaba.wukong.settings.CloudSettingService;

import unnamed.ResourceUtils;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.StringRes4;
import unnamed.PreferenceUtils;
import unnamed.ContactFeatureFlags;

public class MyOrgInfoPrivacyActivity extends DingtalkBaseActivity {

  /**
   * Check indicators, one per option; updateSelectionView keeps exactly one visible for values 0
   * to 2.
   */
  public View onlyFriendView;
  public View everyoneView;
  public View nobodyView;
  /**
   * Last value passed to updateSelectionView; setAuthOrgResult returns it to the caller.
   */
  public int authOrgMode;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutRes2.activity_org_info_privacy_list);
    // The same flag switches the title, the first option's label and the visibility of the tips
    // view.
    if (ContactFeatureFlags.isFriendRequestIdentifyIconEnabled()) {
      mActionBar.setTitle(StringRes4.dt_setting_outside_display_identify);
    } else {
      mActionBar.setTitle(StringRes4.dt_setting_my_org_info_privacy);
    }
    initView();
  }

  public final void initView() {
    onlyFriendView = findViewById(IdRes2.only_friend_selected);
    TextView onlyFriendAndWorkmate = (TextView) findViewById(IdRes2.tv_only_friend_and_workmate_selected);
    View privacyTips = findViewById(IdRes2.tv_privacy_tips);
    if (ContactFeatureFlags.isFriendRequestIdentifyIconEnabled()) {
      onlyFriendAndWorkmate.setText(ResourceUtils.getString(StringRes4.dt_setting_privacy_only_friend_and_workmate));
      privacyTips.setVisibility(View.VISIBLE);
    } else {
      onlyFriendAndWorkmate.setText(ResourceUtils.getString(StringRes4.dt_setting_privacy_only_friend));
      privacyTips.setVisibility(View.GONE);
    }

    everyoneView = findViewById(IdRes2.everyone_selected);
    nobodyView = findViewById(IdRes2.nobody_selected);
    // Returns 0 when nothing has been saved, so the first option starts checked.
    int selection = PreferenceUtils.getInt(this, "pref_key_auth_org", 0);
    updateSelectionView(selection);
  }

  /**
   * Maps each row to its value: first option 0, everyone 1, nobody 2.
   */
  public void onClick(View v) {
    if (v.getId() == IdRes2.rl_only_friend_selected) {
      updateAuthOrgSetting(0);
    } else if (v.getId() == IdRes2.rl_everyone_selected) {
      updateAuthOrgSetting(1);
    } else if (v.getId() == IdRes2.rl_nobody_selected) {
      updateAuthOrgSetting(2);
    }
  }

  /**
   * A value outside 0 to 2 is still stored in authOrgMode but leaves the indicators unchanged.
   * INVISIBLE keeps each row's layout space.
   */
  public final void updateSelectionView(int selection) {
    authOrgMode = selection;
    switch (selection) {
      case 0:
        onlyFriendView.setVisibility(View.VISIBLE);
        everyoneView.setVisibility(View.INVISIBLE);
        nobodyView.setVisibility(View.INVISIBLE);
        break;
      case 1:
        everyoneView.setVisibility(View.VISIBLE);
        onlyFriendView.setVisibility(View.INVISIBLE);
        nobodyView.setVisibility(View.INVISIBLE);
        break;
      case 2:
        nobodyView.setVisibility(View.VISIBLE);
        onlyFriendView.setVisibility(View.INVISIBLE);
        everyoneView.setVisibility(View.INVISIBLE);
        break;
      default:
        break;
    }
  }

  /**
   * The loading dialog covers the request, and the value is sent as a string with scope ALL.
   * selection is final so the callbacks can use it.
   */
  public final void updateAuthOrgSetting(final int selection) {
    showLoadingDialog();
    CloudSettingService cloudSetting = IMEngine.getIMService(CloudSettingService.class);
    cloudSetting.updateString("dt_org", "show_auth_org",
        String.valueOf(selection), CloudSetting.EffectScopeType.ALL, new Callback<CloudSetting>() {
          @Override
          public void onSuccess(CloudSetting cloudSetting) {
            dismissLoadingDialog();
            // Saved locally only after the server accepts it, so the next initView shows a
            // confirmed value.
            PreferenceUtils.putInt(MyOrgInfoPrivacyActivity.this, "pref_key_auth_org", selection);
            updateSelectionView(selection);
            setAuthOrgResult();
          }

          @Override
          public void onProgress(CloudSetting cloudSetting, int progress) {
          }

          @Override
          public void onException(String errCode, String errMsg) {
            // On failure the dialog closes without a message, and the preference and indicators
            // keep the old value.
            dismissLoadingDialog();
          }
        });
  }

  /**
   * Called after each successful update, so the caller receives the latest accepted value with
   * RESULT_OK.
   */
  public final void setAuthOrgResult() {
    Intent intent = new Intent();
    intent.putExtra("intent_key_auth_org_privacy", authOrgMode);
    setResult(RESULT_OK, intent);
  }
}
