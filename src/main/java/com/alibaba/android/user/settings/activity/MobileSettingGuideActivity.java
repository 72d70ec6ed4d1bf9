/*
 * Shows the current user's mobile number and sends the user into binding, verifying or changing
 * it. onCreate picks one of three layouts by feature flags, reads the mode from the intent, and
 * calls initViews. initViews hands off to changeMode, which may override the mode before setting
 * labels and calling refreshPhoneStatus. Tapping the change button runs startChangeMobile, which
 * either navigates at once, starts mobile verification, or first runs a factor verification or
 * old-password check. navToMobileSettingPage then launches the next flow and finishes this screen,
 * and a local broadcast for a successful mobile change also closes it.
 */
package com.alibaba.android.user.settings.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.login.factor.model.VerifyRequest;
import com.alibaba.android.user.login.factor.v2.VerifyFactor;
import com.alibaba.android.user.settings.utils.SettingsUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.usability.ZeroUsability;

import unnamed.ResourceUtils;
import unnamed.IdRes2;
import unnamed.LogUtils;
import unnamed.LayoutRes2;
import unnamed.ActivityUtils;
import unnamed.StringRes4;
import unnamed.ClientInfo;
import unnamed.ColorRes2;
import unnamed.ContactFeatureFlags;
import unnamed.LoginFlowHelper;
import unnamed.FactorVerifyTask;

/**
 * 手机号码的设置
 */
public class MobileSettingGuideActivity extends UserBaseActivity {

  public View desensitizeButton;
  public View emptyImageView;
  public TextView yourPhoneText;
  public TextView changePhoneTipText;
  public DtButton changeMobileButton;
  /**
   * Flow selector taken from the intent (default 1). changeMode writes it back only when the
   * verify-mobile flag is on, so otherwise startChangeMobile sees the intent value even if the
   * screen shows a forced mode.
   */
  public int mode;
  public UserProfileExtensionObject currentUser;
  /**
   * Kept so onDestroy can release it; it is set only when the factor-verification path has
   * started.
   */
  public FactorVerifyTask verifyTask;
  /**
   * Read once when the object is built, so onCreate, initViews and refreshPhoneStatus agree. The
   * desensitize button and empty image are found and touched only when it is true.
   */
  public final boolean useNewLayout = ContactFeatureFlags.isContactUiOptV5Enabled();

  /**
   * While false and masking is enabled, refreshPhoneStatus shows the masked number; the reveal
   * click sets it to true.
   */
  public boolean desensitized = false;

