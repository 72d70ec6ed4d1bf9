// Stands in for the IM SDK's message (com.alibaba.wukong.im): one message of a conversation.
package com.alibaba.wukong.im;

public interface Message {

    /** What the message carries; null for plain text. */
    default MessageContent messageContent() {
        return null;
    }

    /** The sender's display name; null when unknown. */
    default String senderNick() {
        return null;
    }

    /** The text a list shows for the message; null when it has none. */
    default String summary() {
        return null;
    }

    /** The server's id of the message; 0 until the message is sent. */
    default long messageId() {
        return 0L;
    }

    /** The sender's uid; 0 when unknown. */
    default long senderId() {
        return 0L;
    }

    /** When it was sent, in ms. */
    default long createdAt() {
        return 0L;
    }

    /** The value the sender put under key in the message's extension map; null when absent. */
    default String extension(String key) {
        return null;
    }

    /** The conversation the message belongs to; null while it is in none. */
    default Conversation conversation() {
        return null;
    }

    /** The current user's own value under key for this message; null when none is set. */
    default String privateExtension(String key) {
        return null;
    }

    /** 1 once the sender recalled the message, 0 otherwise. */
    default int recallStatus() {
        return 0;
    }


    // the message's whole extension map, and values kept on this device only
    /** The extension map of the message; null when it has none. */
    default java.util.Map<String, String> extension() {
        return null;
    }

    /** Keeps value under key in the message's extension on this device (not sent to the server). */
    default void updateLocalExtension(String key, String value) {
    }

    /** Whether the receiver has read a message, with the value the sync stream uses. */
    enum ReadStatus {
        UNREAD(0), READ(1);

        private final int value;

        ReadStatus(int value) {
            this.value = value;
        }

        public int typeValue() {
            return value;
        }
    }

    // edit a sent message
    /** Where the sending of a message stands. */
    enum MessageStatus {
        OFFLINE, SENDING, SENT
    }

    /** A message that came from the server is sent. */
    default MessageStatus status() {
        return MessageStatus.SENT;
    }

    /** Keeps value under key with this message in memory only. */
    default void putMemoryCache(String key, Object value) {
    }

    /** The value kept under key with this message in memory; null if none. */
    default <T> T getMemoryCache(String key) {
        return null;
    }

    /** The users @-mentioned in the text: open id to name; null for none. */
    default java.util.Map<String, String> atOpenIds() {
        return null;
    }

    /** The custom roles @-mentioned in the text: role id to name; null for none. */
    default java.util.Map<Long, String> atCustomRoleIds() {
        return null;
    }

    // chat emotions
    /** Sends the message to the conversation; the callback gets the sent message. */
    default void sendTo(Conversation conversation, com.alibaba.wukong.Callback<Message> callback) {
        if (callback != null) {
            callback.onException("unsupported", "message not built by the SDK");
        }
    }

    /** The id of the conversation it belongs to; null while it is in none. */
    default String conversationId() {
        Conversation conversation = conversation();
        return conversation == null ? null : conversation.conversationId();
    }
}
