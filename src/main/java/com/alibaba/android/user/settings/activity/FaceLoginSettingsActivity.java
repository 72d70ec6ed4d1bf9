/*
 * Lets the user see and change whether face login is on for the current account, try a single face
 * check, and reset the enrolled face. onCreate picks the layout from useV2Layout. initView wires
 * the two rows, builds faceLoginView and calls loadFaceId, which asks the server for the current
 * state and then attaches the switch listener. Switching, trying and resetting each send a request
 * through faceLoginView with an ApiEventListener, whose callbacks update the control, configView
 * and the saved account, or show a message. Only one of switchView and toggleButton is ever set,
 * so every UI update branches on useV2Layout.
 */
package com.alibaba.android.user.settings.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.FaceIdObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils;
import com.alibaba.android.user.login.facebox.FaceLoginContract;
import com.alibaba.android.user.login.facebox.FaceLoginViewImpl;
import com.alibaba.android.user.login.factor.model.VerifyRequest;
import com.alibaba.android.user.login.factor.v2.VerifyFactor;
import com.alibaba.android.user.settings.utils.SettingsUtils;
import com.alibaba.doraemon.usability.ZeroUsability;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.ColorRes2;
import unnamed.ClientInfo;
import unnamed.LogUtils;
import unnamed.LoginApiImpl;
import unnamed.NumberParser;
import unnamed.SpmTracker;
import unnamed.StringRes4;
import unnamed.ContactFeatureFlags;
import unnamed.SessionUtils;
import unnamed.StatusBarUtils;
import unnamed.VerifyManager;

/**
 * 人脸登录设置界面
 *  功能：
 *      1. 从服务端查询人脸登录是否开启
 *      2. 设置人脸登录是否开启
 *      3. 人脸登录试验
 *      4. 重置人脸登录，重新录入人脸
 */
public class FaceLoginSettingsActivity extends DingtalkBaseActivity implements View.OnClickListener{

    /**
     * Set only in the old layout and null when useV2Layout is true, so every access must sit
     * behind that flag.
     */
    public ToggleButton toggleButton;
    /**
     * Set only in the v2 layout, taken from the list item's own switch.
     */
    public DtSwitchView switchView;
    /**
     * Container of the extra face settings; shown while face login is on and hidden while it is
     * off.
     */
    public View configView;
    /**
     * Created in initView and used by every verify, enable and message path, so none of those may
     * run before initView.
     */
    public FaceLoginContract.View faceLoginView;
    /**
     * Guard against a second enable or disable request while one is pending; it is raised only
     * when the debounce flag is on, and either callback of the request clears it.
     */
    public boolean applyingEnable = false;
    /**
     * Replaced by a new VerifyManager on each verifyIdentity call, so only the latest one stays
     * reachable from the activity.
     */
    public VerifyManager verifyHelper;
    /**
     * Read once at construction, so the layout and which control exists stay fixed for the life of
     * the activity.
     */
    public final boolean useV2Layout = ContactFeatureFlags.isContactUiOptV5Enabled();

    /**
     * Listener for the v2 switch. When the verify-factor flag is on, the new state is sent only
     * after verifyIdentity succeeds; otherwise it is sent at once.
     */
    private void handleSwitchChanged(View button, boolean isChecked) {
        if (ContactFeatureFlags.isVerifyFactorForFaceEnabled()) {
            verifyIdentity(() -> this.applyEnabled(isChecked));
        } else {
            setFaceLoginEnabled(isChecked);
        }
    }

    /**
     * 保存人脸登录状态，关闭时清空
     */
    public final void saveFaceLoginState(boolean state) {
        if (state) {
            OrgEmployeeUtils.saveFaceLoginAccount(SessionUtils.getCurrentAccount());
        } else {
            OrgEmployeeUtils.saveFaceLoginAccount("");
        }
    }

