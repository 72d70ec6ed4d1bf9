// Stands in for the IM SDK's message builder (com.alibaba.wukong.im): makes messages to send.
package com.alibaba.wukong.im;

public interface MessageBuilder {

    Message buildTextMessage(String text);

    // chat emotions
    /** An emotion message: the emotion's id, its picture's media id and url; replyMessageId above 0 makes it a reply to that message. */
    Message buildEmotionMessage(long emotionId, String mediaId, String url, long replyMessageId);

    /** A rich-text message: its description (what lists show), its payload (v2) and the users it @-mentions (uid to name; null for none). */
    Message buildRichTextMessage(String desc, String payloadV2, java.util.Map<Long, String> atUids);

    /** A picture message of the picture at url (a file path or url), sent as the original or not. */
    Message buildImageMessage(String url, boolean original);
}
