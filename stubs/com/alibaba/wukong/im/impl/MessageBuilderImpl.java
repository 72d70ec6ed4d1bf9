// Stands in for the IM SDK's message builder (com.alibaba.wukong.im.impl).
package com.alibaba.wukong.im.impl;

import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.message.MessageImpl;

public class MessageBuilderImpl implements MessageBuilder {

    @Override
    public Message buildTextMessage(String text) {
        return new MessageImpl(text);
    }

    @Override
    public Message buildEmotionMessage(final long emotionId, final String mediaId, final String url, final long replyMessageId) {
        MessageImpl message = new MessageImpl();
        message.mContent = new com.alibaba.wukong.im.MessageContent.EmotionContent() {
            public long emotionId() {
                return emotionId;
            }

            public String mediaId() {
                return mediaId;
            }

            public String url() {
                return url;
            }

            public long replyMessageId() {
                return replyMessageId;
            }
        };
        message.mStatus = Message.MessageStatus.OFFLINE;
        return message;
    }

    @Override
    public Message buildRichTextMessage(String desc, final String payloadV2, java.util.Map<Long, String> atUids) {
        MessageImpl message = new MessageImpl(desc);
        if (atUids != null && !atUids.isEmpty()) {
            message.mAtOpenIds = new java.util.HashMap<>();
            for (java.util.Map.Entry<Long, String> at : atUids.entrySet()) {
                message.mAtOpenIds.put(String.valueOf(at.getKey()), at.getValue());
            }
        }
        message.mContent = new MessageContent.RichTextMessageContent() {
            @Override
            public String getPayloadV2() {
                return payloadV2;
            }

            @Override
            public ReplyInfo getReplyInfo() {
                return null;
            }
        };
        return message;
    }

    @Override
    public Message buildImageMessage(final String url, final boolean original) {
        MessageImpl message = new MessageImpl();
        message.mContent = new MessageContent.ImageContent() {
            @Override
            public String url() {
                return url;
            }

            @Override
            public boolean isOriginal() {
                return original;
            }
        };
        return message;
    }
}
