package com.alibaba.android.dingtalkim.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.android.dingtalk.userbase.model.TeamInviteGuideObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.domain.DDDomain;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkbase.widgets.views.WrapGridView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.adapters.GroupAdminAvatarAdapter;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.chat.member.arg.IMemberFilter;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.permission.PermissionObject;
import java.util.List;
import java.util.Map;
import unnamed.ActivityUtil;
import unnamed.AppContextHolder;
import unnamed.ChatConfig;
import unnamed.ConversationTypeUtils;
import unnamed.DomainUtils;
import unnamed.GroupAdminHelper;
import unnamed.GroupOwnerInfo;
import unnamed.HistoryMsgOptionUtils;
import unnamed.ImSwitches;
import unnamed.Logger2;
import unnamed.MemberInfo;
import unnamed.SpmTracker;
import unnamed.StatisticsLogger;
import unnamed.StringRes5;

/*
 * Group management page for the owner and admins of a group conversation:
 * permission checks, admin list loading and page information.
 */
public class ConversationOwnerManagerActivity extends IMBaseActivity implements
        ConversationSettingContract.View, ToolbarSettingContract.View, IChatSettingHost {
    public Conversation conversation;
    public boolean isCSpaceChecked;
    public boolean cachedCSpaceResult;

    public DingtalkConversation dingtalkConversation;
    public ConversationSettingContract.Presenter conversationSettingPresenter;
    public ToolbarSettingContract.Presenter toolbarSettingPresenter;
    public GroupOwnerInfo ownerMember;

    public DDProgressDialog progressDialog;

    /**
     * Starts at 12 unless reassigned later.
     */
    public int maxAdminCount = 12;

    public boolean isOwner = false;
    /**
     * Starts as ADMIN and isOwner starts false, so role checks such as canTransferOwner see admin
     * rights until these are set otherwise.
     */
    public Member.RoleType currentRole = Member.RoleType.ADMIN;

    // config
    public final boolean isFeatureFourEnabled = ImSwitches.isTopicGroupEnabled();

    /**
     * Static bridges that let the listener and callback classes reach this activity's fields and
     * methods. Each one only forwards to the member it names.
     */
    public static Conversation accessConversation(ConversationOwnerManagerActivity activity) {
        return activity.conversation;
    }

    public static ToggleButton accessSyncFilesToggle(ConversationOwnerManagerActivity activity) {
        return activity.syncFilesToggle;
    }

    public static void invokeApplyValidateSetting(ConversationOwnerManagerActivity activity, boolean enabled) {
        activity.applyValidateSetting(enabled);
    }

    public static ToggleButton accessGroupIdSearchableToggle(ConversationOwnerManagerActivity activity) {
        return activity.groupIdSearchableToggle;
    }

    public static ToggleButton accessForbiddenPrivateChatToggle(ConversationOwnerManagerActivity activity) {
        return activity.forbiddenPrivateChatToggle;
    }

    public static ToggleButton accessBotsToggle(ConversationOwnerManagerActivity activity) {
        return activity.botsToggle;
    }

    public static void invokeShowAdminLimitTip(ConversationOwnerManagerActivity activity) {
        activity.showAdminLimitTip();
    }

    public static void invokeLoadGroupSettings(ConversationOwnerManagerActivity activity) {
        activity.loadGroupSettings();
    }

    public static ToggleButton accessOnlyAdminToggle(ConversationOwnerManagerActivity activity) {
        return activity.onlyAdminToggle;
    }

    public static void invokeApplyOnlyAdminSetting(ConversationOwnerManagerActivity activity, boolean enabled) {
        activity.applyOnlyAdminSetting(enabled);
    }

    public static void invokeLoadConversation(ConversationOwnerManagerActivity activity) {
        activity.loadConversation();
    }

    public static void invokeUpdateMemberPermission(ConversationOwnerManagerActivity activity, int value) {
        activity.updateMemberPermission(value);
    }

    /**
     * Returns the value it stores, so a caller can set the flag and test it in one expression.
     */
    public static boolean setOwnerFlag(ConversationOwnerManagerActivity activity, boolean owner) {
        activity.isOwner = owner;
        return owner;
    }

    public static DDProgressDialog accessProgressDialog(ConversationOwnerManagerActivity activity) {
        return activity.progressDialog;
    }

    public static void invokeDismissProgressDialog(ConversationOwnerManagerActivity activity) {
        activity.dismissProgressDialog();
    }

    public static void invokeInitPermissionSettings(ConversationOwnerManagerActivity activity) {
        activity.initPermissionSettings();
    }

    public static void invokeUpdateConversation(ConversationOwnerManagerActivity activity, Conversation conversation) {
        activity.updateConversation(conversation);
    }

    public static boolean invokeIsConversationValid(ConversationOwnerManagerActivity activity, Conversation conversation) {
        return activity.isConversationValid(conversation);
    }

    public static void invokeRefreshConversation(ConversationOwnerManagerActivity activity, Conversation conversation) {
        activity.refreshConversation(conversation);
    }

    public static void invokeLoadToolbarSettings(ConversationOwnerManagerActivity activity) {
        activity.loadToolbarSettings();
    }

    public static void invokeUpdateInvitePermission(ConversationOwnerManagerActivity activity, int value) {
        activity.updateInvitePermission(value);
    }

    public static void invokeShowTransferConfirm(ConversationOwnerManagerActivity activity) {
        activity.showTransferConfirm();
    }

    public static void invokeRefreshViews(ConversationOwnerManagerActivity activity) {
        activity.refreshViews();
    }

    public static void invokeOnConversationLoaded(ConversationOwnerManagerActivity activity, Conversation conversation) {
        activity.onConversationLoaded(conversation);
    }

    /**
     * A null identity gives false, but profileObject itself is dereferenced and must not be null.
     */
    public static boolean isSameUser(UserProfileObject profileObject, UserIdentityObject userIdentityObject) {
        return userIdentityObject != null && userIdentityObject.uid == profileObject.uid;
    }

    public static void invokeUpdateAtAllPermission(ConversationOwnerManagerActivity activity, int value) {
        activity.updateAtAllPermission(value);
    }

    /**
     * Each permission predicate returns false for a null object. It calls equals on the enum
     * value, so a null permissionGroup also gives false.
     */
    public static boolean isCreateTopicPermission(PermissionObject permissionObject) {
        return permissionObject != null && GroupOperationPermission.CREATE_TOPIC.value().equals(permissionObject.permissionGroup);
    }

    public static void invokeShowOwnerTransferTip(ConversationOwnerManagerActivity activity) {
        activity.showOwnerTransferTip();
    }

    public static boolean isAnnouncementPermission(PermissionObject permissionObject) {
        return permissionObject != null && GroupOperationPermission.GROUP_ANNOUNCEMENT.value().equals(permissionObject.permissionGroup);
    }

    public static void invokeRefreshCSpaceSync(ConversationOwnerManagerActivity activity) {
        activity.refreshCSpaceSync();
    }

    public static boolean isBotsPermission(PermissionObject permissionObject) {
        return permissionObject != null && GroupOperationPermission.GROUP_BOTS.value().equals(permissionObject.permissionGroup);
    }

    public static ToggleButton accessMemberPermissionSwitch(ConversationOwnerManagerActivity activity) {
        return activity.memberPermissionSwitch;
    }

    public static boolean isMeetingPermission(PermissionObject permissionObject) {
        return permissionObject != null && GroupOperationPermission.GROUP_MEETING.value().equals(permissionObject.permissionGroup);
    }

    public static void invokeSaveHistoryOption(ConversationOwnerManagerActivity activity, ShowHistoryMsgOptionModel model) {
        activity.saveHistoryOption(model);
    }

    public static void invokeApplyMemberAddApp(ConversationOwnerManagerActivity activity, boolean enabled) {
        activity.applyMemberAddApp(enabled);
    }

    public static boolean isNotePermission(PermissionObject permissionObject) {
        return permissionObject != null && GroupOperationPermission.GROUP_NOTE.value().equals(permissionObject.permissionGroup);
    }

    public static void invokeUpdateHistoryOptionText(ConversationOwnerManagerActivity activity, ShowHistoryMsgOptionModel model) {
        activity.updateHistoryOptionText(model);
    }

    public static ToggleButton accessOnlyMasterValidateToggle(ConversationOwnerManagerActivity activity) {
        return activity.onlyMasterValidateToggle;
    }

    public static boolean isIconPermission(PermissionObject permissionObject) {
        return permissionObject != null && GroupOperationPermission.MODIFY_GROUP_ICON.value().equals(permissionObject.permissionGroup);
    }

    public static void invokeAddAdmins(ConversationOwnerManagerActivity activity, List list, List list1, boolean enabled) {
        activity.addAdmins(list, list1, enabled);
    }

    public static void invokeRefreshPermissionViews(ConversationOwnerManagerActivity activity) {
        activity.refreshPermissionViews();
    }

    public static boolean isNamePermission(PermissionObject permissionObject) {
        return permissionObject != null && GroupOperationPermission.MODIFY_GROUP_NAME.value().equals(permissionObject.permissionGroup);
    }

    public static GroupAdminAvatarAdapter accessAdminAvatarAdapter(ConversationOwnerManagerActivity activity) {
        return activity.adminAvatarAdapter;
    }

    public static void invokeHandleAdminPicked(ConversationOwnerManagerActivity activity, Intent intent) {
        activity.handleAdminPicked(intent);
    }

    public static boolean isPinPermission(PermissionObject permissionObject) {
        return permissionObject != null && GroupOperationPermission.PIN_MSG.value().equals(permissionObject.permissionGroup);
    }

    public static void invokeShowAdmins(ConversationOwnerManagerActivity activity, List list) {
        activity.showAdmins(list);
    }

    public static void invokeHandleOwnerPicked(ConversationOwnerManagerActivity activity, Intent intent) {
        activity.handleOwnerPicked(intent);
    }

    public static boolean isSendDingPermission(PermissionObject permissionObject) {
        return permissionObject != null && GroupOperationPermission.SEND_DING.value().equals(permissionObject.permissionGroup);
    }

    public static void invokeRefreshBotsSetting(ConversationOwnerManagerActivity activity) {
        activity.refreshBotsSetting();
    }

    public static void invokeShowToast(ConversationOwnerManagerActivity activity, String text) {
        activity.showToast(text);
    }

    public static boolean isSharePermission(PermissionObject permissionObject) {
        return permissionObject != null && GroupOperationPermission.SHARE_GROUP.value().equals(permissionObject.permissionGroup);
    }

    public static void invokeRefreshAdminList(ConversationOwnerManagerActivity activity) {
        activity.refreshAdminList();
    }

    public static boolean isStickPermission(PermissionObject permissionObject) {
        return permissionObject != null && GroupOperationPermission.STICK_MSG_ON_TOP.value().equals(permissionObject.permissionGroup);
    }

    /**
     * Delegates to GroupAdminHelper with currentRole and the `conversation` field. A role or
     * conversation that has not been loaded yet is passed in as it is.
     */
    public final boolean canTransferOwner(boolean z) {
        return GroupAdminHelper.hasRolePermission(currentRole, conversation, z);
    }

    public final void fetchGroupAdmins(ApiEventListener<List<Long>> apiEventListener) {
        // The listener is passed through SpmTracker.wrapListener together with this activity
        // before the admin ids are requested.
        GroupAdminHelper.fetchAdminIds(conversation, SpmTracker.wrapListener(apiEventListener, ApiEventListener.class, this));
    }

    /**
     * Uses the `conversation` field, which must be set before this call.
     */
    public final void loadToolbarSettings() {
        toolbarSettingPresenter.loadToolbarSetting(conversation);
    }

    /**
     * A null owner gives null, not an empty string.
     */
    public final String getOwnerName(GroupOwnerInfo member) {
        if (member == null) {
            return null;
        }
        return member.getName();
    }

    /**
     * Profiles for the given ids are loaded first. Only when that succeeds are the admins added.
     */
    public final void updateGroupAdmins(@NonNull final List<Long> list, final boolean z) {
        loadUserProfiles(list, new ApiEventListener<List<UserProfileObject>>() {

            @Override
            public void onDataReceived(List<UserProfileObject> profiles) {
                // Both the loaded profiles and the ids that were requested are handed on together
                // with the flag.
                ConversationOwnerManagerActivity.invokeAddAdmins(ConversationOwnerManagerActivity.this, profiles, list, z);
            }

            @Override
            public void onException(String str, String str2) {
                // On failure the error is only logged. The admin list is left unchanged and no
                // message is shown here.
                Logger2.e("ConversationOwnerManagerActivity", "update group admin fail when get user profile, code=" + str + ", reason=" + str2);
            }

            @Override
            public void onProgress(Object obj, int i) {
            }
        });
    }

    public final void setupSilentModeEntry() {
        banWordsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored until a conversation wrapper and its inner conversation
                // exist. The wrapper is read again on every call, not cached.
                if (null == getConversationObject(ConversationOwnerManagerActivity.this)
                        || null == getConversationObject(ConversationOwnerManagerActivity.this).mConversation) {
                    return;
                }

                SpmTracker.getStatistics().ctrlClicked("click_group_silent_page");
                Intent intent = new Intent(ConversationOwnerManagerActivity.this, BanWordsActivityV2.class);
                intent.putExtra("conversation", getConversationObject(ConversationOwnerManagerActivity.this).mConversation);
                startActivity(intent);
            }
        });
    }

    public final void setupHistoryOption() {
        // The text is taken from the current history option of the `conversation` field, so that
        // field should be loaded before this is called.
        updateHistoryOptionText(HistoryMsgOptionUtils.getShowHistoryOption(conversation));
    }

    /**
     * The picker is limited to one member and excludes the current user, so the result names a
     * single other member.
     */
    public final void setupTransferOwnerEntry() {
        groupDescPermissionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null == getConversationObject(ConversationOwnerManagerActivity.this)
                        || null == getConversationObject(ConversationOwnerManagerActivity.this).mConversation) {
                    return;
                }

                SpmTracker.getStatistics().ctrlClicked("click_group_transfer_owner");
                Bundle bundle = new Bundle();
                bundle.putString("conversation_id", getConversationObject(ConversationOwnerManagerActivity.this).mConversation.conversationId());
                // A limit of 1 means exactly one member can be chosen as the new owner.
                bundle.putInt("count_limit", 1);
                // The current user cannot pick themself.
                bundle.putBoolean("filter_myself", true);
                // The identify string tags this pick so the result can be told apart from other
                // picker results.
                bundle.putString("activity_identify", "ACTIVITY_IDENTIFY_TRANSMIT");
                bundle.putString("key_pick_member_title", AppContextHolder.getInstance().getContext().getString(StringRes5.conversation_title_transmit));
                // The seed from getSeed() is passed to the picker under the at-seed key.
                bundle.putLong("intent_key_at_seed", getSeed());
                ActivityUtil.startMemberPicker(ConversationOwnerManagerActivity.this, bundle);
            }
        });
    }

    /**
     * Both conditions must hold: the current domain is not restricted, and the conversation counts
     * as a manageable group.
     */
    public final boolean canShowAdminEntry() {
        return !DomainUtils.isRestrictedDomain(DDDomain.getDomain(this)) && ConversationUtils.isManageableGroup(conversation);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Conversation getConversation() {
        // This reads the conversation inside dingtalkConversation, not the `conversation` field,
        // and gives null while the wrapper is unset. The two can differ if only one of them has
        // been assigned.
        return dingtalkConversation == null ? null : dingtalkConversation.mConversation;
    }

    @Nullable
    @Override
    public Map<String, String> getPageArgs() {
        // Page arguments are built from the `conversation` field, so they reflect whatever is
        // loaded at the time of the call.
        return StatisticsLogger.buildPageArgs(conversation);
    }

    @Override
    public String getPageName() {
        return "Chat_DetailSet_GroupManage";
    }

    @Override
    public String getPageSpmCnt() {
        return "a2o5v.12293378";
    }

    /**
     * A restricted group can never be managed here. A service group can be managed only when
     * ChatConfig allows editing its settings, and any other group passes.
     */
    public final boolean canManageGroupSetting() {
        return !ConversationUtils.isRestrictedGroup(conversation, true) && (!ConversationUtils.isServiceGroup(conversation) ||
                ChatConfig.canEditGroupSetting(conversation));
    }

    /**
     * ownerMember must be non-null. Editing is refused in a restricted domain, for an owner that
     * is not valid, or for a special conversation type.
     */
    public final boolean canEditOwnerMember(@NonNull GroupOwnerInfo ownerMember) {
        return !DomainUtils.isRestrictedDomain(DDDomain.getDomain(this)) && ownerMember.isValid() && !ConversationTypeUtils.isSpecialConversation(conversation);
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a missing owner and a blank name both
     * give false.
     */
    public final boolean hasOwnerName() {
        return !TextUtils.isEmpty(getOwnerName(ownerMember));
    }

    @Override
    public void onUpdateMemberAddAppStatus(boolean z) {
        // Sets the toggle state directly from the callback value.
        memberAddAppToggle.setChecked(z);
    }

    /**
     * Kept only to satisfy the interface. It does nothing.
     */
    @Deprecated
    @Override
    public void showAtAllRestrictedToAdmin(boolean z) {
    }

    /**
     * Intentionally a no-op for this page.
     */
    @Override
    public void showInnerOrDeptGroupCanUpgradeToSvcGrp(boolean z) {
    }

    @Override
    public void showSearchableTip(String str) {
        // The searchable tip text replaces whatever groupDescView showed before.
        groupDescView.setText(str);
    }

    /**
     * The passed id is not used. The row is refreshed from the activity's own state instead.
     */
    @Override
    public void showShareGroupId(String str) {
        refreshShareGroupId();
    }

    /**
     * Intentionally a no-op for this page.
     */
    @Override
    public void showUnProcessorTeamInviteGuideModel(TeamInviteGuideObject teamInviteGuideObject) {}

    // The owner name row is only shown when requested and an owner name is known.
    public final void updateOwnerNameRowVisibility(boolean show) {
        ownerNameRow.setVisibility(!show || !hasOwnerName() ? View.GONE : View.VISIBLE);
    }

    public View groupValidateLayout;
    public View groupIdContainer;

    public Button addGroupAdminButton;
    public View groupDescPermissionView;
    public TextView groupDescView;
    public TextView dingtalkPluginText;
    public View enterpriseModifyMemberContainer;
    public ToggleButton mainToggleButton;
    public ToggleButton onlyAdminToggle;
    public ToggleButton onlyMasterValidateToggle;
    public ToggleButton memberPermissionSwitch;
    public View memberInvitePermissionView;
    public TextView memberInvitePermissionText;
    public TextView addMemberPermissionView;
    public TextView addMemberPermissionText;
    public ToggleButton memberAddAppToggle;
    public View atAllPermissionView;
    public TextView atAllPermissionText;
    public View inviteMemberPermissionView;
    public TextView groupRingName;

    public View cspaceSyncView;
    public ToggleButton syncFilesToggle;

    public View banWordsContainer;
    public View botsRow;
    public TextView botsText;
    public ToggleButton botsToggle;
    public View ownerNameRow;
    public ToggleButton groupIdSearchableToggle;
    public TextView messageSendPermissionText;
    public ToggleButton forbiddenPrivateChatToggle;
    public TextView dispatchSettingText;
    public TextView adminCountText;
    public TextView ownerNameText;
    public TextView adminTipText;
    /**
     * Created once with the activity and never replaced, so code holding a reference to it always
     * sees the current adapter.
     */
    public final GroupAdminAvatarAdapter adminAvatarAdapter = new GroupAdminAvatarAdapter();
    public WrapGridView adminAvatarGrid;
    public String groupCid;
    public String conversationTitle;

    public TextView disbandText;

    /**
     * Member filter for the picker, built on the current admin profiles. It reports true for a
     * null member and for any member whose uid matches one of those profiles, and false for
     * everyone else.
     */
    public static class MemberFilterImpl implements IMemberFilter {
        /**
         * A fixed serialVersionUID keeps serialized filters readable as long as this value and the
         * field layout stay unchanged.
         */
        private static final long serialVersionUID = 4784003663526672266L;

        private final List<UserProfileObject> mAdminProfiles;

        public MemberFilterImpl(List<UserProfileObject> adminProfiles) {
            this.mAdminProfiles = adminProfiles;
        }

        /**
         * A null profile entry never matches. memberInfo is non-null here because filter() checks
         * it first.
         */
        private static boolean matchesProfile(MemberInfo memberInfo, UserProfileObject userProfileObject) {
            return userProfileObject != null && userProfileObject.uid == memberInfo.getUid();
        }

        @Override
        public boolean filter(MemberInfo memberInfo) {
            // A null member is reported as filtered rather than passed on to the uid comparison.
            if (memberInfo == null) return true;
            // Matching is by uid only, so a member with the same uid as any admin profile counts,
            // whatever its other fields hold.
            if (ListUtils.findFirst(mAdminProfiles, userProfileObject -> matchesProfile(memberInfo, userProfileObject)) != null) return true;
            return false;
        }
    }
}
