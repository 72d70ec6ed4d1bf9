/*
 * Lets the user choose a new account ID and submit it. A text watcher normalizes what is typed
 * into the shared dingTalkId field. That field drives the preview text and whether the save button
 * is enabled. The save button or menu item 1 checks the field and asks for confirmation, and
 * confirming sends it to UserIService. On success the cached profile extension is updated and
 * saved in the background, a local broadcast carries the new ID, and the activity finishes.
 */
package com.alibaba.android.user.profile.v2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.idl.services.UserIService;
import com.alibaba.android.user.statistic.UserStatistics;

import unnamed.IdRes2;
import unnamed.LoadCallback;
import unnamed.LogUtils;
import unnamed.DingTalkIdUtils;
import unnamed.LayoutRes2;
import unnamed.ActivityUtils;
import unnamed.StringRes4;
import unnamed.AppContextHolder;
import unnamed.ServiceLocator2;

public class DingTalkIdSettingActivity extends UserBaseActivity {
    /**
     * Action and extra key of the local broadcast sent after a successful change; receivers read
     * the new ID under INTENT_DINGTALK_ID_KEY.
     */
    final static String INTENT_ACTION_SET_DINGTALK_ID = "com.workapp.did.set.dingtalk.id";
    final static String INTENT_DINGTALK_ID_KEY = "dingtalk_id";
    public EditText dingTalkIdInput;
    public TextView resultText;
    public Button okButton;
    /**
     * Normalized current input; it starts empty, only the text watcher rewrites it, and it is the
     * value validated and submitted.
     */
    public String dingTalkId = "";
    
    /**
     * Sends dingTalkId to the service after a network check; with no network it only shows a
     * toast, and neither the loading dialog nor the statistics entry is started.
     */
    public final void submitDingTalkId() {
        //首先判断网络是否联通
        if (!ActivityUtils.isNetworkAvailable(this)) {
            LogUtils.log("network is not available");
            ActivityUtils.showToast(StringRes4.server_down);
            return;
        }
        // One statistics ID spans the request: it begins here and is closed by commitSuccess or
        // commitFailed in whichever callback runs.
        final String statisticId = UserStatistics.getInstance().genStatisticId("user_info_update", "dingNumber");
        UserStatistics.getInstance().begin(statisticId);
        showLoadingDialog();
        LoadCallback<Void> callback = new LoadCallback<Void>() {
            @Override
            public void onLoadSuccess(Void data) {
                LogUtils.log("applyNewDingtalkId success");
                dismissLoadingDialog();
                
                Intent intent = new Intent(INTENT_ACTION_SET_DINGTALK_ID);
                intent.putExtra(INTENT_DINGTALK_ID_KEY, dingTalkId);
                final UserProfileExtensionObject userProfile = UserProfileStore.getInstance().getProfileExtension();
                if (null != userProfile) {
                    // Reads back the value just put into the intent, so the cached profile and the
                    // broadcast carry the same ID.
                    userProfile.dingTalkId = intent.getStringExtra(INTENT_DINGTALK_ID_KEY);
                    // Clears the changeable flag so the cached profile records that the ID has now
                    // been set.
                    userProfile.mAllowChangeDingTalkId = false;
                    UserProfileStore.getInstance().setProfileExtension(userProfile);
                    // The storage write runs on an executor named after this class, so the
                    // callback does not wait for it; the in-memory profile above is already
                    // updated.
                    ActivityUtils.getExecutor(getClass().getName()).start(new Runnable() {
                        @Override
                        public void run() {
                            UserProfileStore.getInstance().saveProfileExtension(userProfile, userProfile.uid);
                        }
                    });
                }
                
                UserStatistics.getInstance().commitSuccess(statisticId);
                LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(intent);
                finish();
            }
            
            @Override
            public void onException(String errorCode, String reason, Throwable exception) {
                LogUtils.log("applyNewDingtalkId error:%s,%s", errorCode, reason);
                dismissLoadingDialog();
                ActivityUtils.showError(errorCode, reason);
                UserStatistics.getInstance().commitFailed(statisticId, "10000", errorCode);
            }
        };
        // The outcome arrives only through the callback; dingTalkId is read at this moment, so
        // later edits do not change what is sent.
        ServiceLocator2.get(UserIService.class).applyNewDingtalkId(dingTalkId, callback);
    }

    /**
     * Both the action-view button and menu item 1 lead here; full validity is checked here,
     * whereas the watcher only requires non-empty text.
     */
    public final void showSaveConfirm() {
        LogUtils.log("click save");
        if (!DingTalkIdUtils.isValidDingTalkId(dingTalkId)) {
            LogUtils.log("invalid dingtalkid");
            ActivityUtils.showToast(StringRes4.dingtalk_account_check);
            return;
        }
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        builder.setMessage(getString(StringRes4.dingtalk_account_confirm, dingTalkId));
        // A null listener makes cancel just dismiss the dialog without submitting.
        builder.setNegativeButton(StringRes4.cancel, null);
        builder.setPositiveButton(StringRes4.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.log("click ok");
                submitDingTalkId();
            }
        });
        builder.create().show();
    }

    public final void initViews() {
        // 初始化UI
        setContentView(LayoutRes2.activity_dingtalk_account);
        mActionBar.setTitle(getString(StringRes4.dingtalk_account_label, getString(StringRes4.app_name)));
        dingTalkIdInput = (EditText) findViewById(IdRes2.et_dingtalk_account);
        dingTalkIdInput.addTextChangedListener(createTextWatcher());
        resultText = (TextView) findViewById(IdRes2.tv_done_result);
        // dingTalkId is still empty here, so the preview first shows the suffix string formatted
        // with an empty ID.
        resultText.setText(getString(StringRes4.dingtalk_account_suffix, dingTalkId));
        dingTalkIdInput.requestFocus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menu != null) {
            // The save button lives in a custom action view, so its own click listener, not
            // onOptionsItemSelected, handles taps on it.
            View menuView = LayoutInflater.from(this).inflate(LayoutRes2.action_bar_with_button, null);
            okButton = (Button) menuView.findViewById(IdRes2.btn_ok);
            okButton.setText(StringRes4.save);
            // Starts disabled; the text watcher enables it once the normalized input is non-empty.
            okButton.setEnabled(false);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSaveConfirm();
                }
            });
            // Item ID 1 must match the check in onOptionsItemSelected.
            MenuItem item = menu.add(Menu.NONE, 1, 0, StringRes4.save);
            item.setActionView(menuView);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            if (item.getItemId() == 1) {
                showSaveConfirm();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    public final TextWatcher createTextWatcher() {
        return new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = com.alibaba.wireless.security.aopsdk.replace.java.lang.String.toLowerCase(s.toString()).trim();
                // okButton is created with the options menu, which may not exist yet when the
                // watcher first fires, so a null button is skipped.
                if (null != okButton) {
                    if (text != null && text.length() > 0) {
                        okButton.setEnabled(true);
                    } else {
                        okButton.setEnabled(false);
                    }
                }
                
                // Rewriting the field re-enters this watcher; the re-entrant call sees text equal
                // to dingTalkId and stops. For example, typing "ab " trims to "ab", the field is
                // reset to "ab", and the cursor moves to index 2.
                if (null != text && !text.equals(dingTalkId)) {
                    dingTalkId = text;
                    dingTalkIdInput.setText(dingTalkId);
                    dingTalkIdInput.setSelection(dingTalkId.length());
                    resultText.setText(getString(StringRes4.dingtalk_account_suffix, dingTalkId));
                }
            }
        };
    }
}
