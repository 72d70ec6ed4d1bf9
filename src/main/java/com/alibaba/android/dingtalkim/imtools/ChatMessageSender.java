package com.alibaba.android.dingtalkim.imtools;

import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;

import unnamed.Logger2;

/**
 * Builds the chat page's messages and sends them to its conversation.
 */
public class ChatMessageSender {
    private static final String TAG = "ChatMessageSender";

    private final Conversation conversation;

    public ChatMessageSender(Conversation conversation) {
        this.conversation = conversation;
    }

    /** Sends the emotion as an emotion message. */
    public void sendEmotion(EmotionDetailObject emotion) {
        send(IMEngine.getIMService(MessageBuilder.class)
                .buildEmotionMessage(emotion.emotionId, emotion.mediaId, emotion.url, 0L));
    }

    /** Sends the emotion as a reply to the message with that id. */
    public void sendEmotionReply(EmotionDetailObject emotion, long replyMessageId) {
        send(IMEngine.getIMService(MessageBuilder.class)
                .buildEmotionMessage(emotion.emotionId, emotion.mediaId, emotion.url, replyMessageId));
    }

    private void send(Message message) {
        if (conversation == null) {
            Logger2.e(TAG, "no conversation to send to");
            return;
        }
        message.sendTo(conversation, new Callback<Message>() {
            @Override
            public void onSuccess(Message result) {
                Logger2.e(TAG, "sent " + result.messageId());
            }

            @Override
            public void onException(String code, String reason) {
                Logger2.e(TAG, "send failed " + code + " " + reason);
            }
        });
    }

    // chat rich input
    /** Hands the rich text to the server to be sent at param.sendTime; the callback gets the id it is kept under. */
    public void sendScheduleMessage(com.alibaba.android.dingtalkim.base.SendRichTextParam param, unnamed.DataCallback<String> callback) {
        com.alibaba.android.dingtalkim.base.IMInterface.getInterfaceImpl().sendScheduleRichTextMessage(conversation, param, callback);
    }
}
