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
    // part 03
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
}
