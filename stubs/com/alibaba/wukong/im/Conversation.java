// Stands in for the IM SDK's conversation (com.alibaba.wukong.im): a chat the user takes part in.
package com.alibaba.wukong.im;

import java.util.Map;
import java.io.Serializable;

public interface Conversation extends Serializable {

    String conversationId();

    String title();

    /** The group's icon (media id or url); null for none. */
    default String groupIcon() {
        return null;
    }

    /** The server-side extension value under key; null if none. */
    String extension(String key);

    Map<String, String> extension();

    /** Sets the server-side extension values (a null value removes its key). */
    void updateExtension(Map<String, String> values, com.alibaba.wukong.Callback<Void> callback);

    /** Values this device keeps on the conversation. */
    Map<String, String> localExtras();

    void updateLocalExtras(String key, String value);

    /** Keeps each of the given values on this device, under its key. */
    default void updateLocalExtrasByKeys(Map<String, String> extras) {
        for (Map.Entry<String, String> e : extras.entrySet()) {
            updateLocalExtras(e.getKey(), e.getValue());
        }
    }

    /** The conversation's picture (a media id or URL); null if none. */
    String icon();

    /** Unread messages of the current user in it. */
    default int unreadMessageCount() {
        return 0;
    }

    /** Marks every message read for the current user. */
    default void resetUnreadCount() {
    }

    /** The kind tag the server put on it (0 for none). */
    default long tag() {
        return 0L;
    }

    /** Its newest message; null when it has none. */
    default Message latestMessage() {
        return null;
    }

    /** Whether the server marked it for sync only. */
    default boolean isSyncMarked() {
        return false;
    }

    /** Whether it is a one-to-one chat. */
    default boolean isSingleChat() {
        return false;
    }

    /** Whether it groups child conversations. */
    default boolean isParent() {
        return false;
    }

    /** Whether it is the current user's chat with themself. */
    default boolean isMeToMeChat() {
        return false;
    }

    /** Whether it can be shown in that sub-domain. */
    default boolean canDisplayBySubDomain(com.alibaba.wukong.im.conversation.SubDomain subDomain) {
        return true;
    }

    /** The id of the entrance (aggregated list) the conversation is shown under; 0 for none. */
    default long getEntranceId() {
        return 0L;
    }

    /** The value this device keeps under key; null if none. */
    default String localExtras(String key) {
        Map<String, String> extras = localExtras();
        return extras == null ? null : extras.get(key);
    }

    /** The current user's own setting under key (e.g. "pinnedStatus"); null if none. */
    default String privateExtension(String key) {
        return null;
    }

    /** The name the current user gave the conversation; null for none. */
    default String alias() {
        return null;
    }

    /** Whether new messages notify the user (false when muted). */
    default boolean isNotificationEnabled() {
        return true;
    }

    /** Asks the server for the conversation's latest settings. */
    default void checkUpdateConfigInfo() {
    }

    /** The kind: 1 single chat, 2 group (0 when unknown). */
    default int type() {
        return 0;
    }

    /** The uid of the group's owner (0 for none). */
    /** The other member of a single chat; 0 for a group or when unknown. */
    default long getPeerId() {
        return 0;
    }

    default long getOwnerId() {
        return 0L;
    }

    /** How many members the conversation has. */
    default int totalMembers() {
        return 0;
    }

    /** How a group gets its picture: AUTOMATIC is the group's default one, CUSTOM one set by hand. */
    enum GroupIconType {
        AUTOMATIC,
        CUSTOM
    }

    /** Mutes (banned) or unmutes all members of the group (extension "banned" "1"). */
    default void updateBanWords(boolean banned, com.alibaba.wukong.Callback<Void> callback) {
        if (callback != null) {
            callback.onException("unsupported", "conversation not held by the server");
        }
    }

    /** Whether only the owner and admins may change the group's name and picture (extension "only_owner_modifiable" "1"). */
    default boolean getOnlyOwnerModifiable() {
        return "1".equals(extension("only_owner_modifiable"));
    }

