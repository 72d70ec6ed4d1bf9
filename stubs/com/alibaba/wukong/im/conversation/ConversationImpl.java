// Stands in for the IM SDK's (com.alibaba.wukong.im.conversation) conversation record as this device
// and the in-process IMServer keep it: kind, members, owner, icon, extensions, its state on this device
// (absent, parent, offline, not yet synced, burn), unread count, last message, red point times and
// local extras. Its messages are kept in the device's message store (ImServiceLocator).
package com.alibaba.wukong.im.conversation;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.impl.IMServer;
import com.alibaba.wukong.im.message.MessageImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImServiceLocator;

public class ConversationImpl implements Conversation {
    private final String cid;
    private String title;
    private String icon;
    private int type;
    private long tag;
    private long ownerId;
    private SubDomain subDomain = SubDomain.STANDARD;
    /** The members' open ids. */
    private final List<Long> members = new ArrayList<>();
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
        return icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    @Override
    public int type() {
        return type;
    }

    public long getTag() {
        return tag;
    }

    public void setTag(long tag) {
        this.tag = tag;
    }

    @Override
    public long tag() {
        return tag;
    }

    public Map<String, String> getExtension() {
        return extension;
    }

    /** The members' open ids. */
    public List<Long> getMembers() {
        return members;
    }

    @Override
    public int totalMembers() {
        return members.size();
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    @Override
    public long getOwnerId() {
        return ownerId;
    }

    public void setSubDomain(SubDomain subDomain) {
        this.subDomain = subDomain;
    }

    @Override
    public boolean canDisplayBySubDomain(SubDomain subDomain) {
        return (subDomain == null ? SubDomain.STANDARD : subDomain) == this.subDomain;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /** Its messages held on this device, oldest first. */
    public List<Message> getMessages() {
        return Collections.<Message>unmodifiableList(ImServiceLocator.getInstance().getMessageManager().listMessages(cid));
    }

    /** Keeps the message in the device's message store as one of this conversation's, and as its last when newest. */
    public void addMessage(Message message) {
        if (!(message instanceof MessageImpl)) {
            return;
        }
        MessageImpl m = (MessageImpl) message;
        ImServiceLocator.getInstance().getMessageManager().addMessages(cid, Collections.singletonList(m), com.alibaba.wukong.im.MessageListener.DataType.SYNC);
        if (lastMessage == null || lastMessage.createdAt() <= m.createdAt()) {
            lastMessage = m;
        }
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

    /** A parent is held as one, or groups the conversations whose "parent_cid" extension names it. */
    @Override
    public boolean isParent() {
        return parent || IMServer.getInstance().hasChildren(cid);
    }

    @Override
    public boolean isSingleChat() {
        return type == 1;
    }

    /** A single chat's other member: the uid of its id "uidA:uidB" that is not the signed-in user's. */
    @Override
    public long getPeerId() {
        if (type != 1) {
            return 0;
        }
        String[] uids = cid.split(":");
        return Long.parseLong(uids[0]) == com.alibaba.wukong.im.IMEngine.getUid() ? Long.parseLong(uids[1]) : Long.parseLong(uids[0]);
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

    /** The entrance named by the "entrance_id" extension. */
    @Override
    public long getEntranceId() {
        try {
            return Long.parseLong(extension.get("entrance_id"));
        } catch (NumberFormatException e) {
            return 0L;
        }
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
            addMessage(sysMsg);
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
            addMessage(sysMsg);
        }
        IMServer.succeed(callback, null);
    }

    // group owner settings
    private final Map<String, com.alibaba.wukong.im.permission.PermissionObject> permissions = new java.util.LinkedHashMap<>();
    private ConversationStatus status = ConversationStatus.NORMAL;

    @Override
    public ConversationStatus status() {
        return status;
    }

    /** The group's members are told of the change, as the sync stream does. */
    @Override
    public void updateExtension(Map<String, String> values, com.alibaba.wukong.Callback<Void> callback) {
        IMServer.getInstance().updateExtension(cid, values);
        IMServer.succeed(callback, null);
    }

    @Override
    public void updateAtAllType(int type, com.alibaba.wukong.Callback<Void> callback) {
        extension.put("atAllType", String.valueOf(type));
        IMServer.succeed(callback, null);
    }

    @Override
    public synchronized List<com.alibaba.wukong.im.permission.PermissionObject> getAllPermission() {
        return new ArrayList<>(permissions.values());
    }

    @Override
    public synchronized void updatePermission(com.alibaba.wukong.im.permission.PermissionObject permission, com.alibaba.wukong.Callback<Void> callback) {
        if (permission == null || permission.permissionGroup == null) {
            IMServer.fail(callback, IMServer.ERR_PARAM, "no permission");
            return;
        }
        permissions.put(permission.permissionGroup, new com.alibaba.wukong.im.permission.PermissionObject(permission.permissionGroup, permission.status));
        IMServer.succeed(callback, null);
        ((com.alibaba.wukong.im.impl.ConversationServiceImpl) com.alibaba.wukong.im.IMEngine.getIMService(com.alibaba.wukong.im.ConversationService.class)).notifyPermissionChange(this);
    }

    @Override
    public void setOnlyOwnerModifiable(boolean onlyOwner, com.alibaba.wukong.Callback<Void> callback) {
        extension.put("only_owner_modifiable", onlyOwner ? "1" : "0");
        IMServer.succeed(callback, null);
    }

    /** The group's members are told of the change (onBanWordsChanged). */
    @Override
    public void updateBanWords(boolean banned, com.alibaba.wukong.Callback<Void> callback) {
        extension.put("banned", banned ? "1" : "0");
        ((com.alibaba.wukong.im.impl.ConversationServiceImpl) com.alibaba.wukong.im.IMEngine.getIMService(com.alibaba.wukong.im.ConversationService.class)).notifyBanWordsChange(this);
        IMServer.succeed(callback, null);
    }

    @Override
    public void updateJoinValidationType(JoinValidationType type, com.alibaba.wukong.Callback<Void> callback) {
        extension.put("joinValidationType", type == JoinValidationType.ONLY_MASTER ? "1" : "0");
        IMServer.succeed(callback, null);
    }

    /** Only a member of the group can become its owner. */
    @Override
    public void updateOwner(long newOwnerId, Message sysMsg, com.alibaba.wukong.Callback<Void> callback) {
        if (!members.contains(newOwnerId)) {
            IMServer.fail(callback, IMServer.ERR_PARAM, "not a member");
            return;
        }
        ownerId = newOwnerId;
        if (sysMsg != null) {
            addMessage(sysMsg);
        }
        IMServer.succeed(callback, null);
    }

    @Override
    public void disband(com.alibaba.wukong.Callback<Void> callback) {
        status = ConversationStatus.DISBAND;
        IMServer.succeed(callback, null);
    }
}
