/*
 * Shows the settings page for one DingTalk mail account: the account address, an optional editor
 * for a new DingTalk id, a reset action and a shield/unshield toggle. onCreate validates the
 * intent extras, then runs initView, initData and bindListeners in that order, because initData
 * and bindListeners use views that initView looks up. initData sets allowChangeDingTalkId, which
 * onCreateOptionsMenu then uses to decide whether to add the save item. Edits to the id flow from
 * the text watcher into dingtalkId, then through confirmDingtalkIdChange to applyNewDingtalkId.
 * Reset and shield actions go through confirmation dialogs and asynchronous callbacks, which hide
 * the loading dialog once the work ends.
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
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;

import unnamed.AccountChecker;
import unnamed.ActivityUtils;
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
import unnamed.VoidApiListener;
import unnamed.TextUtils2;

/**
 * Settings page of the DingTalk mail account: changing the DingTalk id,
 * resetting the account and shielding / unshielding the mailbox.
 */
public class CMailDingtalkSettingsV6Activity extends MailBaseActivity implements View.OnClickListener {

    /**
     * Taken from the "mail_list_showdingtalkid" extra. When it is true and the user may change the
     * id, the page opens in id-editing mode instead of the settings list.
     */
    public boolean showDingtalkId;

    /**
     * Account address from the "account_name" extra. It must be a non-empty email, or onCreate
     * finishes the activity.
     */
    public String accountName;
    /**
     * Lowercased, trimmed id typed by the user, kept in sync by the text watcher. Starts empty so
     * that the first non-empty input counts as a change.
     */
    public String dingtalkId = "";

    public View defaultSenderLayout;
    public TextView emailView;

    public View dingtalkIdSettingLayout;
    public EditText dingtalkAccountInput;
    public TextView doneResultView;

    public DtCommonListItemView dingtalkIdSettingItem;

    public boolean allowChangeDingTalkId;

    /**
     * Save action with item id 0. It is only created when the id may be changed, so it can be null
     * and must be checked before use.
     */
    public MenuItem saveMenuItem;

    public ViewGroup resetDataLayout;
    public View resetButton;
    public TextView shieldOrUnshieldButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The check runs before setContentView, so an invalid account finishes the activity
        // without ever inflating the layout.
        if (!initArgs()) {
            MailLogger.info("CMailDingtalkSettingsActivity", StringUtils.concat("initArgs fail, accountName: ", accountName));
            CMailDingtalkSettingsV6Activity.this.finish();
            return;
        }

        setContentView(ResLayout.activity_cmail_dingtalk_setting_v6);

