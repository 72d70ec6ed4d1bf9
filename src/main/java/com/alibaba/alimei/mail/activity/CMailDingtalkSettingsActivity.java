/*
 * Drives the settings screen for one DingTalk-linked mail account. The screen shows the address,
 * lets the user choose a new DingTalk ID, reset the account, or toggle shielding. onCreate
 * validates the intent extras and then runs initView, initData and bindListeners in that order;
 * the last two rely on the view fields the first one fills. Clicks go to confirmation dialogs that
 * call resetAccount or shieldOrUnshield, and the save menu item goes through confirmDingtalkId to
 * applyNewDingtalkId. The dingtalkAccount field is shared: the text watcher normalizes and stores
 * it, and the confirm and apply steps read and send it.
 */
package com.alibaba.alimei.mail.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.alimei.framework.SDKListener;
import com.alibaba.alimei.framework.exception.AlimeiSdkException;
import com.alibaba.alimei.idl.model.SimpleUserMailLoginModeModel;
import com.alibaba.alimei.mail.account.MultiMailManager;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;

import unnamed.AccountChecker;
import unnamed.AppContextHolder;
import unnamed.DingtalkShieldManager;
import unnamed.MailAccountHelper;
import unnamed.MailAccountManager;
import unnamed.MailLogger;
import unnamed.ResColor;
import unnamed.ResId;
import unnamed.ResLayout;
import unnamed.ResString;
import unnamed.RpcClient;
import unnamed.SpmTracker;
import unnamed.TextUtils2;
import unnamed.VoidApiListener;
import unnamed.ActivityUtils;

public class CMailDingtalkSettingsActivity extends MailBaseActivity implements View.OnClickListener{

    public TextView emailText;
    public TextView doneResultText;
    public EditText dingtalkAccountEdit;
    public View dingtalkIdSettingItem;
    public ViewGroup resetDataLayout;
    public View dingtalkIdSetting;
    public View defaultSenderLayout;
    public View resetButton;
    public TextView shieldButton;

