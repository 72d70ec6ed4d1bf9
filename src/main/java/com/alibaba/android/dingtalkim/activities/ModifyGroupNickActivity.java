/*
 * Lets the current user view and change their own nickname in one group conversation. onCreate
 * reads the conversation id and a seed value from the launching intent, binds the edit field, then
 * fetches the existing nick to prefill it and opens the keyboard after a short delay. The
 * action-bar save button first looks up the conversation. saveGroupNick then validates the trimmed
 * text, shows a loading dialog and sends the nick with its pinyin. On success it sends a local
 * broadcast and finishes. The instance fields are shared by these steps, so the call order in
 * onCreate makes sure each one is set before it is used.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.search.base.SearchInterface;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.views.ClearableEditText;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkui.widget.button.AbstractButton;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.GroupNickService;
import com.alibaba.wukong.im.IMEngine;

import unnamed.ActivityUtils;
import unnamed.ImLogger;
import unnamed.IdRes3;
import unnamed.LayoutRes3;
import unnamed.MessageChecks;
import unnamed.SpmTracker;
import unnamed.StringRes5;

/** 修改群昵称 */
public class ModifyGroupNickActivity extends IMBaseActivity {

    public final int actionItemId = 1;
    /**
     * Read from the launching intent, 0 when absent; it is not interpreted here and is only echoed
     * back in the success broadcast.
     */
    public long groupNickSeed;

    /**
     * Target conversation for both loading and saving; readIntentExtras sets it before any service
     * call is made.
     */
    public String conversationId;

