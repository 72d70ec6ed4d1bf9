// Stands in for the IM SDK's conversation object (com.alibaba.wukong.im.impl) as the in-process IMServer keeps it.
package com.alibaba.wukong.im.impl;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConversationImpl implements Conversation {
    private final String conversationId;
    private String title;

    public ConversationImpl(String conversationId, String title) {
        this.conversationId = conversationId;
        this.title = title;
    }

    @Override
    public String conversationId() {
        return conversationId;
    }

    @Override
    public String title() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String icon;
    private int type;
    private long tag;
    private final Map<String, String> extension = new HashMap<>();
    private final List<Long> members = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();

    public String getIcon() {
        return icon;
    }

    @Override
    public String groupIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    public Map<String, String> getExtension() {
        return extension;
    }

    /** The members' open ids. */
    public List<Long> getMembers() {
        return members;
    }

    public List<Message> getMessages() {
        return messages;
    }

    private final Map<String, String> localExtras = new HashMap<>();

    @Override
    public String extension(String key) {
        return extension.get(key);
    }

    @Override
    public Map<String, String> extension() {
        return extension;
    }

    @Override
    public Map<String, String> localExtras() {
        return localExtras;
    }

    @Override
    public void updateLocalExtras(String key, String value) {
        localExtras.put(key, value);
    }

    @Override
    public String icon() {
        return icon;
    }

    private int unreadCount;
    private com.alibaba.wukong.im.conversation.SubDomain subDomain = com.alibaba.wukong.im.conversation.SubDomain.STANDARD;

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public void setSubDomain(com.alibaba.wukong.im.conversation.SubDomain subDomain) {
        this.subDomain = subDomain;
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
    public long tag() {
        return tag;
    }

    @Override
    public Message latestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    @Override
    public boolean isSingleChat() {
        return type == 1;
    }

    @Override
    public boolean isMeToMeChat() {
        if (type != 1 || members.isEmpty()) {
            return false;
        }
        long me = com.alibaba.wukong.im.IMEngine.getUid();
        for (Long member : members) {
            if (member == null || member != me) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean canDisplayBySubDomain(com.alibaba.wukong.im.conversation.SubDomain subDomain) {
        return (subDomain == null ? com.alibaba.wukong.im.conversation.SubDomain.STANDARD : subDomain) == this.subDomain;
    }

    /** A parent groups the conversations whose "parent_cid" extension names it. */
    @Override
    public boolean isParent() {
        return IMServer.getInstance().hasChildren(conversationId);
    }

    /** The entrance named by the "entrance_id" extension. */
    @Override
    public long getEntranceId() {
        try {
            return Long.parseLong(extension.get("entrance_id"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private long ownerId;

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public long getOwnerId() {
        return ownerId;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public int totalMembers() {
        return members.size();
    }

    /** AUTOMATIC puts the group's default picture (extension "groupDefaultIcon") back; CUSTOM sets mediaId. */
    @Override
    public void updateGroupIcon(GroupIconType type, String mediaId, Message sysMsg, com.alibaba.wukong.Callback<com.alibaba.wukong.im.GroupIconObject> callback) {
        if (type == GroupIconType.CUSTOM) {
            extension.put("avatar_media_id", mediaId);
            icon = mediaId;
        } else {
            extension.remove("avatar_media_id");
            icon = extension.get("groupDefaultIcon");
        }
        if (sysMsg != null) {
            messages.add(sysMsg);
        }
        com.alibaba.wukong.im.GroupIconObject result = new com.alibaba.wukong.im.GroupIconObject();
        result.type = type;
        result.groupIcon = icon;
        IMServer.succeed(callback, result);
    }

    @Override
    public void addMembers(List<Long> openIds, Message sysMsg, com.alibaba.wukong.Callback<Void> callback) {
        for (Long openId : openIds) {
            if (openId != null && !members.contains(openId)) {
                members.add(openId);
            }
        }
        if (sysMsg != null) {
            messages.add(sysMsg);
        }
        IMServer.succeed(callback, null);
    }
}
