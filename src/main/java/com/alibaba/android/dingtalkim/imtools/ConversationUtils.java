package com.alibaba.android.dingtalkim.imtools;

import unnamed.R;

/**
 * Facts about conversations that the IM pages show.
 */
public final class ConversationUtils {
    private ConversationUtils() {
    }

    /** The corner icon of a group that belongs to an enterprise. */
    public static int getEnterpriseIconRes(long orgId) {
        return R.drawable.enterprise_cornor_icon_for_session_fragment;
    }

    /** Shows the group's avatar (its icon, its title standing in) in avatarView. */
    public static void showGroupAvatar(com.alibaba.android.dingtalkbase.widgets.AvatarImageView avatarView, com.alibaba.android.dingtalkim.base.model.DingtalkConversation conversation, android.view.View listView) {
        if (avatarView == null || conversation == null || conversation.mConversation == null) {
            return;
        }
        avatarView.showAvatar(conversation.mConversation.title(), conversation.mConversation.icon(), listView);
    }

    /** The title a conversation is shown under; "" for none. */
    public static String getConversationTitle(com.alibaba.android.dingtalkim.base.model.DingtalkConversation conversation) {
        if (conversation == null || conversation.mConversation == null || conversation.mConversation.title() == null) {
            return "";
        }
        return conversation.mConversation.title();
    }

    /** The title a conversation is shown under; "" for none. */
    public static String getConversationTitle(com.alibaba.wukong.im.Conversation conversation) {
        return conversation == null || conversation.title() == null ? "" : conversation.title();
    }

    /** The id of the conversation a display wrapper shows; null for none. */
    public static String getConversationId(com.alibaba.android.dingtalkim.base.model.DingtalkConversation conversation) {
        return conversation == null || conversation.mConversation == null ? null : conversation.mConversation.conversationId();
    }

