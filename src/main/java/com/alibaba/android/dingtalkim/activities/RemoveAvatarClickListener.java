/*
 * Confirm button of the avatar removal dialog: it shows a loading dialog and asks
 * ConversationTools to build a removeGroupAvatar message for this conversation, org and current
 * user. The built message flows to AvatarUpdateCallback and then to GroupIconUploadCallback, which
 * closes the loading dialog.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.DialogInterface;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalkim.imtools.ConversationTools;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class RemoveAvatarClickListener implements DialogInterface.OnClickListener {

    private static transient ISurgeon $surgeonFlag;

    public final AvatarMenuClickListener menuListener;

    public RemoveAvatarClickListener(AvatarMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "84630562")) {
            surgeon.surgeon$dispatch("84630562", new Object[]{this, dialog, which});
            return;
        }
        // Without a loaded conversation nothing starts, so no loading dialog is left open.
        if(menuListener.editListener.activity.dingtalkConversation == null
                || menuListener.editListener.activity.dingtalkConversation.mConversation == null){
            return;
        }
        // 清空头像
        menuListener.editListener.activity.showLoadingDialog();
        // The loading dialog is shown before this asynchronous build, and it is closed only by
        // GroupIconUploadCallback.
        ConversationTools.getInstance().buildMessage(
                menuListener.editListener.activity.conversationCid,
                ConversationSettingsActivity.getOrgId(menuListener.editListener.activity),
                UserEngineInterface.getInstance().getCurrentUid(),
                null,
                ConversationTools.BuildPurpose.removeGroupAvatar,
                new AvatarUpdateCallback(this));
    }

}