        initView();
        initData();
        bindListeners();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // This depends on initData having run during onCreate. When the id cannot be changed, the
        // menu gets no save item.
        if (allowChangeDingTalkId) {
            saveMenuItem = menu.add(0, 0, 0, getString(ResString.dt_mail_save));
            // Starts disabled. The text watcher enables it once the input holds non-whitespace
            // text.
            saveMenuItem.setEnabled(false);
            saveMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Id 0 is the save item added in onCreateOptionsMenu. Other items fall through to the base
        // class.
        if (item != null && item.getItemId() == 0) {
            confirmDingtalkIdChange();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (ResId.reset_btn == id) {

            showResetDialog();

        } else if (ResId.shield_or_unshield_btn == id) {

            // Passes the current shielded state. If the mailbox is already shielded, true is
            // passed and the dialog offers to unshield it.
            showShieldConfirmDialog(DingtalkShieldManager.getInstance().isShielded());

        } else if (ResId.dingtalk_id_setting_item == id) {

            // Opens this same page again, now in id-editing mode. It uses the manager's current
            // account name, not the accountName field.
            Bundle args = new Bundle();
            args.putString("account_name", MultiMailManager.getInstance().getCurrentAccountName());
            args.putBoolean("mail_list_showdingtalkid", true);

            startActivity("/page/mail_dingtalk_settingv6.html", args);
        }
    }

    public final boolean initArgs() {
        Intent intent = getIntent();
        accountName = intent.getStringExtra("account_name");
        showDingtalkId = intent.getBooleanExtra("mail_list_showdingtalkid", false);
        // True only when accountName is non-empty and passes the email check. A null or empty
        // extra therefore makes onCreate finish.
        return !(TextUtils.isEmpty(accountName) || !TextUtils2.isEmail(accountName));
    }

    public final void initView() {
        emailView = (TextView) retrieveView(ResId.email);

        defaultSenderLayout = retrieveView(ResId.default_sender_layout);

        dingtalkIdSettingItem = (DtCommonListItemView) retrieveView(ResId.dingtalk_id_setting_item);

        dingtalkIdSettingLayout = retrieveView(ResId.dingtalk_id_setting);
        dingtalkAccountInput = (EditText) retrieveView(ResId.et_dingtalk_account);
        doneResultView = (TextView) retrieveView(ResId.tv_done_result);
        // Fills the suffix preview with an empty id until the user types one.
        doneResultView.setText(getString(ResString.dt_cmail_dingtalk_suffix, ""));

        resetDataLayout = (ViewGroup) retrieveView(ResId.reset_data_layout);
        resetButton = retrieveView(ResId.reset_btn);
        shieldOrUnshieldButton = (TextView) retrieveView(ResId.shield_or_unshield_btn);
    }

    public final void initData() {

        emailView.setText(accountName);

        UserProfileExtensionObject me = UserProfileManager.getInstance().getMyProfile();
        // The profile can be null, and then id changes are disallowed.
        allowChangeDingTalkId = me != null && me.mAllowChangeDingTalkId && accountName.endsWith("@dingtalk.com");

        // Id-editing mode hides the sender, reset and shield sections so that only the id editor
        // shows. The list mode instead shows the sender section and a setting item whose action
        // type depends on whether a change is allowed.
        if (showDingtalkId && allowChangeDingTalkId) {
            defaultSenderLayout.setVisibility(View.GONE);
            dingtalkIdSettingLayout.setVisibility(View.VISIBLE);
            resetDataLayout.setVisibility(View.GONE);
            shieldOrUnshieldButton.setVisibility(View.GONE);
        } else {
            dingtalkIdSettingLayout.setVisibility(View.GONE);
            defaultSenderLayout.setVisibility(View.VISIBLE);
            dingtalkIdSettingItem.setActionType(allowChangeDingTalkId ? 2 : 0);
        }

        // Runs in both modes, after the visibility choices above.
        updateShieldButton();
    }

    /**
     * Syncs the shield button with the shield manager. The button is hidden when shielding is
     * unsupported. Otherwise it shows a blue "unshield" label when shielded or a red "shield"
     * label when not, and reset is disabled while the mailbox is shielded.
     */
    public final void updateShieldButton() {
        if (DingtalkShieldManager.getInstance().isSupported()) {
            shieldOrUnshieldButton.setVisibility(View.VISIBLE);
            resetButton.setEnabled(!DingtalkShieldManager.getInstance().isShielded());

            if (DingtalkShieldManager.getInstance().isShielded()) {
                shieldOrUnshieldButton.setText(ResString.dt_cmail_dingtalk_unshield_v2);
                shieldOrUnshieldButton.setTextColor(getResources().getColor(ResColor.ui_common_blue1_color));
            } else {
                shieldOrUnshieldButton.setText(ResString.dt_cmail_dingtalk_shield_v2);
                shieldOrUnshieldButton.setTextColor(getResources().getColor(ResColor.ui_common_red1_color));
            }
        } else {
            shieldOrUnshieldButton.setVisibility(View.GONE);
        }
    }

    public final void bindListeners() {
        resetButton.setOnClickListener(this);
        // The watcher writes into dingtalkId and the save item, and the item itself is created
        // later in onCreateOptionsMenu.
        dingtalkAccountInput.addTextChangedListener(createTextWatcher());

        shieldOrUnshieldButton.setOnClickListener(this);
        dingtalkIdSettingItem.setOnClickListener(this);
    }

    public final void showResetDialog() {
        final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(CMailDingtalkSettingsV6Activity.this);
        builder.setMessage(ResString.alm_cmail_mail_account_reset_tips);
        builder.setCancelable(true);

        // The confirm button closes the dialog before starting the reset, which shows its own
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

    /**
     * The shield argument is the current state, not the target. When it is true the dialog asks to
     * unshield, and the action label is formatted into the description text.
     */
    public final void showShieldConfirmDialog(final boolean shield) {
        final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(CMailDingtalkSettingsV6Activity.this);
        builder.setMessage(String.format(getString(ResString.dt_cmail_dingtalk_shield_or_unshield_desc),
                getString(shield ? ResString.dt_cmail_dingtalk_action_unshield_v2 : ResString.dt_cmail_dingtalk_action_shield_v2)));
        builder.setCancelable(true);

        builder.setPositiveButton(shield ? ResString.dt_cmail_dingtalk_action_unshield_v2 : ResString.dt_cmail_dingtalk_action_shield_v2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                builder.dismiss();
                // Passes the same current-state flag on, and updateShieldState turns it into the
                // loading text and the resulting button state.
                updateShieldState(shield);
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

    public final void confirmDingtalkIdChange() {

        // Rejects the id before any dialog is shown. Because dingtalkId starts empty, pressing
        // save with no accepted input is checked here.
        if (!AccountChecker.isValid(dingtalkId)) {
            ActivityUtils.showToast(ResString.and_dingtalk_account_check);
            return;
        }

        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        builder.setMessage(getString(ResString.and_dingtalk_account_confirm, dingtalkId));
        // A null listener leaves the default behaviour, so cancel just closes the dialog.
        builder.setNegativeButton(ResString.cancel, null);
        builder.setPositiveButton(ResString.sure, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                applyNewDingtalkId();
            }
        });
        builder.create().show();
    }

    /**
     * Resets the account in stages: fetch the login mode, store it in MultiMailManager, then, if a
     * relogin is needed, remove the account and log in again with the manager's login info. Each
     * stage checks that the activity is still alive before touching the UI, and each end point,
     * whether success, failure or no relogin needed, dismisses the loading dialog.
     */
    public final void resetAccount() {
        showLoadingDialog(ResString.dt_cmail_reseting, false);
        RpcClient.getInstance().getLoginMode(new ApiEventListener<SimpleUserMailLoginModeModel>() {
            @Override
            public void onDataReceived(SimpleUserMailLoginModeModel simpleUserMailLoginModeModel) {
                if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                    return;
                }

                // A missing model or login mode ends the reset without changing anything.
                if (simpleUserMailLoginModeModel == null || simpleUserMailLoginModeModel.loginMode == null) {
                    MailLogger.info("CMailDingtalkSettingsActivity", "getLoginModel is null");
                    dismissLoadingDialog();
                    return;
                }

                // This must run before needRelogin and getLoginInfo, which read the updated login
                // mode.
                MultiMailManager.getInstance().updateLoginMode(simpleUserMailLoginModeModel);

                if (MultiMailManager.getInstance().needRelogin()) {

                    // The old account is removed first, and the new login only starts from the
                    // removal's success callback.
                    MailAccountManager.getInstance().removeAccount(accountName, new SDKListener<SDKListener.Result>() {
                        @Override
                        public void onSuccess(SDKListener.Result result) {

                            if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                                return;
                            }

                            MailAccountHelper.tryLogin(CMailDingtalkSettingsV6Activity.this, MultiMailManager.getInstance().getLoginInfo(), new VoidApiListener() {
                                @Override
                                public void onDataReceived(Void data) {
                                    if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                                        return;
                                    }

                                    dismissLoadingDialog();
                                }

                                @Override
                                public void onException(String message, String displayMessage) {
                                    // Logging runs before the alive check, so failures are
                                    // recorded even after the activity is gone.
                                    MailLogger.info("CMailDingtalkSettingsActivity",
                                            StringUtils.concat("tryLogin, ticketLogin code: ", message, ", reason: ", displayMessage));
                                    if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                                        return;
                                    }

                                    dismissLoadingDialog();
                                }
                            });
                        }

                        @Override
                        public void onException(AlimeiSdkException error) {
                            MailLogger.logException("CMailDingtalkSettingsActivity", error);
                            if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                                return;
                            }

                            dismissLoadingDialog();
                        }
                    });
                } else {
                    // No relogin is needed, so the reset is complete once the login mode has been
                    // updated.
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onException(String code, String reason) {
                MailLogger.info("CMailDingtalkSettingsActivity", StringUtils.concat("getLoginModel fail", code, reason));
                if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                    return;
                }

                dismissLoadingDialog();
            }

            @Override
            public void onProgress(Object object, int progress) {

            }
        });
    }

    /**
     * Sends the new id to the contact service. On success it updates and caches the local profile,
     * broadcasts the change and closes the page. On failure it shows the server's error.
     */
    public final void applyNewDingtalkId() {

        // Returns before showing the loading dialog, so a missing network only produces a toast.
        if (!ActivityUtils.isNetworkAvailable(this)) {
            ActivityUtils.showToast(ResString.dt_cmail_network_error);
            return;
        }

        showLoadingDialog();

        ApiEventListener<Void> callback = new ApiEventListener<Void>() {
            @Override
            public void onDataReceived(Void aVoid) {
                MailLogger.info("CMailDingtalkSettingsActivity", "applyNewDingtalkId success");
                // A local broadcast carrying the new id lets other screens in the process learn of
                // the change.
                Intent intent = new Intent("com.workapp.did.set.dingtalk.id");
                intent.putExtra("dingtalk_id", dingtalkId);

                final UserProfileExtensionObject profile = UserProfileManager.getInstance().getMyProfile();
                if (profile != null) {
                    // Copies the id from the intent extra, the same value that is broadcast.
                    // Clearing the allow flag then keeps later visits from offering another
                    // change.
                    profile.dingTalkId = intent.getStringExtra("dingtalk_id");
                    profile.mAllowChangeDingTalkId = false;
                    UserProfileManager.getInstance().updateCurrentUserProfile(profile);
                    // The profile is updated in memory right away, and the cache write runs on a
                    // background executor named after this class.
                    ActivityUtils.getExecutor(getClass().getName()).start(new Runnable() {
                        @Override
                        public void run() {
                            UserProfileManager.getInstance().cacheUserProfile(profile, profile.uid);
                        }
                    });
                }

                dismissLoadingDialog();
                LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(intent);
                finish();
            }

            @Override
            public void onException(String code, String reason) {
                MailLogger.info("CMailDingtalkSettingsActivity",
                        StringUtils.concat("applyNewDingtalkId error, code: ", code, ", reason: ", reason));
                // The alive check comes after logging, so the error is logged even if the page has
                // closed.
                if (!ActivityUtils.isActivityAlive(CMailDingtalkSettingsV6Activity.this)) {
                    return;
                }

                dismissLoadingDialog();
                ActivityUtils.showErrorDialog(code, reason);
            }

            @Override
            public void onProgress(Object object, int progress) {

            }
        };

        // The plain callback is wrapped by SpmTracker together with this activity, and only the
        // wrapper is passed to setDingtalkId.
        ApiEventListener<Void> proxyCallback = SpmTracker.getInstance().newCallback(
                callback,
                ApiEventListener.class,
                this);

        ContactInterface.getInstance().setDingtalkId(dingtalkId, proxyCallback);
    }

    /**
     * Normalises the id input and keeps the save item and suffix preview in step with it.
     */
    public final TextWatcher createTextWatcher() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Example: typing "Abc " gives newId "abc".
                String newId = s.toString().toLowerCase().trim();
                if (saveMenuItem != null) {
                    // Whitespace-only input trims to an empty string and disables save.
                    if (newId == null || newId.length() <= 0) {
                        saveMenuItem.setEnabled(false);
                    } else {
                        saveMenuItem.setEnabled(true);
                    }
                }
                // Writing back with setText fires this watcher again. On that second pass newId
                // equals dingtalkId, so the loop stops after one round. For example, "Abc " is
                // rewritten to "abc", and the second call sees "abc" and makes no change.
                if (newId != null && !newId.equals(dingtalkId)) {
                    dingtalkId = newId;

                    dingtalkAccountInput.setText(dingtalkId);
                    // setText moves the cursor, so it is put back at the end of the normalised
                    // text.
                    dingtalkAccountInput.setSelection(dingtalkId.length());

                    doneResultView.setText(getString(ResString.dt_cmail_dingtalk_suffix, dingtalkId));
                }
            }
        };
    }

    /**
     * The shield flag is the state before the toggle. True means an unshield request, which picks
     * the "unshielding" loading text and, on success, the red "shield" label with reset
     * re-enabled.
     */
    public final void updateShieldState(final boolean shield) {
        showLoadingDialog(shield ? ResString.dt_cmail_dingtalk_unshielding_v2 : ResString.dt_cmail_dingtalk_shielding_v2, false);

        // The listener is wrapped by the EventButler artifact, bound to this activity, and the
        // wrapper is what toggleShield receives.
        final ApiEventListener<Boolean> apiEventListener = ((EventButler) (Doraemon.getArtifact("EVENTBUTLER"))).newCallback(new ApiEventListener<Boolean>() {
            @Override
            public void onDataReceived(Boolean aBoolean) {
                // Skips UI updates if the activity was destroyed while the request was running.
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
                shieldOrUnshieldButton.setText(shield ? ResString.dt_cmail_dingtalk_shield_v2 : ResString.dt_cmail_dingtalk_unshield_v2);
                shieldOrUnshieldButton.setTextColor(shield ? getResources().getColor(ResColor.ui_common_red1_color)
                        : getResources().getColor(ResColor.ui_common_blue1_color));
                // Reset is enabled exactly when the mailbox was just unshielded, matching the rule
                // in updateShieldButton.
                resetButton.setEnabled(shield);
            }

            @Override
            public void onException(String code, String reason) {
                MailLogger.error("CMailDingtalkSettingsActivity", code, reason);
                if (isDestroyed()) {
                    return;
                }
                dismissLoadingDialog();
                // The failure text follows the attempted action: unshield failure when shield was
                // true, shield failure otherwise.
                ActivityUtils.showToast(shield ?  ResString.dt_cmail_dingtalk_unshield_fail_v2 : ResString.dt_cmail_dingtalk_shield_fail_v2);
            }

            @Override
            public void onProgress(Object data, int progress) {

            }
        }, ApiEventListener.class, this);

        // Receives the same current-state flag that chose the dialog and loading texts.
        MailAccountHelper.toggleShield(shield, apiEventListener);
    }
}