  /**
   * Reveals the full number and re-renders it, then hides the button, so the number cannot be
   * masked again on this screen.
   */
  private void onDesensitizeClick(View view) {
    desensitized = !desensitized;
    refreshPhoneStatus();
    desensitizeButton.setVisibility(View.GONE);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The new layout gets a blank title and a toolbar and status bar in the foreground color.
    // Otherwise the v2 layout is used when the verify-mobile flag is on, and the original layout
    // when it is off.
    if (useNewLayout) {
      setContentView(LayoutRes2.activity_mobile_setting_guide_v3);
      hideToolbarDivide();
      setTitle("");
      final int bgColor = getResources().getColor(ColorRes2.ui_common_fg_color);
      setStatusBarColor(bgColor);
      // The toolbar can be null, so its color is set only when it exists.
      if (mToolbar != null) {
        mToolbar.setBackgroundColor(bgColor);
      }
    } else {
      if (ContactFeatureFlags.isSettingVerifyMobileEnabled()) {
        setContentView(LayoutRes2.activity_mobile_setting_guide_v2);
        hideToolbarDivide();
      } else {
        setContentView(LayoutRes2.activity_mobile_setting_guide);
      }
    }

    // The new layout keeps the blank title; changeMode likewise skips setTitle for it.
    if (!useNewLayout) {
      setTitle(StringRes4.change_phone_guide_title);
    }
    // These views are looked up again in initViews. Doing it here lets the tip visibility be set
    // before the mode is loaded.
    yourPhoneText = (TextView) findViewById(IdRes2.tv_your_phone);
    changePhoneTipText = (TextView) findViewById(IdRes2.tv_change_phone_tip);
    currentUser = UserProfileStore.getInstance().getCurrentUser();
    // The tip shows only when the user belongs to at least one organization; refreshPhoneStatus
    // repeats the same check.
    if (null == currentUser || null == currentUser.orgEmployees || currentUser.orgEmployees.size() == 0) {
      changePhoneTipText.setVisibility(View.GONE);
    } else {
      changePhoneTipText.setVisibility(View.VISIBLE);
    }
    loadModeFromIntent();
    initViews();

    // Closes this guide once a mobile change succeeds in a later screen, signalled by the local
    // action below.
    BroadcastReceiver localReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        MobileSettingGuideActivity.this.finish();
      }
    };
    IntentFilter filter = new IntentFilter();
    filter.addAction("com.workapp.change_mobile_success");
    EventButler eventButler = (EventButler) Doraemon.getArtifact("EVENTBUTLER");
    eventButler.registerLocalReceiver(localReceiver, this, filter);
  }

  @Override
  public void onDestroy() {
    // Null unless the factor-verification path in startChangeMobile ran.
    if (verifyTask != null) {
      verifyTask.destroy();
    }
    super.onDestroy();
  }

  /**
   * An absent extra gives 1. A null intent leaves the field at 0, and both cases fall into the
   * default branches of changeMode and startChangeMobile.
   */
  public final void loadModeFromIntent() {
    Intent intent = getIntent();
    if (intent != null) {
      mode = intent.getIntExtra("intent_key_mobile_setting_mode", 1);
    }
  }

  /**
   * Mode 2 navigates directly and mode 4 starts verification of the bound mobile. For any other
   * mode, password-free accounts navigate directly, while other accounts must pass factor
   * verification (flag on) or an old-password check first.
   */
  public final void startChangeMobile() {
    switch (mode) {
      case 2:
        navToMobileSettingPage(mode);
        break;
      case 4:
        LoginFlowHelper.startVerifyMobile(this, UserUtils.getMobile(), UserUtils.getStateCode());
        break;
      default:
        if (UserUtils.isNoPasswordAccount()) {
          navToMobileSettingPage(mode);
        } else {
          // The factor path reports its start, success and failure to usability tracking; on
          // success it navigates with the current mode.
          if (ContactFeatureFlags.isVerifyFactorChangeMobileEnabled()) {
            ZeroUsability.reportStart("User", "ChangeMobileVerify");
            verifyTask = new FactorVerifyTask();
            VerifyRequest request = new VerifyRequest();
            request.clientId = ClientInfo.VerifyConfig.clientId;
            request.dstId = ClientInfo.VerifyConfig.dstId;
            request.factorList = VerifyFactor.getAllFactor();
            verifyTask.verify(this, request, new ApiEventListener<Void>() {
              @Override
              public void onDataReceived(Void data) {
                ZeroUsability.reportSuccess("User", "ChangeMobileVerify");
                navToMobileSettingPage(mode);
              }

              @Override
              public void onProgress(Object data, int progress) {
              }

              @Override
              public void onException(String code, String reason) {
                ZeroUsability.reportFail("User", "ChangeMobileVerify", code, reason);
                // An empty server reason falls back to the generic unable toast.
                ActivityUtils.showToast(TextUtils.isEmpty(reason) ? ResourceUtils.getString
                            (StringRes4.dt_ding_note_unable_toast)
                    : reason);
              }
            });
            // Returns so the old-password check below does not also start.
            return;
          }

          // The Boolean result is ignored, so any success callback leads to navigation.
          SettingsUtils.checkNeedInitPwd(this, new ApiEventListener<Boolean>() {

            @Override
            public void onDataReceived(Boolean ignoredResult) {
              navToMobileSettingPage(mode);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }

            @Override
            public void onException(String errorCode, String errorReason) {
              LogUtils.info("MobileSettingGuideActivity", "SettingsUtils.checkNeedInitPwd fail" + errorCode + ":" + errorReason);
              // With the overseas flag on, the server reason is shown when present; without it,
              // the fixed toast is always shown.
              if (ContactFeatureFlags.isOverseaBindMobileTipsEnabled()) {
                ActivityUtils.showToast(TextUtils.isEmpty(errorReason) ? ResourceUtils.getString(StringRes4.dt_ding_note_unable_toast)
                    : errorReason);
              } else {
                ActivityUtils.showToastById(StringRes4.dt_ding_note_unable_toast);
              }
            }
          }, getString(StringRes4.settings_verify_old_password), getString(StringRes4.settings_old_password_for_enter));
        }
        break;
    }
  }

  public void onClick(View v) {
    // Only the change-mobile button is handled; any other view id does nothing.
    if (v.getId() == IdRes2.btn_change_mobile) {
      startChangeMobile();
    }
  }

  /**
   * Re-finds the two text views and adds the button. The desensitize button and empty image exist
   * only in the new layout, so they are looked up only there.
   */
  public final void initViews() {
    yourPhoneText = (TextView) findViewById(IdRes2.tv_your_phone);
    changePhoneTipText = (TextView) findViewById(IdRes2.tv_change_phone_tip);
    changeMobileButton = (DtButton) findViewById(IdRes2.btn_change_mobile);
    if (useNewLayout) {
      desensitizeButton = findViewById(IdRes2.btn_show_desensitize);
      desensitizeButton.setOnClickListener(this::onDesensitizeClick);
      emptyImageView = findViewById(IdRes2.empty_img);
    }
    changeMode(mode);
  }

  /**
   * The parameter shadows the field. An empty mobile forces mode 3 (bind) whatever was passed.
   * With the verify flag on, a password-free account whose bound mobile is unverified gets mode 4.
   * Example: intent mode 1 with no mobile becomes 3 and shows the bind texts.
   */
  public final void changeMode(int mode) {
    int title;
    // no mobile bound yet: bind mode
    if (TextUtils.isEmpty(UserUtils.getMobile())) {
      mode = 3;
    } else if (ContactFeatureFlags.isSettingVerifyMobileEnabled() && !TextUtils.isEmpty(UserUtils.getMobile()) && UserUtils.isNoPasswordAccount() && !UserUtils.isMobileVerified()) {
      mode = 4;
    }
    // Modes 2 and 3 share the bind texts, mode 4 shows the verify texts, and every other value
    // shows the current number.
    switch (mode) {
      case 2:
      case 3:
        changePhoneTipText.setText(getString(StringRes4.dt_setting_bind_mobile_tip));
        yourPhoneText.setText(getString(StringRes4.dt_setting_mobile_bind_status));
        if (ContactFeatureFlags.isSettingVerifyMobileEnabled()) {
          title = StringRes4.dt_setting_bind_mobile_title;
          changeMobileButton.setText(getString(title));
        } else {
          title = StringRes4.change_phone_guide_title;
          changeMobileButton.setText(getString(StringRes4.dt_setting_bind_mobile_btn));
        }
        break;
      case 4:
        title = StringRes4.dt_setting_bind_mobile_verify_title;
        changeMobileButton.setText(getString(StringRes4.dt_setting_verify_mobile_title));
        refreshPhoneStatus();
        changePhoneTipText.setText(getString(StringRes4.dt_setting_bind_mobile_verify_tips));
        break;
      default:
        title = StringRes4.dt_setting_bind_mobile_title;
        refreshPhoneStatus();
        //如果是新的设置手机号码验证
        if (ContactFeatureFlags.isSettingVerifyMobileEnabled()) {
          title = StringRes4.setting_mobile;
          changeMobileButton.setText(getString(title));
          changePhoneTipText.setText(getString(StringRes4.change_phone_tip));
        }
        break;

    }

    // Stored only under the verify flag. With the flag off, the field keeps the intent mode even
    // when the display was forced to mode 3.
    if (ContactFeatureFlags.isSettingVerifyMobileEnabled()) {
      this.mode = mode;
      LogUtils.info("MobileSettingGuideActivity", "Mobile guide changeMode:" + this.mode);
    }
    if (!useNewLayout) {
      setTitle(title);
    }
  }

  /**
   * Renders the number the user should see, masked or full, and keeps the new layout's reveal
   * button and empty image in step with it.
   */
  public final void refreshPhoneStatus() {
    if (null == currentUser || null == currentUser.orgEmployees || currentUser.orgEmployees.size() == 0) {
      changePhoneTipText.setVisibility(View.GONE);
    } else {
      changePhoneTipText.setVisibility(View.VISIBLE);
    }

    boolean addMobilePrefix = false;
    String mobile = null;
    // The masked number is preferred while masking is on and not yet revealed. If it comes back
    // empty, the raw number is used and the flag is cleared. The flag therefore means a masked
    // number is on screen.
    if (ContactFeatureFlags.isMobileDesensitizeEnabled() && !desensitized) {
      mobile = UserUtils.getDesensitizedMobile();
      addMobilePrefix = true;
    }
    if (TextUtils.isEmpty(mobile)) {
      mobile = UserUtils.getMobile();
      addMobilePrefix = false;
    }
    // With no number at all, the bind-status text is shown, plus the empty image in the new
    // layout.
    if (TextUtils.isEmpty(mobile)) {
      yourPhoneText.setText(getString(StringRes4.dt_setting_mobile_bind_status));
      if (useNewLayout) {
        desensitizeButton.setVisibility(View.GONE);
        emptyImageView.setVisibility(View.VISIBLE);
      }
    } else {
      SpannableString preString = null;
      // The old layout joins a label and the number, and the spans cover only the number. Example:
      // a 5-char label and an 11-digit number give spans from 5 to 16, scaled 1x under the verify
      // flag and 1.5x otherwise.
      if (!useNewLayout) {
        preString = new SpannableString(getString(StringRes4.your_phone) + mobile);
        preString.setSpan(new RelativeSizeSpan(ContactFeatureFlags.isSettingVerifyMobileEnabled() ? 1 : 1.5f),
            getString(StringRes4.your_phone).length(), preString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        preString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(ColorRes2.ui_common_level1_base_color)),
            getString(StringRes4.your_phone).length(), preString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }

      if (useNewLayout) {
        // The reveal button is visible only while the masked number is displayed.
        desensitizeButton.setVisibility(addMobilePrefix ? View.VISIBLE : View.GONE);
        emptyImageView.setVisibility(View.GONE);
        yourPhoneText.setText(mobile);
      } else {
        yourPhoneText.setText(preString);
      }
    }
  }

  /**
   * Logs and returns if there is no current user. Password-free accounts bind when they have no
   * mobile and change it otherwise. Other accounts open the mobile setting flow with funcMode.
   * Every path past the null check then finishes this screen.
   */
  public final void navToMobileSettingPage(int funcMode) {
    if (null == currentUser) {
      LogUtils.error("MobileSettingGuideActivity", "navToMobileSettingPage false, mCurrentUser == null");
      return;
    }

    if (UserUtils.isNoPasswordAccount()) {
      if (TextUtils.isEmpty(UserUtils.getMobile())) {
        LoginFlowHelper.startBindMobile(MobileSettingGuideActivity.this, "mobile_bind_source_own");
      } else {
        LoginFlowHelper.startChangeMobile(this, UserUtils.getMobile(), UserUtils.getStateCode());
      }
    } else {
      LoginFlowHelper.startMobileSetting(this, UserUtils.getMobile(), UserUtils.getStateCode(), true, funcMode);
    }
    finish();

  }
}
