/*
 * Receives the message built for removing a group avatar and sends it on through
 * Conversation.updateGroupIcon with the automatic icon type and no custom media, passing the
 * result to GroupIconUploadCallback. It forms the middle step of the chain that begins in
 * RemoveAvatarClickListener.
 */
package com.alibaba.android.dingtalkim.activities;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

/**
 * @Description: 移除群头像消息的构建回调
 */
public class AvatarUpdateCallback implements Callback<Message> {

    private static transient ISurgeon $surgeonFlag;

    public final RemoveAvatarClickListener removeListener;

    public AvatarUpdateCallback(RemoveAvatarClickListener removeListener) {
        this.removeListener = removeListener;

    }


    @Override
    public void onProgress(Message data, int progress) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "199096084")) {
            surgeon.surgeon$dispatch("199096084", new Object[]{this, data, progress});
        }
    }

    @Override
    public void onSuccess(Message data) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1126443963")) {
            surgeon.surgeon$dispatch("1126443963", new Object[]{this, data});
            return;
        }
        // The built message goes to updateGroupIcon, and GroupIconUploadCallback then refreshes
        // the view and closes the loading dialog.
        removeListener.menuListener.editListener.activity.dingtalkConversation.mConversation.updateGroupIcon(
                Conversation.GroupIconType.AUTOMATIC, null, data, new GroupIconUploadCallback(this)
        );
    }

    @Override
    public void onException(String code, String reason) {
        ISurgeon surgeon = $surgeonFlag;
        // A failure to build the message does nothing here beyond the hook, so the loading dialog
        // opened by RemoveAvatarClickListener is not closed by this callback.
        if (InstrumentAPI.support(surgeon, "-674385921")) {
            surgeon.surgeon$dispatch("-674385921", new Object[]{this, code, reason});
        }
    }

}
