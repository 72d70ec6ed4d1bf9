// Stands in for the IM SDK's (com.alibaba.wukong.im.message) local message record: ids, content (or the
// text of a plain text message), read/view/recall/shield state, receiver counts, tags, extensions and a memory-only cache.
package com.alibaba.wukong.im.message;

import com.alibaba.wukong.im.AtMeStatusObject;
import com.alibaba.wukong.im.ConvThreadObject;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageImpl implements Message {
    /** Whether the receiver has viewed (opened) a message, with the value the sync stream uses. */
    public enum ViewStatus {
        UNVIEW(0), VIEW(1);

        private final int value;

        ViewStatus(int value) {
            this.value = value;
        }

        public int typeValue() {
            return value;
        }
    }

    public long mMid;
    public String mCid;
    public long mSenderId;
    public long mCreatedAt;
    public String mLocalId;
    public String mThreadId;
    public MessageContent mContent;
    public ConvThreadObject.Role mThreadMsgRole;
    public int mShieldStatus;
    public int mRecallStatus;
    public boolean mRead;
    public boolean mViewed;
    public boolean mDeleted;
    public int mUnreadCount;
    public int mTotalCount;
    public long mPrivateTag;
    public long mVersion;
    public long mPrivateVersion;
    public Map<String, String> mExtension = new HashMap<>();
    public Map<String, String> mPrivateExtension = new HashMap<>();
    public List<AtMeStatusObject> mAtMeStatus;
    private final Map<String, Object> memoryCache = new HashMap<>();

    /** The text of a plain text message built on this device (its content stays null). */
    private String text;

    public MessageImpl() {
    }

    public MessageImpl(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public static MessageImpl newInstance() {
        return new MessageImpl();
    }

    @Override
    public synchronized void putMemoryCache(String key, Object value) {
        memoryCache.put(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized <T> T getMemoryCache(String key) {
        return (T) memoryCache.get(key);
    }

    @Override
    public long messageId() {
        return mMid;
    }

    @Override
    public long senderId() {
        return mSenderId;
    }

    @Override
    public long createdAt() {
        return mCreatedAt;
    }

    @Override
    public MessageContent messageContent() {
        return mContent;
    }

    @Override
    public String summary() {
        if (mContent instanceof MessageContent.LinkedContent) {
            return ((MessageContent.LinkedContent) mContent).title();
        }
        return mContent instanceof MessageContent.TextContent ? ((MessageContent.TextContent) mContent).text() : text;
    }

    @Override
    public String extension(String key) {
        return mExtension.get(key);
    }

    @Override
    public String privateExtension(String key) {
        return mPrivateExtension.get(key);
    }

    @Override
    public int recallStatus() {
        return mRecallStatus;
    }

    /** Receivers who have not read it yet (for a message the user sent). */
    public int unReadCount() {
        return mUnreadCount;
    }

    public String conversationId() {
        return mCid;
    }

    @Override
    public Map<String, String> extension() {
        return mExtension;
    }

    @Override
    public void updateLocalExtension(String key, String value) {
        mExtension.put(key, value);
    }

    // edit a sent message
    public MessageStatus mStatus = MessageStatus.SENT;
    public Map<String, String> mAtOpenIds;
    public Map<Long, String> mAtCustomRoles;

    @Override
    public MessageStatus status() {
        return mStatus;
    }

    @Override
    public Map<String, String> atOpenIds() {
        return mAtOpenIds;
    }

    @Override
    public Map<Long, String> atCustomRoleIds() {
        return mAtCustomRoles;
    }

    /** The conversation it belongs to, as the device's store holds it. */
    @Override
    public com.alibaba.wukong.im.Conversation conversation() {
        return mCid == null ? null : com.alibaba.wukong.im.impl.IMServer.getInstance().findConversation(mCid);
    }

    /** The server keeps it as the conversation's newest message, with a new id, the user as sender and the time now. */
    @Override
    public void sendTo(com.alibaba.wukong.im.Conversation conversation, com.alibaba.wukong.Callback<Message> callback) {
        com.alibaba.wukong.im.impl.IMServer server = com.alibaba.wukong.im.impl.IMServer.getInstance();
        com.alibaba.wukong.im.conversation.ConversationImpl held =
                conversation == null ? null : server.findConversation(conversation.conversationId());
        if (held == null) {
            com.alibaba.wukong.im.impl.IMServer.fail(callback, com.alibaba.wukong.im.impl.IMServer.ERR_NOT_FOUND, "conversation not found");
            return;
        }
        mCid = held.conversationId();
        mSenderId = com.alibaba.wukong.im.IMEngine.getUid();
        mCreatedAt = System.currentTimeMillis();
        mMid = server.nextMessageId();
        mStatus = MessageStatus.SENT;
        held.addMessage(this);
        com.alibaba.wukong.im.impl.IMServer.succeed(callback, this);
    }
}