    /** Sets the group's picture (mediaId for CUSTOM), announced with sysMsg; the callback gets the new picture. */
    default void updateGroupIcon(GroupIconType type, String mediaId, Message sysMsg, com.alibaba.wukong.Callback<GroupIconObject> callback) {
        if (callback != null) {
            callback.onException("unsupported", "conversation not held by the server");
        }
    }

    /** Adds the users (open ids) to the group, announced with sysMsg (null for none). */
    default void addMembers(java.util.List<Long> openIds, Message sysMsg, com.alibaba.wukong.Callback<Void> callback) {
        if (callback != null) {
            callback.onException("unsupported", "conversation not held by the server");
        }
    }

    // group owner settings
    /** Where the current user stands in the conversation. */
    enum ConversationStatus {
        NORMAL,
        QUIT,
        KICKOUT,
        DISBAND
    }

    /** Who approves join requests: nobody (NONE) or only the owner and admins (ONLY_MASTER). */
    enum JoinValidationType {
        NONE,
        ONLY_MASTER
    }

    default ConversationStatus status() {
        return ConversationStatus.NORMAL;
    }

    /** The group's number that others search it by (extension "groupId"); 0 for none. */
    default long groupId() {
        try {
            return Long.parseLong(extension("groupId"));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The most members the group may have (extension "memberLimit"); 0 when unknown. */
    default int getMemberLimit() {
        try {
            return Integer.parseInt(extension("memberLimit"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Who may @all: 1 only the owner and admins, 0 every member (extension "atAllType"). */
    default int getAtAllType() {
        return "1".equals(extension("atAllType")) ? 1 : 0;
    }

    default void updateAtAllType(int type, com.alibaba.wukong.Callback<Void> callback) {
        if (callback != null) {
            callback.onException("unsupported", "conversation not held by the server");
        }
    }

    /** The group's permissions that were set; empty when none. */
    default java.util.List<com.alibaba.wukong.im.permission.PermissionObject> getAllPermission() {
        return new java.util.ArrayList<>();
    }

    /** The permission of that group; null when it was never set. */
    default com.alibaba.wukong.im.permission.PermissionObject getPermissionObject(String permissionGroup) {
        for (com.alibaba.wukong.im.permission.PermissionObject permission : getAllPermission()) {
            if (permission != null && permissionGroup != null && permissionGroup.equals(permission.permissionGroup)) {
                return permission;
            }
        }
        return null;
    }

    default void updatePermission(com.alibaba.wukong.im.permission.PermissionObject permission, com.alibaba.wukong.Callback<Void> callback) {
        if (callback != null) {
            callback.onException("unsupported", "conversation not held by the server");
        }
    }

    default void setOnlyOwnerModifiable(boolean onlyOwner, com.alibaba.wukong.Callback<Void> callback) {
        if (callback != null) {
            callback.onException("unsupported", "conversation not held by the server");
        }
    }

    /** ONLY_MASTER when the extension "joinValidationType" is "1". */
    default JoinValidationType joinValidationType() {
        return "1".equals(extension("joinValidationType")) ? JoinValidationType.ONLY_MASTER : JoinValidationType.NONE;
    }

    default void updateJoinValidationType(JoinValidationType type, com.alibaba.wukong.Callback<Void> callback) {
        if (callback != null) {
            callback.onException("unsupported", "conversation not held by the server");
        }
    }

    /** Makes newOwnerId the group's owner, announced with sysMsg. */
    default void updateOwner(long newOwnerId, Message sysMsg, com.alibaba.wukong.Callback<Void> callback) {
        if (callback != null) {
            callback.onException("unsupported", "conversation not held by the server");
        }
    }

    /** Keeps each of the given values on this device, under its key. */
    default void updateLocalExtras(Map<String, String> extras) {
        updateLocalExtrasByKeys(extras);
    }

    /** Ends the group for every member. */
    default void disband(com.alibaba.wukong.Callback<Void> callback) {
        if (callback != null) {
            callback.onException("unsupported", "conversation not held by the server");
        }
    }

    /** Drops the conversation from this device. */
    default void remove() {
    }

    /** Asks the server for the conversation's latest state. */
    default void sync() {
    }
}