    /** Whether the conversation is the entrance of an aggregated message list (extension "agg_entrance" "1"). */
    public static boolean isAggregationEntrance(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("agg_entrance"));
    }

    /** The other member of a one-to-one chat id "uidA:uidB" (the one that is not the signed-in user); 0 if none. */
    public static long getPeerUid(String cid) {
        if (cid == null || !cid.contains(":")) {
            return 0L;
        }
        long me = com.alibaba.wukong.im.IMEngine.getUid();
        for (String uid : cid.split(":")) {
            long value = unnamed.NumberParser.parseLongSafe(uid);
            if (value != me) {
                return value;
            }
        }
        return me;
    }

    /** The page a business conversation opens at instead of the chat (extension "biz_url"); null for none. */
    public static String getBizUrl(com.alibaba.wukong.im.Conversation conversation) {
        return conversation == null ? null : conversation.extension("biz_url");
    }

    /** The custom page a conversation opens at (extension "custom_page_url"); null for none. */
    public static String getCustomPageUrl(com.alibaba.wukong.im.Conversation conversation) {
        return conversation == null ? null : conversation.extension("custom_page_url");
    }

    /** Notes on the device when the conversation's custom page was last opened. */
    public static void prepareCustomPage(com.alibaba.wukong.im.Conversation conversation) {
        conversation.updateLocalExtras("custom_page_opened", String.valueOf(System.currentTimeMillis()));
    }

    /** Whether the conversation must not open inside the odyssey shell (extension "odyssey_excluded" "1"). */
    public static boolean isOdysseyExcluded(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("odyssey_excluded"));
    }

    /** Whether the conversation opens as a bottom sheet (extension "bottom_sheet" "1"). */
    public static boolean isBottomSheetConversation(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("bottom_sheet"));
    }

    /** Whether the conversation is the list of the boss's messages (extension "boss" "1"). */
    public static boolean isBossConversation(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("boss"));
    }

    /** The page a message of a scheme conversation opens at (extension "msg_url"); null without a message. */
    public static String getMessageUrl(com.alibaba.wukong.im.Conversation conversation, com.alibaba.wukong.im.Message message) {
        return conversation == null || message == null ? null : conversation.extension("msg_url");
    }

    /** Marks the conversation read for the given view. */
    public static void markRead(com.alibaba.wukong.im.Conversation conversation, com.alibaba.wukong.im.message.MessageViewEnum.VIEW_BIZ view) {
        conversation.resetUnreadCount();
    }

    /** The title a conversation is shown under; "" for none. */
    public static String getDisplayTitle(com.alibaba.wukong.im.Conversation conversation) {
        return getConversationTitle(conversation);
    }

    /** The title of the conversation of this id as kept in memory; "" when it is not known. */
    public static String getDisplayTitle(String cid) {
        com.alibaba.wukong.im.ConversationService service =
                com.alibaba.wukong.im.IMEngine.getIMService(com.alibaba.wukong.im.ConversationService.class);
        return getConversationTitle(service == null || cid == null ? null : service.getConversationFromMemory(cid));
    }

    /** Whether member names open the conversation's own profile page (extension "custom_profile" "1"). */
    public static boolean isCustomProfileConversation(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("custom_profile"));
    }

    /** The organisation of an org group (extension "orgId"); 0 for none. */
    public static long getOrgId(com.alibaba.wukong.im.Conversation conversation) {
        String value = conversation == null ? null : conversation.extension("orgId");
        try {
            return value == null ? 0L : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** Whether the group belongs to an organisation. */
    public static boolean isOrgGroup(com.alibaba.wukong.im.Conversation conversation) {
        return getOrgId(conversation) > 0;
    }

    /** Whether members of the group may not add the user as a friend (extension "forbid_add_friend" "1", the owner excepted). */
    public static boolean isAddFriendForbidden(com.alibaba.wukong.im.Conversation conversation, long uid) {
        return conversation != null && "1".equals(conversation.extension("forbid_add_friend")) && conversation.getOwnerId() != uid;
    }

    /** Whether the current user may still @ members where @ is restricted: the owner may. */
    public static boolean isAtAllowed(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && conversation.getOwnerId() == com.alibaba.wukong.im.IMEngine.getUid();
    }

    /** Whether the current user may remove members: the owner of a group may. */
    public static boolean canRemoveMember(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && !conversation.isSingleChat() && conversation.getOwnerId() == com.alibaba.wukong.im.IMEngine.getUid();
    }

    /** Which name members are shown under in the conversation: groups show the group nickname first. */
    public static com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts.NAME_SCHEME getNameScheme(com.alibaba.wukong.im.Conversation conversation, com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts.NAME_SCHEME_CATEGORY category) {
        return conversation != null && conversation.type() == 2
                ? com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts.NAME_SCHEME.GROUP_NICK_FIRST
                : com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts.NAME_SCHEME.PLAIN;
    }

    /** The organisation (corp id) a conversation belongs to (extension "corpId"); null for none. */
    public static String getCorpId(com.alibaba.wukong.im.Conversation conversation) {
        return conversation == null ? null : conversation.extension("corpId");
    }

    /** The other member of a one-to-one chat; 0 if none. */
    public static long getPeerUid(com.alibaba.wukong.im.Conversation conversation) {
        return conversation == null ? 0L : getPeerUid(conversation.conversationId());
    }

    /** The media id of the picture set by hand on the group (extension "avatar_media_id"); null for none. */
    public static String getAvatarMediaId(com.alibaba.wukong.im.Conversation conversation) {
        return conversation == null ? null : conversation.extension("avatar_media_id");
    }

    /** Whether anyone may join the group without the owner's approval (extension "open_join" "1"). */
    public static boolean isOpenJoin(com.alibaba.android.dingtalkim.base.model.DingtalkConversation conversation) {
        return conversation != null && conversation.mConversation != null
                && "1".equals(conversation.mConversation.extension("open_join"));
    }

    /** Whether the conversation lives under a parent one (its "parent_cid" extension). */
    public static boolean isSubConversation(com.alibaba.wukong.im.Conversation conversation) {
        return unnamed.SubConversationChecks.isSubConversation(conversation);
    }

    /** Whether messages of the conversation are kept out of automatic handling (voice to text): a message outside any conversation. */
    public static boolean isExcludedConversation(com.alibaba.wukong.im.Conversation conversation) {
        return conversation == null;
    }

    // rich edit
    /** Whether pictures picked for the conversation are capped by the configured count (groups, not single chats). */
    public static boolean shouldLimitImageCount(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && !conversation.isSingleChat();
    }

    // chat header
    /** Whether the conversation draws its title in its own style (extension "title_style"). */
    public static boolean isCustomTitleStyle(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && !android.text.TextUtils.isEmpty(conversation.extension("title_style"));
    }

    /** Whether editing sent messages is off in the conversation (its "edit_forbidden" extension is "1"). */
    public static boolean isEditForbidden(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("edit_forbidden"));
    }

    /** Whether the group lets its members edit sent messages (its "group_edit" extension is not "0"). */
    public static boolean isGroupEditAllowed(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && !"0".equals(conversation.extension("group_edit"));
    }

    // group owner settings
    /** The scene a system message of the conversation is built for: 2 for a group, 1 otherwise. */
    public static int getSystemMessageScene(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && conversation.type() == 2 ? 2 : 1;
    }

    /** Whether the group has plugins set on it (extension "plugins"). */
    public static boolean hasPluginExtension(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && !android.text.TextUtils.isEmpty(conversation.extension("plugins"));
    }

    /** Whether only the owner may manage the group (extension "ownerOnly" "1"). */
    public static boolean isOwnerOnlyGroup(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("ownerOnly"));
    }

    /** Only the owner may disband a group. */
    public static boolean canShowDisband(com.alibaba.wukong.im.Conversation conversation, com.alibaba.wukong.im.Member.RoleType role) {
        return conversation != null && conversation.type() == 2 && role == com.alibaba.wukong.im.Member.RoleType.MASTER;
    }

    /** Whether one pays to enter the group (extension "payIntoGroup" "1"). */
    public static boolean isPayIntoGroup(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("payIntoGroup"));
    }

    /** Whether disbanding the group first needs a check (an org group). */
    public static boolean needsDisbandCheck(com.alibaba.wukong.im.Conversation conversation) {
        return isOrgGroup(conversation);
    }

    /** Whether members of the group may not add each other as friends (extension "forbid_add_friend" "1"). */
    public static boolean isAddFriendForbidden(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("forbid_add_friend"));
    }

    /** Whether the add-friend switch is described as the owner's rule (an org group). */
    public static boolean useOwnerAddFriendDesc(com.alibaba.wukong.im.Conversation conversation) {
        return isOrgGroup(conversation);
    }

    /** Whether members may only chat one-to-one with the admins (extension "singleChatWithAdminOnly" "1"). */
    public static boolean isPrivateChatToAdminForbidden(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("singleChatWithAdminOnly"));
    }

    /** The group's description (extension "groupDesc"); null for none. */
    public static String getGroupDesc(com.alibaba.wukong.im.Conversation conversation) {
        return conversation == null ? null : conversation.extension("groupDesc");
    }

    /** Keeps the group's new description on it. */
    public static void updateGroupDesc(com.alibaba.wukong.im.Conversation conversation, String desc) {
        if (conversation != null && conversation.extension() != null) {
            conversation.extension().put("groupDesc", desc);
        }
    }

    /** Whether the group may not be shared (extension "shareForbidden" "1"). */
    public static boolean isShareForbidden(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("shareForbidden"));
    }

    /** Whether the group belongs to an industry solution (extension "industry" set). */
    public static boolean isIndustryConversation(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && !android.text.TextUtils.isEmpty(conversation.extension("industry"));
    }

    /** The name of the group's org (extension "orgName"); null for none. */
    public static String getOrgName(com.alibaba.wukong.im.Conversation conversation) {
        return conversation == null ? null : conversation.extension("orgName");
    }

    /** Whether the group has a space of its own (extension "newCSpaceIdIM"). */
    public static boolean isCSpaceConversation(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && conversation.extension("newCSpaceIdIM") != null;
    }

    public static String getCSpaceId(com.alibaba.android.dingtalkim.base.model.DingtalkConversation conversation) {
        return conversation == null || conversation.mConversation == null ? null : conversation.mConversation.extension("newCSpaceIdIM");
    }

    /** Whether the group's settings can be managed: a group that is not held under an entrance of others. */
    public static boolean isManageableGroup(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && conversation.type() == 2 && !conversation.isParent();
    }

    /** Whether the group's settings are locked (extension "settingRestricted" "1"); ownerOnly also counts an owner-only group. */
    public static boolean isRestrictedGroup(com.alibaba.wukong.im.Conversation conversation, boolean ownerOnly) {
        return conversation != null && ("1".equals(conversation.extension("settingRestricted")) || (ownerOnly && isOwnerOnlyGroup(conversation)));
    }

    /** Whether the group is a service group (extension "serviceGroup" "1"). */
    public static boolean isServiceGroup(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("serviceGroup"));
    }

    // chat emotions
    /** Whether the group turned the chaos (celebration) scenes off (extension "chaos_disabled" "1"). */
    public static boolean isChaosDisabled(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("chaos_disabled"));
    }

    /** Whether the server limits chaos scenes in the conversation (extension "chaos_limited" "1"). */
    public static boolean isChaosLimited(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("chaos_limited"));
    }

    // chat rich input
    /** Whether the conversation's input has no toolbar ("hide_input_toolbar" extension "1"). */
    public static boolean isRichInputToolbarHidden(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("hide_input_toolbar"));
    }

    /** A secret chat ("secret" extension "1"). */
    public static boolean isSecretConversation(com.alibaba.wukong.im.Conversation conversation) {
        return conversation != null && "1".equals(conversation.extension("secret"));
    }

    /** An encrypted chat ("encrypt" extension "1"); a secret chat counts as one when withSecret. */
    public static boolean isEncryptConversation(com.alibaba.wukong.im.Conversation conversation, boolean withSecret) {
        return conversation != null && ("1".equals(conversation.extension("encrypt")) || withSecret && isSecretConversation(conversation));
    }
}