    /**
     * Address taken from the "account_name" extra; onCreate stops early unless initArgs accepts it
     * as an email.
     */
    public String accountName;
    /**
     * Lower-cased, trimmed DingTalk ID kept in step with the edit field by the text watcher. It
     * starts empty, so validation and the suffix text see "" until the user types.
     */
    public String dingtalkAccount = "";
    /**
     * Created only when allowChangeDingtalkId is true, so it can stay null and the text watcher
     * checks for that.
     */
    public MenuItem saveMenuItem;
    /**
     * Set in initData during onCreate and read by onCreateOptionsMenu to decide whether to add the
     * save item.
     */
    public boolean allowChangeDingtalkId;
    /**
     * True when this screen is the ID-editing page; onClick sets this extra to true when it opens
     * the editing route.
     */
    public boolean showDingtalkIdItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On bad arguments the activity finishes before setContentView, so none of the view fields
        // below are ever used.
        if (!initArgs()){
            MailLogger.log("CMailDingtalkSettingsActivity",
                    StringUtils.concat("initArgs fail, accountName: ", accountName));
            finish();
            return;
        }
        setContentView(ResLayout.activity_cmail_dingtalk_setting);
        initView();
        initData();
        bindListeners();
    }

    /**
     * Returns true only when the extra is non-empty and TextUtils2.isEmail accepts it; the negated
     * OR is the same as requiring both.
     */
    public final boolean initArgs() {
        Intent intent = getIntent();
        accountName = intent.getStringExtra("account_name");
        showDingtalkIdItem = intent.getBooleanExtra("mail_list_showdingtalkid", false);
        return !(TextUtils.isEmpty(accountName) || !TextUtils2.isEmail(accountName));
    }

    public final void initView() {
        emailText = retrieveView(ResId.email);
        defaultSenderLayout = retrieveView(ResId.default_sender_layout);
        dingtalkIdSettingItem = retrieveView(ResId.dingtalk_id_setting_item);
        dingtalkIdSetting = retrieveView(ResId.dingtalk_id_setting);
        dingtalkAccountEdit = retrieveView(ResId.et_dingtalk_account);
        doneResultText = retrieveView(ResId.tv_done_result);
        // The suffix format string gets an empty argument so the result line has text before
        // anything is typed.
        doneResultText.setText(getString(ResString.dt_cmail_dingtalk_suffix, ""));

        resetDataLayout = retrieveView(ResId.reset_data_layout);
        resetButton = retrieveView(ResId.reset_btn);
        shieldButton = retrieveView(ResId.shield_or_unshield_btn);
    }

    public final void initData(){
        emailText.setText(accountName);
        UserProfileExtensionObject profile = UserProfileManager.getInstance().getMyProfile();
        allowChangeDingtalkId = profile != null && profile.mAllowChangeDingTalkId && accountName.endsWith("@dingtalk.com");

        // Picks one of two layouts. The settings view shows the default sender section and shows
        // the ID entry row only when a change is allowed. The editing view shows just the ID
        // editor and hides the sender, reset and shield controls.
        if (!showDingtalkIdItem || !allowChangeDingtalkId){
            dingtalkIdSetting.setVisibility(View.GONE);
            defaultSenderLayout.setVisibility(View.VISIBLE);
            dingtalkIdSettingItem.setVisibility(allowChangeDingtalkId ? View.VISIBLE : View.GONE);
        }else {
            defaultSenderLayout.setVisibility(View.GONE);
            dingtalkIdSetting.setVisibility(View.VISIBLE);
            resetDataLayout.setVisibility(View.GONE);
            shieldButton.setVisibility(View.GONE);
        }
        // Runs after the branch above, so its visibility choice for the shield button is the one
        // that stands.
        refreshShieldButton();
    }
    /**
     * The activity is the single click listener for three views, and onClick tells them apart by
     * view id.
     */
    public final void bindListeners() {
        resetButton.setOnClickListener(this);
        dingtalkAccountEdit.addTextChangedListener(createDingtalkIdWatcher());
        shieldButton.setOnClickListener(this);
        dingtalkIdSettingItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (ResId.reset_btn == viewId){
            showResetConfirm();
        }else if (ResId.shield_or_unshield_btn == viewId){
            // Passes the current shielded state; the dialog and shieldOrUnshield treat it as the
            // state to move away from.
            showShieldConfirm(DingtalkShieldManager.getInstance().isShielded());
        }else if (ResId.dingtalk_id_setting_item == viewId){
            Bundle bundle = new Bundle();
            // Uses MultiMailManager's current account name rather than this screen's accountName
            // field.
            bundle.putString("account_name", MultiMailManager.getInstance().getCurrentAccountName());
            bundle.putBoolean("mail_list_showdingtalkid", true);
            startActivity("/page/mail_dingtalk_setting.html", bundle);
        }
    }

    /**
     * 重置当前邮箱账户资料
     */
    public final void resetAccount(){
        showLoadingDialog(ResString.dt_cmail_reseting, false);
        // Fetches the login mode, stores it, and, if a relogin is needed, removes the account and
        // then logs in again with MultiMailManager's login info. Each branch ends by dismissing
        // the loading dialog, except where the activity is no longer alive.
        RpcClient.getInstance().getLoginMode(new ApiEventListener<SimpleUserMailLoginModeModel>() {
            @Override
            public void onDataReceived(SimpleUserMailLoginModeModel loginModeModel) {
                // Guards against touching a destroyed activity when the response arrives late.
                if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsActivity.this)){
                    return;
                }
                // A null model or a null loginMode leaves the account untouched; the code only
                // logs and closes the dialog.
                if (loginModeModel != null && loginModeModel.loginMode != null){
                    // The mode is stored before MultiMailManager is asked whether a relogin is
                    // needed.
                    MultiMailManager.getInstance().updateLoginMode(loginModeModel);
                    if (MultiMailManager.getInstance().needRelogin()){
                        // 先登出
                        MailAccountManager.getInstance().removeAccount(
                                accountName, new SDKListener<SDKListener.Result>() {
                            @Override
                            public void onSuccess(SDKListener.Result result) {
                                if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsActivity.this)){
                                    return;
                                }

                                // 重新登录
                                MailAccountHelper.tryLogin(CMailDingtalkSettingsActivity.this, MultiMailManager.getInstance().getLoginInfo(), new VoidApiListener() {
                                    @Override
                                    public void onDataReceived(Void aVoid) {

                                        if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsActivity.this)){
                                            return;
                                        }
                                        dismissLoadingDialog();

                                    }

                                    @Override
                                    public void onException(String errorCode, String reason) {
                                        // Logging comes before the alive check, so failures are
                                        // recorded even after the screen has closed.
                                        MailLogger.log("CMailDingtalkSettingsActivity",
                                                StringUtils.concat("tryLogin, ticketLogin code: ", errorCode, ", reason: ", reason));

                                        if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsActivity.this)){
                                            return;
                                        }

                                        dismissLoadingDialog();
                                    }

                                });
                            }

                            @Override
                            public void onException(AlimeiSdkException e) {
                                MailLogger.logException("CMailDingtalkSettingsActivity", e);

                                if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsActivity.this)){
                                    return;
                                }
                                dismissLoadingDialog();

                            }
                        });
                    }else {
                        dismissLoadingDialog();
                    }
                }else {
                    MailLogger.log("CMailDingtalkSettingsActivity", "getLoginModel is null");
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onException(String errorCode, String reason) {
                // Logs the error code and reason concatenated directly, then closes the dialog
                // only if the activity is still alive.
                MailLogger.log("CMailDingtalkSettingsActivity", StringUtils.concat("getLoginModel fail", errorCode, reason));

                if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsActivity.this)){
                    return;
                }

                dismissLoadingDialog();
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }

    public final void confirmDingtalkId() {
        // check Dingtalk Account
        if (!AccountChecker.isValid(dingtalkAccount)) {
            ActivityUtils.showToast(ResString.and_dingtalk_account_check);
        } else {
            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
            builder.setMessage(getString(ResString.and_dingtalk_account_confirm, dingtalkAccount));
            // A null listener means Cancel simply closes the dialog.
            builder.setNegativeButton(ResString.cancel, null);
            builder.setPositiveButton(ResString.sure, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    applyNewDingtalkId();
                }
            });
            builder.create().show();
        }
    }

    public final void applyNewDingtalkId() {
        // Without a network a toast is shown and the loading dialog is never opened, so nothing
        // needs dismissing.
        if(!ActivityUtils.isNetworkAvailable(this)){
            ActivityUtils.showToast(ResString.dt_cmail_network_error);
            return;
        }
        showLoadingDialog();
        ApiEventListener<Void> listener = new ApiEventListener<Void>() {
            @Override
            public void onDataReceived(Void dataA) {
                MailLogger.log("CMailDingtalkSettingsActivity", "applyNewDingtalkId success");
                // This intent carries the new ID both to the local broadcast below and, through
                // getStringExtra, into the profile update.
                final Intent intent = new Intent("com.workapp.did.set.dingtalk.id");
                intent.putExtra("dingtalk_id", dingtalkAccount);

                    UserProfileExtensionObject profile = UserProfileManager.getInstance().getMyProfile();
                    if (profile != null) {
                        profile.dingTalkId = intent.getStringExtra("dingtalk_id");
                        // Clearing this flag means a later initData computes allowChangeDingtalkId
                        // as false and hides the ID options.
                        profile.mAllowChangeDingTalkId = false;
                        UserProfileManager.getInstance().updateCurrentUserProfile(profile);
                        // The profile is written to the cache on a separate thread created by
                        // ActivityUtils.createThread, while the in-memory update above happens
                        // right away.
                        ActivityUtils.createThread(getClass().getName()).start(new Runnable() {
                            @Override
                            public void run() {
                                UserProfileManager.getInstance().cacheUserProfile(profile, profile.uid);
                            }
                        });
                    }

                // The dialog is dismissed and the broadcast sent before finish, so listeners
                // receive the new ID as the screen closes.
                dismissLoadingDialog();
                LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(intent);

                CMailDingtalkSettingsActivity.this.finish();
            }

            @Override
            public void onException(String errorCode, String reason) {
                MailLogger.log("CMailDingtalkSettingsActivity",
                        StringUtils.concat("applyNewDingtalkId error, code: ", errorCode, ", reason: ", reason));
                // Only the failure path checks that the activity is alive before dismissing the
                // dialog and showing the error toast.
                if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsActivity.this)){
                    return;
                }
                dismissLoadingDialog();
                ActivityUtils.showErrorToast(errorCode, reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        };

        // The listener is wrapped by SpmTracker with this activity before it reaches
        // ContactInterface.setDingtalkId.
        listener = SpmTracker.getInstance().newCallback(listener, ApiEventListener.class, this);
        ContactInterface.getInstance().setDingtalkId(dingtalkAccount, listener);
    }

    /**
     * The label names the action the tap performs. When shielded the button reads "unshield" in
     * blue and reset is disabled; when not shielded it reads "shield" in red and reset is enabled.
     */
    public final void refreshShieldButton(){
        if (DingtalkShieldManager.getInstance().isSupported()){
            shieldButton.setVisibility(View.VISIBLE);
            resetButton.setEnabled(!DingtalkShieldManager.getInstance().isShielded());
            if (DingtalkShieldManager.getInstance().isShielded()){
                shieldButton.setText(ResString.dt_cmail_dingtalk_unshield_v2);
                shieldButton.setTextColor(getResources().getColor(ResColor.ui_common_blue1_color));
            }else {
                shieldButton.setText(ResString.dt_cmail_dingtalk_shield_v2);
                shieldButton.setTextColor(getResources().getColor(ResColor.ui_common_red1_color));
            }
        }else {
            shieldButton.setVisibility(View.GONE);
        }
    }

    /**
     * shield holds the current shielded state from onClick, so true means the request unshields,
     * which is why the loading text then reads "unshielding".
     */
    public final void shieldOrUnshield(final boolean shield){
        showLoadingDialog(shield ? ResString.dt_cmail_dingtalk_unshielding_v2 : ResString.dt_cmail_dingtalk_shielding_v2, false);
        ApiEventListener<Boolean> listener = new ApiEventListener<Boolean>() {
            @Override
            public void onDataReceived(Boolean shieldSuccess) {
                if (isDestroyed()){
                    return;
                }
                dismissLoadingDialog();
                // After success the button is set to the opposite state's look. For example,
                // shield=true gives the red "shield" label and re-enables reset, matching what
                // refreshShieldButton shows when unshielded.
                shieldButton.setText(shield ? ResString.dt_cmail_dingtalk_shield_v2 : ResString.dt_cmail_dingtalk_unshield_v2);
                shieldButton.setTextColor(shield ? getResources().getColor(ResColor.ui_common_red1_color) : getResources().getColor(ResColor.ui_common_blue1_color));
                resetButton.setEnabled(shield);
            }

            @Override
            public void onException(String errorCode, String reason) {
                MailLogger.logError("CMailDingtalkSettingsActivity", errorCode, reason);
                if (isDestroyed()){
                    return;
                }
                dismissLoadingDialog();
                // The failure toast follows the same mapping: true reports an unshield failure and
                // false reports a shield failure.
                ActivityUtils.showToast(shield ? ResString.dt_cmail_dingtalk_unshield_fail_v2 : ResString.dt_cmail_dingtalk_shield_fail_v2);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        };

        // The listener is wrapped by the EventButler artifact looked up from Doraemon, with this
        // activity, before toggleShield receives it together with the same flag.
        listener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(listener, ApiEventListener.class, this);
        MailAccountHelper.toggleShield(shield, listener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save item uses id 0, which onOptionsItemSelected matches. It starts disabled until
        // the text watcher sees a non-empty value.
        if (allowChangeDingtalkId){
            saveMenuItem = menu.add(0, 0, 0, getString(ResString.dt_mail_save));
            saveMenuItem.setEnabled(false);
            saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            // Item id 0 opens the confirmation; every item, including id 0, is still passed on to
            // the superclass.
            if (item.getItemId() == 0) {
                confirmDingtalkId();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showResetConfirm() {
        final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        builder.setMessage(ResString.alm_cmail_mail_account_reset_tips);
        builder.setCancelable(true);
        // Confirming closes the dialog first and then starts resetAccount, which opens its own
        // loading dialog.
        builder.setPositiveButton(ResString.alm_cmail_mail_account_reset_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismiss();
                resetAccount();
            }
        });
        builder.setNegativeButton(ResString.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    public final void showShieldConfirm(boolean isShield) {
        final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        // The message is filled with the action opposite the current state: "unshield" when
        // isShield is true and "shield" otherwise.
        builder.setMessage(String.format(getString(ResString.dt_cmail_dingtalk_shield_or_unshield_desc),
                isShield ? getString(ResString.dt_cmail_dingtalk_action_unshield_v2) : getString(ResString.dt_cmail_dingtalk_action_shield_v2)));
        builder.setCancelable(true);
        builder.setPositiveButton(isShield ? ResString.dt_cmail_dingtalk_action_unshield_v2 : ResString.dt_cmail_dingtalk_action_shield_v2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismiss();
                // isShield is passed on unchanged, so shieldOrUnshield receives the current state,
                // not the target state.
                shieldOrUnshield(isShield);
            }
        });
        builder.setNegativeButton(ResString.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    public final TextWatcher createDingtalkIdWatcher(){
        TextWatcher dingtalkIdWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Normalizes the input by lower-casing and trimming it; the save item is enabled
                // only while this result is non-empty.
                String value = s.toString().toLowerCase().trim();
                if (saveMenuItem != null){
                    if (value != null && value.length() > 0){
                        saveMenuItem.setEnabled(true);
                    }else {
                        saveMenuItem.setEnabled(false);
                    }
                }
                // Writing the normalized value back with setText fires this watcher again. On that
                // second pass the value equals dingtalkAccount, so the loop stops. For example,
                // typing "Ab " stores "ab", rewrites the field to "ab" and moves the cursor to the
                // end, and the next callback sees "ab" and changes nothing.
                if (value != null && !value.equals(dingtalkAccount)) {
                    dingtalkAccount = value;
                    dingtalkAccountEdit.setText(dingtalkAccount);
                    dingtalkAccountEdit.setSelection(dingtalkAccount.length());
                    // The result line is refreshed only when the normalized ID actually changes.
                    doneResultText.setText(getString(ResString.dt_cmail_dingtalk_suffix, dingtalkAccount));
                }
            }
        };
        return dingtalkIdWatcher;
    }

}
