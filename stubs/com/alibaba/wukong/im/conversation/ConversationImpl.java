// Stands in for the IM SDK's (com.alibaba.wukong.im.conversation) local conversation record: its
// state on this device (absent, parent, offline, not yet synced, burn), unread count, last message,
// red point times and local extras.
package com.alibaba.wukong.im.conversation;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.message.MessageImpl;

import java.util.HashMap;
import java.util.Map;

public class ConversationImpl implements Conversation {
    private final String cid;
    private String title;
    private final Map<String, String> extension = new HashMap<>();
    private final Map<String, String> localExtras = new HashMap<>();
    public boolean absent;
    public boolean parent;
    public boolean offline;
    public boolean localUnsynced;
    public boolean burn;
    public boolean hidden;
    public int unreadCount;
    public MessageImpl lastMessage;
    public long userDefineRedPointTime;
    private long userDefineRedPointDefineTime;

    public ConversationImpl(String cid, String title) {
        this.cid = cid;
        this.title = title;
    }

    /** The user has left or been removed: the conversation is kept but no longer takes part. */
    public static boolean isOffline(ConversationImpl conversation) {
        return conversation != null && conversation.offline;
    }

    /** Not held on this device (null), held only as a placeholder, or an entrance of others. */
    public static boolean isAbsentOrParent(ConversationImpl conversation) {
        return conversation == null || conversation.absent || conversation.parent;
    }

    public static boolean isLocalUnsynced(ConversationImpl conversation) {
        return conversation != null && conversation.localUnsynced;
    }

    public boolean isBurn() {
        return burn;
    }

    @Override
    public String conversationId() {
        return cid;
    }

    @Override
    public String title() {
        return title;
    }

    @Override
    public String extension(String key) {
        return extension.get(key);
    }

    @Override
    public Map<String, String> extension() {
        return extension;
    }

    @Override
    public synchronized Map<String, String> localExtras() {
        return new HashMap<>(localExtras);
    }

    public synchronized String localExtras(String key) {
        return localExtras.get(key);
    }

    @Override
    public synchronized void updateLocalExtras(String key, String value) {
        localExtras.put(key, value);
    }

    public synchronized void updateLocalExtrasByKeys(Map<String, String> values) {
        localExtras.putAll(values);
    }

    /** The member list version the server last told (local extra "serverMemberVersion"); 0 when none. */
    public synchronized long getServerMemberVersion() {
        try {
            String v = localExtras.get("serverMemberVersion");
            return v == null ? 0L : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Up to when (ms) the user has viewed the conversation; messages up to it count as read. */
    public long getUserDefineRedPointDefineTime() {
        return userDefineRedPointDefineTime;
    }

    public void setUserDefineRedPointDefineTime(long time) {
        userDefineRedPointDefineTime = time;
    }

    @Override
    public String icon() {
        return null;
    }

    @Override
    public int unreadMessageCount() {
        return unreadCount;
    }

    @Override
    public void resetUnreadCount() {
        unreadCount = 0;
    }

    @Override
    public Message latestMessage() {
        return lastMessage;
    }

    @Override
    public boolean isParent() {
        return parent;
    }
}
