/*
 * Activity that lets the current user send a request to join a group conversation. onCreate reads
 * the conversation, inviter id, QR code key and origin from the launching intent. It closes at
 * once if no conversation was passed, and otherwise pre-fills the editor with a formatted message
 * followed by the user's nickname. The send menu item calls send, which shows a loading dialog and
 * then calls sendJoinRequest either directly or after a safety check. The request callbacks
 * dismiss the dialog, and on success they set RESULT_OK and finish.
 */
package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.safe.PreSafeCheckResult;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import unnamed.ChatConfig;
import unnamed.ErrorUtils;
import unnamed.IdRes3;
import unnamed.IntentExtras;
import unnamed.ActivityUtils;
import unnamed.LayoutRes3;
import unnamed.SafeCheckHelper;
import unnamed.StringRes5;

/**
 * 申请入群页面
 */

public class ApplyJoinGroupActivity extends IMBaseActivity {

    public Conversation conversation;
    public EditText inputField;
    public final int mode = 1;
    public long inviterId;
    public String qrcodeKey;
    public int origin;

    @Override
    public void finish() {
        // The keyboard is hidden on every close path, including the success callback of the join
        // request.
        ActivityUtils.hideSoftKeyboard(this, inputField);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes3.im_apply_join_group_activity);
        this.conversation = (Conversation) getIntent().getSerializableExtra("conversation");
        // A missing inviter id becomes 0 and is still sent with the request.
        this.inviterId = getIntent().getLongExtra("inviter_id", 0L);
        this.qrcodeKey = getIntent().getStringExtra("qrcode_key");
        this.origin = IntentExtras.getIntExtra(getIntent(), "origin", 0);
        // With no conversation there is nothing to apply to, so the activity closes before the
        // view lookup; the rest of the class assumes conversation is non-null.
        if (conversation == null) {
            finish();
            return;
        }
        this.inputField = (EditText) findViewById(IdRes3.apply_text_editor);
        if (ContactInterface.getInterfaceImpl() != null && ContactInterface.getInterfaceImpl().getCurrentUserProfile() != null) {
            String account = getString(StringRes5.dt_im_join_group_apply_message_fmt) + ContactInterface.getInterfaceImpl().getCurrentUserProfile().nick;
            // The pre-filled text is capped at 50 characters, e.g. a 58-character prefix plus
            // nickname keeps only its first 50.
            if (account.length() > 50) {
                account = account.substring(0, 50);
            }
            inputField.setText(account);
            // Puts the cursor at the end of the pre-filled text.
            inputField.setSelection(account.length());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id that onOptionsItemSelected matches to call send.
        menu.add(0, 1, 0, StringRes5.dt_im_join_group_apply_message_send).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            send();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void sendJoinRequest() {
        // Sends the edited text with the inviter, origin and QR code key taken from the intent;
        // the callback goes through the event butler's newCallback together with this activity.
        IMEngine.getIMService(ConversationService.class).applyJoinGroup(conversation.conversationId(), inputField.getText().toString(), inviterId, origin, qrcodeKey,
                ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        dismissLoadingDialog();
                        setResult(RESULT_OK);
                        ActivityUtils.showToast(StringRes5.dt_im_join_group_apply_request_did_sent);
                        finish();
                    }

                    @Override
                    public void onException(String code, String reason) {
                        dismissLoadingDialog();
                        // Codes the shared error handler recognises are handled there; any other
                        // code falls back to a toast showing the code and the server's reason.
                        if (!ErrorUtils.INSTANCE.handleError(ApplyJoinGroupActivity.this.mActivity, code)) {
                            ActivityUtils.showErrorToast(code, reason);
                        }
                    }

                    @Override
                    public void onProgress(Void data, int progress) {

                    }
                }, Callback.class, this));
    }

    /**
     * 直接发送或进行安全校验后发送
     */
    public final void send() {
        // If there is no conversation or no editor text, nothing is sent and no dialog is shown.
        if (conversation == null || inputField.getText() == null) {
            return;
        }
        // The dialog is shown before the optional safety check and is dismissed in the request
        // callbacks or when the check stops.
        showLoadingDialog();
        // When the safety check is enabled, onContinue sends the request and onStop only hides the
        // dialog, leaving the page open for another try.
        if (ChatConfig.isSafeCheckEnabled()) {
            SafeCheckHelper.checkBeforeJoinGroup(this, conversation.conversationId(), inviterId, new PreSafeCheckResult() {
                @Override
                public void onContinue() {
                    ApplyJoinGroupActivity.this.sendJoinRequest();
                }

                @Override
                public void onStop() {
                    dismissLoadingDialog();
                }
            });
        } else {
            sendJoinRequest();
        }
    }
}