    /**
     * 展示人脸登录请求错误弹框
     */
    public final void showVerifyError(String code, String message) {
        // Only error code "32" gets the dialog. Confirming it starts resetFaceBox with the same
        // message passed through. Any other code goes to faceLoginView.showError, with the generic
        // failure string when the message is null or empty.
        if (String.valueOf(32).equals(code)) {
            // 弹框提示去恢复
            new DDAppCompatAlertDialog.Builder(this)
                    .setMessage(StringRes4.dt_face_box_reset_error_oneself)
                    .setPositiveButton(StringRes4.sure, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 恢复
                            resetFaceBox(message);
                        }
                    })
                    .show();
        } else {
            if (TextUtils.isEmpty(message)) {
                faceLoginView.showError(code, getString(StringRes4.dt_face_box_verify_fail));
            } else {
                faceLoginView.showError(code, message);
            }
        }
    }

    /**
     * The toggle has already flipped its checked state when its click listener runs, so this sends
     * the state the user just chose.
     */
    public final void onToggleClicked() {
        setFaceLoginEnabled(toggleButton.isChecked());
    }

    /**
     * 启动人脸验证
     */
    public final void startFaceVerify(){
        // 进行单次人脸采集验证，结果返回之后弹框展示
        ApiEventListener<String> callback = new ApiEventListener<String>() {
            @Override
            public void onDataReceived(String response) {
                showSuccess();
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                showVerifyError(errorCode, errorMsg);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        };
        // Runs a single collection with type 4 and no message. Success shows the success string,
        // and failure goes through showVerifyError, so code 32 can lead to a reset from here as
        // well.
        faceLoginView.getVerifyResult(null, 4, callback);
    }

    /**
     * The listener runs only on success. On failure the result is reported and shown, and no
     * callback runs, so the caller's action is skipped.
     */
    public final void verifyIdentity(final VerifyListener verifyListener) {
        // Start, success and failure are all reported under the same User and FaceSettingVerify
        // pair, so each attempt closes with one result.
        ZeroUsability.reportStart("User", "FaceSettingVerify");
        verifyHelper = new VerifyManager();
        VerifyRequest verifyRequest = new VerifyRequest();
        // The request carries the current client and destination ids and offers these factors in
        // order: native biometric, SMS up, Alipay, then password.
        verifyRequest.clientId = ClientInfo.current.clientId;
        verifyRequest.dstId = ClientInfo.current.dstId;
        verifyRequest.factorList = new ArrayList<>();
        verifyRequest.factorList.add(VerifyFactor.nativeBiometric.name());
        verifyRequest.factorList.add(VerifyFactor.smsUp.name());
        verifyRequest.factorList.add(VerifyFactor.alipay.name());
        verifyRequest.factorList.add(VerifyFactor.pwd.name());
        verifyHelper.startVerify(this, verifyRequest, new ApiEventListener<Void>() {
            @Override
            public void onDataReceived(Void data) {
                ZeroUsability.reportSuccess("User", "FaceSettingVerify");
                VerifyListener listener = verifyListener;
                if (listener != null) {
                    listener.onVerifySuccess();
                }

            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                ZeroUsability.reportFail("User", "FaceSettingVerify", errorCode, errorMsg);
                ActivityUtils.showError(errorCode, errorMsg);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }

    /**
     * Collects the face again with type 3 and the message from the failed verification. On failure
     * it goes back through showVerifyError, so code 32 can bring up the recovery dialog again.
     */
    public final void resetFaceBox(final String message){
        ApiEventListener<String> callback = SpmTracker.wrap(new ApiEventListener<String>() {
            @Override
            public void onDataReceived(String response) {
                // 恢复成功，导航到恢复成功界面
                faceLoginView.nav2ResultPage(getString(StringRes4.dt_login_facebox_reset_success), getString(StringRes4.dt_login_facebox_verify_success_content));

                // Finishing leaves the result page as the visible screen; a new instance of this
                // screen reloads the state through loadFaceId.
                finish();
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                showVerifyError(errorCode, errorMsg);
            }

            @Override
            public void onProgress(Object data, int progress) {

            }
        }, ApiEventListener.class, this);
        // 进行再次人脸采集验证
        faceLoginView.getVerifyResult(3, message, callback);
    }

    public final void initView(){
        // Both rows share this activity as their click handler, and onClick tells them apart by
        // view id.
        findViewById(IdRes2.item_facebox_reset).setOnClickListener(this);
        findViewById(IdRes2.item_facebox_try).setOnClickListener(this);
        configView = findViewById(IdRes2.ll_facebox_config);
        if (useV2Layout) {
            DtCommonListItemView itemV2 = (DtCommonListItemView)findViewById(IdRes2.toggle_facebox);
            switchView = itemV2.getSwitch();
        } else {
            // In the old layout the toggle sits inside the toggle_facebox item under its own id.
            toggleButton = (ToggleButton)findViewById(IdRes2.toggle_facebox).findViewById(IdRes2.uidic_forms_item_toggle);
        }
        // faceLoginView must exist before loadFaceId, because the listeners attached there call
        // into it.
        faceLoginView = new FaceLoginViewImpl(this);
        loadFaceId();
    }

    /**
     * Called after an enable or disable succeeds. It mirrors the new state on the active control,
     * shows or hides configView, shows the success string and saves the account state.
     */
    public final void updateSwitchState(boolean enabled) {
        if (useV2Layout) {
            switchView.setChecked(enabled);
        } else {
            toggleButton.setChecked(enabled);
        }
        configView.setVisibility(enabled?View.VISIBLE:View.GONE);
        showSuccess();
        saveFaceLoginState(enabled);
    }

    /**
     * Runs only while faceLoginView reports active, and rolls the UI back to the opposite of the
     * requested state. Code "1001" shows no message. Other codes use the dialog path when the
     * face-error-dialog flag is on, or the common error display otherwise. Example: a failed
     * enable (true) unchecks the control and hides configView.
     */
    public void onEnableFailed(boolean enabled, String errorCode, String errorMsg) {
        if (faceLoginView.isActive()) {
            // 验证失败
            if (!"1001".equals(errorCode)) {
                if (ContactFeatureFlags.isFaceErrorDialogEnabled()) {
                    showVerifyError(errorCode, errorMsg);
                } else {
                    ActivityUtils.showError(errorCode, errorMsg);
                }
            }

            if (useV2Layout) {
                switchView.setChecked(!enabled);
            } else {
                toggleButton.setChecked(!enabled);
            }
            configView.setVisibility(enabled?View.GONE:View.VISIBLE);
        }
    }

    /**
     * 启动重置动作
     */
    public final void doReset(){
        // Unlike resetFaceBox, success here only shows the success string and keeps this screen
        // open.
        ApiEventListener<String> callback = new ApiEventListener<String>() {
            @Override
            public void onDataReceived(String response) {
                showSuccess();
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                showVerifyError(errorCode, errorMsg);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        };
        // Reset collection uses type 3 and passes the verify-factor flag through.
        faceLoginView.getVerifyResult(null, 3, ContactFeatureFlags.isVerifyFactorForFaceEnabled(), callback);
    }

    /**
     * 设置人脸登录功能的是否开启
     */
    public final void setFaceLoginEnabled(boolean enabled) {
        // With debounce on, a call made while a request is pending returns at once, so rapid taps
        // send one request. With debounce off, every call sends its own request.
        if (ContactFeatureFlags.isFaceToggleDebounceEnabled()) {
            // 防止重复提交
            if (applyingEnable) {
                return;
            }
            applyingEnable = true;
        }
        // Request type is 1 for enable and 2 for disable; the verify-factor flag is passed along.
        faceLoginView.getVerifyResultAndUpdate(null, enabled?1:2, ContactFeatureFlags.isVerifyFactorForFaceEnabled(), new ApiEventListener<FaceIdObject>() {
            @Override
            public void onDataReceived(FaceIdObject response) {
                // Cleared before the active check, so a response that arrives after the view stops
                // being active still releases the guard.
                applyingEnable = false;
                if (faceLoginView.isActive()) {
                    updateSwitchState(enabled);
                    // Sent after both a successful enable and a successful disable, and only while
                    // the view is active.
                    Intent enableIntent = new Intent("action_user_facebox_enable");
                    LocalBroadcastManager.getInstance(FaceLoginSettingsActivity.this).sendBroadcast(enableIntent);
                }
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                applyingEnable = false;
                onEnableFailed(enabled, errorCode, errorMsg);
            }

            @Override
            public void onProgress(Object data, int progress) {

            }
        });
    }

    /**
     * 人脸登录功能是否开启
     */
    public final void loadFaceId(){
        // A non-null result drives the control, the saved account and configView. A null result or
        // an error leaves the control unchecked.
        ApiEventListener<FaceIdObject> callback = SpmTracker.wrap(new ApiEventListener<FaceIdObject>() {
            @Override
            public void onDataReceived(FaceIdObject object) {
                if (object != null) {
                    if (useV2Layout) {
                        switchView.setChecked(object.enabled);
                    } else {
                        toggleButton.setChecked(object.enabled);
                    }
                    saveFaceLoginState(object.enabled);
                    configView.setVisibility(object.enabled?View.VISIBLE:View.GONE);
                } else {
                    if (useV2Layout) {
                        switchView.setChecked(false);
                    } else {
                        toggleButton.setChecked(false);
                    }
                }

            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                ActivityUtils.showError(errorCode, errorMsg);
                if (useV2Layout) {
                    switchView.setChecked(false);
                } else {
                    toggleButton.setChecked(false);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        }, ApiEventListener.class, this);
        LoginApiImpl.getInstance().getFaceId(callback);
        // The change listeners are attached here rather than in initView, once on each loadFaceId
        // call.
        if (useV2Layout) {
            switchView.setOnCheckedChangeListener((v, isChecked) -> handleSwitchChanged(v, isChecked));
        } else {
            toggleButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Verification comes first, and onToggleClicked reads the toggle only when it
                    // succeeds.
                    if (ContactFeatureFlags.isVerifyFactorForFaceEnabled()) {
                        FaceLoginSettingsActivity.this.verifyIdentity(new VerifyListener() {
                            public void onVerifySuccess() {
                                FaceLoginSettingsActivity.this.onToggleClicked();
                            }
                        });
                    } else {
                        onToggleClicked();
                    }
                }
            });
        }

    }

    private void applyEnabled(boolean isChecked) {
        setFaceLoginEnabled(isChecked);
    }

    /**
     * Reuses faceLoginView.showError with an empty code and the success string.
     */
    public final void showSuccess() {
        faceLoginView.showError("", getString(StringRes4.dt_login_facebox_success));
    }

    /**
     * 密码校验
     */
    public final void verifyPassword() {
        // Labels for the password prompt, passed to askPassword in this order.
        String positiveStr = getString(StringRes4.and_redpackets_verify_pwd);
        String negativeStr = getString(StringRes4.dt_login_facebox_password_title);
        ApiEventListener checkPwdCallback = SpmTracker.getInstance().newCallback(new ApiEventListener<Boolean>() {
            @Override
            public void onDataReceived(Boolean data) {
                // NumberParser.isTrue decides the outcome. A correct password leads to doReset;
                // anything else shows the wrong-password dialog and nothing is reset.
                if (NumberParser.isTrue(data)) {
                    doReset();
                } else{
                    faceLoginView.showPasswordWrongDialog();
                }

            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                // A failed check is both shown to the user and logged under this class's simple
                // name.
                ActivityUtils.showError(errorCode, errorMsg);

                LogUtils.logError(FaceLoginSettingsActivity.class.getSimpleName(), errorCode, errorMsg);
            }

            @Override
            public void onProgress(Object object, int id) {

            }
        }, ApiEventListener.class, this);
        SettingsUtils.askPassword(this, checkPwdCallback, positiveStr, negativeStr, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Try runs a face check with no identity step. Reset first needs either the verify factors
        // or the password, depending on the flag.
        if( id == IdRes2.item_facebox_try){
            LogUtils.logEvent("facerecognition_try_click");
            startFaceVerify();
        } else if(id == IdRes2.item_facebox_reset){
            LogUtils.logEvent("facerecognition_reset_click");
            if (ContactFeatureFlags.isVerifyFactorForFaceEnabled()) {
                verifyIdentity(new VerifyListener() {
                    public void onVerifySuccess() {
                        FaceLoginSettingsActivity.this.doReset();
                    }
                });
            } else {
                verifyPassword();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout follows useV2Layout and must contain the ids that initView looks up.
        setContentView(useV2Layout ? LayoutRes2.activity_face_login_settings_v2 : LayoutRes2.activity_face_login_settings);
        if (useV2Layout) {
            // The status bar color is set only for the v2 layout.
            StatusBarUtils.setStatusBarColor(this, ColorRes2.ui_common_bg_color);
        }
        // initView must run after setContentView, since it finds its views in the chosen layout.
        this.initView();
    }


    /**
     * Callback that verifyIdentity invokes only after verification succeeds.
     */
    public interface VerifyListener {
        void onVerifySuccess();

    }

    @Override
    public long getNecessaryPermissionsDelayMillis() {
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