    public ClearableEditText nickEditText;
    /**
     * Created in initData and used only by requestKeyboard to post the delayed focus-and-keyboard
     * step.
     */
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: readIntentExtras supplies conversationId, and initViews binds
        // nickEditText before initData starts the load whose callbacks write into that field.
        super.onCreate(savedInstanceState);
        readIntentExtras();
        setContentView(LayoutRes3.activity_modify_group_nick);
        initViews();
        initData();
        initListeners();
    }

    public final void initViews() {
        nickEditText = (ClearableEditText) findViewById(IdRes3.et_modify_group_nick);
        mActionBar.setTitle(StringRes5.dt_im_modify_group_nick_activity_title);
    }

    public final void initData() {
        // Must exist before loadGroupNick runs, because both of its callbacks end in
        // requestKeyboard, which posts to this handler.
        handler = new Handler();
        loadGroupNick();
    }

    public final void initListeners() {}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated with no parent and attached below as the menu item's action view, so taps reach
        // the click listener set here rather than onOptionsItemSelected.
        View groupEditView = layoutInflater.inflate(LayoutRes3.im_layout_actionbar_button, null);
        AbstractButton editButton = (DtButton) groupEditView.findViewById(IdRes3.button);
        editButton.setText(getString(StringRes5.dt_im_modify_group_nick_save));
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving starts with a conversation lookup by conversationId. The nick is saved
                // unless that lookup succeeds and returns a conversation that MessageChecks flags
                // as invalid.
                IMEngine.getIMService(ConversationService.class)
                        .getConversation(
                                SpmTracker
                                        .getInstance()
                                        .newCallback(
                                                new Callback<Conversation>() {

                                                    @Override
                                                    public void onProgress(
                                                            Conversation conversation, int progress) {}

                                                    @Override
                                                    public void onSuccess(Conversation conversation) {
                                                        // An invalid conversation ends the tap silently,
                                                        // with no toast, no save and no loading dialog.
                                                        if (MessageChecks.isInvalidConversation(conversation)) {
                                                            return;
                                                        }
                                                        saveGroupNick();
                                                    }

                                                    @Override
                                                    public void onException(
                                                            String errorCode, String errorMessage) {
                                                        // 获取会话失败时同样保存
                                                        saveGroupNick();
                                                    }
                                                },
                                                Callback.class,
                                                ModifyGroupNickActivity.this),
                                conversationId);
            }
        });
        // SHOW_AS_ACTION_ALWAYS keeps the custom button visible in the action bar instead of
        // moving it into the overflow menu.
        MenuItem item =
                menu.add(Menu.NONE, 1, Menu.NONE, StringRes5.dt_im_modify_group_nick_save);
        item.setActionView(groupEditView);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed, which only finishes, and the method then
        // returns false instead of passing the item to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return false;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void readIntentExtras() {
        // Without an intent there are no extras to read, so the activity closes and returns early.
        if (getIntent() == null) {
            finish();
            return;
        }
        conversationId = getIntent().getStringExtra("conversation_id");
        // A null or empty id closes the activity; the seed below is still read in either case.
        if (TextUtils.isEmpty(conversationId)) {
            finish();
        }
        groupNickSeed = getIntent().getLongExtra("intent_key_modify_group_nick_seed", 0L);
    }

    public final void saveGroupNick() {
        // The nick is trimmed. An empty field passes every check below and is sent as the new
        // nick.
        String nickStr = nickEditText.getText().toString().trim();
        // 不能只输入空白字符
        if (nickEditText.getText().length() > 0 && nickStr.length() <= 0) {
            Toast.makeText(
                            this,
                            getString(StringRes5.dt_im_group_nick_space_limit_tip),
                            Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // This runs after the whitespace check, so the whitespace tip still shows while offline.
        if (!ActivityUtils.isNetworkAvailable(getApplication())) {
            ActivityUtils.showToast(StringRes5.network_error);
            return;
        }
        // The limit applies to the trimmed text. A 20-character nick passes and a 21-character one
        // is rejected, while surrounding spaces do not count toward it.
        if (nickStr.length() > 20) {
            Toast.makeText(
                            this,
                            getString(StringRes5.dt_im_group_nick_too_long_tip),
                            Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        // Shown only once every check has passed; both outcomes of the update callback dismiss it.
        showLoadingDialog();
        GroupNickObject groupNickObject = new GroupNickObject();
        groupNickObject.setConversationId(conversationId);
        // The current user's open id selects whose nick in this group is changed, matching the id
        // used when loading.
        groupNickObject.setOpenId(UserEngineInterface.getInstance().getCurrentOpenId());
        groupNickObject.setGroupNick(nickStr);
        // Pinyin is computed from the same trimmed nick and sent with it in the update object.
        String pinyinName = SearchInterface.getInstance().getPinyin(nickStr);
        groupNickObject.setGroupNickPinyin(pinyinName);
        IMEngine.getIMService(GroupNickService.class)
                .updateGroupNick(
                        groupNickObject,
                        ((EventButler) Doraemon.getArtifact("EVENTBUTLER"))
                                .newCallback(
                                        new Callback<Void>() {

                                            @Override
                                            public void onSuccess(Void t) {
                                                // 发送广播通知群昵称已更新
                                                Intent intent =
                                                        new Intent(
                                                                "action_group_nick_updated");
                                                // Echoes the seed from the launching intent, or 0 if
                                                // none was given, so the broadcast carries it back
                                                // unchanged.
                                                intent.putExtra(
                                                        "intent_key_modify_group_nick_seed",
                                                        groupNickSeed);
                                                // The broadcast goes through LocalBroadcastManager,
                                                // so only receivers registered in this app's process
                                                // get it.
                                                LocalBroadcastManager.getInstance(
                                                                ModifyGroupNickActivity.this)
                                                        .sendBroadcast(intent);
                                                dismissLoadingDialog();
                                                // The activity closes only after a successful
                                                // update; on failure it stays open with the typed
                                                // text so the user can retry.
                                                finish();
                                            }

                                            @Override
                                            public void onProgress(Void data, int progress) {}

                                            @Override
                                            public void onException(
                                                    String errorCode, String errorMessage) {
                                                dismissLoadingDialog();
                                                // The log joins code and message as "code-message",
                                                // while the toast below shows only the message.
                                                ImLogger.logError(
                                                        "im",
                                                        "updategroupnick fail:",
                                                        StringUtils.concat(
                                                                errorCode, "-", errorMessage));
                                                ActivityUtils.showToastText(errorMessage);
                                            }
                                        },
                                        Callback.class,
                                        this));
    }

    @Override
    public void onBackPressed() {
        // Back simply closes the screen with no confirmation, and any unsaved text is dropped.
        finish();
    }

    public final void loadGroupNick() {
        // Unlike the save path, this callback is passed to the service directly, without a
        // wrapper.
        IMEngine.getIMService(GroupNickService.class)
                .getGroupNick(
                        conversationId,
                        UserEngineInterface.getInstance().getCurrentOpenId(),
                        new Callback<GroupNickObject>() {
                            @Override
                            public void onSuccess(GroupNickObject groupNickObject) {
                                // A null result or an empty nick leaves the field as it was, so
                                // the user starts from a blank field.
                                if (groupNickObject != null
                                        && !TextUtils.isEmpty(
                                                groupNickObject.getGroupNick())) { // 存在群昵称
                                    nickEditText.setText(groupNickObject.getGroupNick());
                                    nickEditText.setSelection(
                                            nickEditText.getText().length()); // 光标移到末尾
                                }
                                requestKeyboard();
                            }

                            @Override
                            public void onProgress(GroupNickObject data, int progress) {}

                            @Override
                            public void onException(String code, String reason) {
                                // On a failed fetch the field is explicitly cleared so no stale
                                // text is shown.
                                nickEditText.setText("");
                                requestKeyboard();
                            }
                        });
    }

    public final void requestKeyboard() {
        // Both load outcomes reach this method, so the field is focused and the soft keyboard is
        // shown 300 ms later whether or not a nick was found.
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        nickEditText.requestFocus();
                        ActivityUtils.showSoftInput(ModifyGroupNickActivity.this, nickEditText);
                    }
                },
                300);
    }
}
