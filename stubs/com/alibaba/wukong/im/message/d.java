// Stands in for the IM SDK's (com.alibaba.wukong.im.message) converter between synced message models and local message records.
package com.alibaba.wukong.im.message;

import com.alibaba.wukong.idl.im.models.BaseMessageModel;
import com.alibaba.wukong.idl.im.models.MessageModel;
import com.alibaba.wukong.im.ConvThreadObject;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.conversation.ConversationImpl;

import java.util.HashMap;

public final class d {
    private d() {
    }

    /**
     * The local record of a synced message for the user uid; null when the model has no message or
     * conversation id. A message the user sent counts as read; another's as read when it is not
     * later than the time up to which the user viewed the conversation.
     */
    public static MessageImpl P(MessageModel model, long uid, ConversationImpl conversation) {
        if (model == null || model.baseMessage == null || model.baseMessage.messageId == null
                || model.baseMessage.conversationId == null) {
            return null;
        }
        BaseMessageModel base = model.baseMessage;
        MessageImpl message = MessageImpl.newInstance();
        message.mMid = base.messageId;
        message.mCid = base.conversationId;
        message.mSenderId = base.senderId == null ? 0L : base.senderId;
        message.mCreatedAt = base.createdAt == null ? 0L : base.createdAt;
        message.mLocalId = base.uuid;
        message.mThreadId = base.threadId;
        message.mContent = H(base, base.conversationId);
        if (base.extension != null) {
            message.mExtension = new HashMap<>(base.extension);
        }
        if (model.privateExtension != null) {
            message.mPrivateExtension = new HashMap<>(model.privateExtension);
        }
        if (base.threadId != null) {
            message.mThreadMsgRole = message.mSenderId == uid ? ConvThreadObject.Role.CREATOR : ConvThreadObject.Role.SUBSCRIBER;
        }
        message.mRead = message.mSenderId == uid
                || (conversation != null && message.mCreatedAt <= conversation.getUserDefineRedPointDefineTime());
        return message;
    }

    /** Copies what identifies from into to (ids, sender, time, thread); with content, its content too. */
    public static void y(MessageImpl from, MessageImpl to, boolean withContent) {
        to.mMid = from.mMid;
        to.mCid = from.mCid;
        to.mSenderId = from.mSenderId;
        to.mCreatedAt = from.mCreatedAt;
        to.mLocalId = from.mLocalId;
        to.mThreadId = from.mThreadId;
        to.mThreadMsgRole = from.mThreadMsgRole;
        if (withContent) {
            to.mContent = from.mContent;
        }
    }

    /** The content of a synced message: a link when it carries an address, else text; null when it carries none. */
    public static MessageContent H(BaseMessageModel base, String cid) {
        if (base == null || base.content == null) {
            return null;
        }
        final int type = base.content.contentType == null ? 0 : base.content.contentType;
        final String text = base.content.text;
        final String title = base.content.title;
        final String url = base.content.url;
        if (url != null) {
            return new MessageContent.LinkedContent() {
                @Override
                public int type() {
                    return type;
                }

                @Override
                public String title() {
                    return title;
                }

                @Override
                public String url() {
                    return url;
                }
            };
        }
        return new MessageContent.TextContent() {
            @Override
            public int type() {
                return type;
            }

            @Override
            public String text() {
                return text;
            }
        };
    }
}
