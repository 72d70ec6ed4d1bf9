package com.alibaba.android.dingtalkim.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.livebase.LiveInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.domain.DDDomain;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.adapters.GroupAdminAvatarAdapter;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$Presenter;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$View;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$Presenter;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$View;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.permission.PermissionObject;
import com.alibaba.wukong.im.permission.PermissionStatus;
import java.util.List;
import unnamed.AppContextHolder;
import unnamed.ChatConfig;
import unnamed.ChatFeatureFlags;
import unnamed.ChatSettingPlugin;
import unnamed.ColorRes;
import unnamed.ConversationChecks;
import unnamed.ConversationSettingPresenter;
import unnamed.DeviceUtils;
import unnamed.DomainUtils;
import unnamed.GroupAdminHelper;
import unnamed.GroupDescriptionManager;
import unnamed.IdRes3;
import unnamed.LayoutRes3;
import unnamed.ListUtils2;
import unnamed.PageLifecycleObserver;
import unnamed.SpmTracker;
import unnamed.StringRes5;
import unnamed.ToolbarSettingModel;
import unnamed.ToolbarSettingPresenter;

public class ConversationOwnerManagerActivity extends IMBaseActivity
        implements ConversationSettingContract$View,
        ToolbarSettingContract$View, IChatSettingHost {
    /**
     * When a dispatch is registered for a method's key, every method here forwards its arguments
     * (this first) and returns at once, skipping its own body. Each key is matched as a string, so
     * each method's key must stay unique and unchanged.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * Together with cachedCSpaceResult, backs isCSpaceEnabledCached; false means no result has
     * been computed yet.
     */
    public boolean isCSpaceChecked;
    public boolean cachedCSpaceResult;
    public TextView adminCountView;
    public DDProgressDialog progressDialog;
    public TextView descriptionText;
    public ConversationSettingContract$Presenter conversationSettingPresenter;
    public ToolbarSettingContract$Presenter toolbarSettingPresenter;
    public TextView addMemberPermissionView;

    /**
     * "groupRingId" extension of the conversation
     */
    public String conversationTitle;
    public ToolbarSettingModel ownerMember;
    public TextView inviteMemberPermissionView;
    public ChatSettingPlugin chatSettingPlugin;
    public TextView groupBotsSubtitle;
    public GroupDescriptionManager descriptionManager;
    public TextView groupDescView;
    public List<PageLifecycleObserver> lifecycleListeners;
    public TextView memberInvitePermissionText;
    public TextView atAllSubtitle;
    public TextView atAllPermissionView;
    public TextView groupLiveSubtitle;
    public String groupCid;
    public TextView bannerTextView;
    public TextView editGroupInfoPermissionView;
    public TextView atAllPermissionText;
    public View enterGroupTypeContainer;
    public TextView groupIdText;
    public TextView groupNameTextView;
    public View groupValidateLayout;
    public ToggleButton onlyMasterValidateToggle;
    public View cspaceSyncView;
    public ToggleButton onlyAdminToggle;
    public TextView toolbarHint;
    public DingtalkConversation dingtalkConversation;
    public View memberAddAppLayout;
    public ToggleButton syncFilesToggle;
    public View groupTemplateContainer;
    public View groupIdContainer;
    public Conversation conversation;
    public View ownerTransferContainer;
    public TextView groupDescPermissionView;
    public TextView groupRingName;
    public View bannedLayout;
    public ToggleButton mainToggleButton;
    public TextView mediaPermissionText;
    public View banWordsContainer;
    public View enterpriseModifyMemberContainer;

    /**
     * Upper limit of admins, replaced by the configured value when one is set
     */
    public int adminCountLimit = 12;

    public final GroupAdminAvatarAdapter adminAvatarAdapter = new GroupAdminAvatarAdapter();

    /**
     * Starts as ADMIN. This default decides whether onCreate checks ownership and whether
     * updateAdminManageVisibility adds the admin-only settings.
     */
    public Member.RoleType currentRole = Member.RoleType.ADMIN;

    /**
     * Both flags are read once when the activity is constructed and do not change while the page
     * is open.
     */
    public final boolean isChatConfigEnabled = ChatConfig.isEnabled();

    public final boolean isAllowOwnerOnlySetting = DeviceUtils.isOwnerOnlySettingSupported();

    public final void updateAdminCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1381645627")) {
            surgeon.surgeon$dispatch("1381645627", new Object[]{this});
            return;
        }
        // Shows the admin count against the limit. With 3 admins and no configured limit, the
        // template gets 3 and 12.
        int adminCount = ListUtils2.size(adminAvatarAdapter.getItems());
        String text = String.format(getString(StringRes5.dt_group_admin_count_template),
                Integer.valueOf(adminCount), Integer.valueOf(adminCountLimit));
        adminCountView.setText(text);
    }

    public final void dismissProgressDialog() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-640429966")) {
            surgeon.surgeon$dispatch("-640429966", new Object[]{this});
            return;
        }
        Dialog dialog = progressDialog;
        // progressDialog is nulled in onDestroy, so this becomes a no-op after the page is
        // destroyed.
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final boolean isTagConversation() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1340853313")) {
            return (Boolean) surgeon.surgeon$dispatch("1340853313", new Object[]{this});
        }
        // Short-circuits on a null wrapper. Needs a group conversation whose tag() equals 2.
        return dingtalkConversation != null && ConversationChecks.isGroupConversation(dingtalkConversation.mConversation)
                && 2L == dingtalkConversation.mConversation.tag();
    }

    public final void updateAdminManageVisibility() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "210086472")) {
            surgeon.surgeon$dispatch("210086472", new Object[]{this});
            return;
        }
        // The description is made visible first and then passed to hideViewIfRestricted, so a
        // restriction wins. Swapping these two calls would show the description when it should be
        // hidden.
        setViewVisibility(findViewById(IdRes3.ll_group_admin_manage_container), true);

        setViewVisibility(descriptionText, true);
        hideViewIfRestricted(descriptionText);

        // Roles other than MASTER and ADMIN get only the shared views above.
        if (currentRole != Member.RoleType.MASTER && currentRole != Member.RoleType.ADMIN) {
            return;
        }
        initAdminOnlySettings();
    }

    public final boolean isCurrentConversation(Conversation other) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "505236959")) {
            return (Boolean) surgeon.surgeon$dispatch("505236959", new Object[]{this, other});
        }
        // False when either side is null or the current id is null. equals is called on the
        // current id, so a null id on other gives false.
        if (other != null && dingtalkConversation != null) {
            Conversation current = dingtalkConversation.mConversation;
            if (current != null && current.conversationId() != null
                    && dingtalkConversation.mConversation.conversationId().equals(other.conversationId())) {
                return true;
            }
        }
        return false;
    }

    public final void addAdmins(final List<UserProfileObject> selectedAdmins,
                                final List<Long> originalAdmins, final boolean isReset) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2085181176")) {
            surgeon.surgeon$dispatch("-2085181176", new Object[]{this, selectedAdmins, originalAdmins, isReset});
            return;
        }
        // An empty selection returns before the loading dialog, so no dialog is left showing
        // without a request behind it.
        if (ListUtils2.isEmpty(selectedAdmins)) {
            return;
        }

        showLoadingDialog();

        // The callback gets isReset, the original admins and the selection, and is wrapped as a
        // Callback before being handed to the helper.
        GroupAdminHelper.addAdmins(conversation, selectedAdmins, SpmTracker.wrap(
                new ConversationOwnerManagerActivity$AddAdminsCallback(this, isReset, originalAdmins, selectedAdmins),
                Callback.class, this));
    }

    public final void refreshEditGroupInfoPermission(List<PermissionObject> permissionObjectList) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1410040115")) {
            surgeon.surgeon$dispatch("-1410040115", new Object[]{this, permissionObjectList});
            return;
        }
        if (editGroupInfoPermissionView == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(permissionObjectList,
                obj -> isAnnouncementPermission(obj));

        // -1 remains only when the list has no matching entry and there is no conversation.
        // Otherwise the fallback comes from getOnlyOwnerModifiable(): true gives
        // ONLY_MASTER_AND_ADMIN, false gives ALL_MEMBERS. The invite, add-member and remove-member
        // refreshers use the same fallback.
        int status = -1;
        if (permissionObject != null) {
            status = permissionObject.status;
        } else if (conversation != null) {
            status = (conversation.getOnlyOwnerModifiable()
                    ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN
                    : GroupOperationPermissionStatus.ALL_MEMBERS).value();
        }

        setAdminPermissionText(editGroupInfoPermissionView, status);
    }

    public final boolean isOwnerTransferAvailable() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2093001475")) {
            return (Boolean) surgeon.surgeon$dispatch("2093001475", new Object[]{this});
        }
        // All three conditions must hold. canTransferOwner(true) is only evaluated when the domain
        // is not restricted and the manage permission is present.
        return !DomainUtils.isRestricted(DDDomain.of(this)) && hasManagePermission()
                && canTransferOwner(true);
    }

    public final void setToolbarShortcutVisible(boolean visible) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2099768754")) {
            surgeon.surgeon$dispatch("-2099768754", new Object[]{this, visible});
            return;
        }
        updateAdminEntryVisibility(visible);
        // The member-add app row follows the same flag as the admin entry.
        memberAddAppLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final boolean isCSpaceConversation() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-505401223")) {
            return (Boolean) surgeon.surgeon$dispatch("-505401223", new Object[]{this});
        }
        if (dingtalkConversation == null) {
            return false;
        }
        Conversation current = dingtalkConversation.mConversation;
        // True only when the extension map holds a non-null "newCSpaceIdIM" entry and a
        // SpaceInterface implementation is present.
        return current != null
                && current.extension() != null
                && dingtalkConversation.mConversation.extension().get("newCSpaceIdIM") != null
                && SpaceInterface.getInstance().hasImpl();
    }

    public final void refreshRemoveMemberPermission(List<PermissionObject> permissionObjectList) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-304254104")) {
            surgeon.surgeon$dispatch("-304254104", new Object[]{this, permissionObjectList});
            return;
        }
        if (atAllPermissionText == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(permissionObjectList,
                obj -> isBotsPermission(obj));

        // Same fallback as the edit-group-info refresher, keyed by the entry that isBotsPermission
        // matches.
        int status = -1;
        if (permissionObject != null) {
            status = permissionObject.status;
        } else if (conversation != null) {
            status = (conversation.getOnlyOwnerModifiable()
                    ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN
                    : GroupOperationPermissionStatus.ALL_MEMBERS).value();
        }

        setAdminPermissionText(atAllPermissionText, status);
    }

    public final void initData() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1544596095")) {
            surgeon.surgeon$dispatch("1544596095", new Object[]{this});
            return;
        }
        initGroupInfo();

        // The freeze status is refreshed unless ChatConfig says to skip the check for this
        // conversation.
        if (!ChatConfig.shouldSkipFreezeCheck(conversation)) {
            updateFreezeStatus();
        }

        loadEntryGroupMode();
        initJoinValidation();
        setupHistoryOption();
        setupToolbarTitle();
        initGroupDesc();
        refreshCspaceSyncSection();
        initForbiddenAddFriend();
        setupSilentModeEntry();
        setupTransferOwnerEntry();
        initManageEntries();
        // A null conversation gives an empty ring id rather than null.
        conversationTitle = (conversation != null) ? conversation.extension("groupRingId") : "";
        updateGroupRing(conversationTitle);
        initSettingEntries();

        refreshAllPermissions();

        // onCreate calls initData only after conversation was found non-null, so this dereference
        // has no null check, unlike the title lookup above.
        int atAllType = conversation.getAtAllType();
        // An at-all type of 1 means only owner and admins; any other value means all members.
        updateStatusView(atAllType == 1
                ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value()
                : GroupOperationPermissionStatus.ALL_MEMBERS.value());

        boolean allMembersCanStartLive = LiveInterface.getInstance().canAllMembersStartLive(conversation);
        // This mapping runs the other way: true means all members may start a live stream.
        refreshLiveStreamPermission(allMembersCanStartLive
                ? GroupOperationPermissionStatus.ALL_MEMBERS.value()
                : GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value());
    }

    public final void refreshLiveStreamPermission(int status) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-715803956")) {
            surgeon.surgeon$dispatch("-715803956", new Object[]{this, status});
            return;
        }
        if (groupLiveSubtitle == null) {
            return;
        }

        setAdminPermissionText(groupLiveSubtitle, status);
    }

    /**
     * Caches one result per page. The first call computes it; later calls return the cached value
     * unless refresh is true. For example, (false) computes, (false) reuses, and (true) recomputes
     * and stores the result again.
     */
    public final boolean isCSpaceEnabledCached(boolean refresh) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1756757931")) {
            return (Boolean) surgeon.surgeon$dispatch("-1756757931", new Object[]{this, refresh});
        }
        if (isCSpaceChecked && !refresh) {
            return cachedCSpaceResult;
        }
        // The flag is set before computing, so even a false result is cached.
        isCSpaceChecked = true;

        if (dingtalkConversation != null && ConversationUtils.isCSpaceConversation(dingtalkConversation.mConversation)) {
            cachedCSpaceResult = IMInterface.getInstance().isCSpaceSyncOn(
                    ConversationUtils.getCSpaceId(dingtalkConversation));
        } else {
            cachedCSpaceResult = false;
        }
        return cachedCSpaceResult;
    }

    public final void refreshPinMessagePermission(List<PermissionObject> permissionObjectList) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "691288845")) {
            surgeon.surgeon$dispatch("691288845", new Object[]{this, permissionObjectList});
            return;
        }
        if (bannerTextView == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.find(permissionObjectList,
                obj -> isMeetingPermission(obj));

        // This fallback does not read the conversation. With no entry and no owner-only support,
        // the status stays -1.
        int status = -1;
        if (permissionObject != null) {
            // a non-zero switch state is shown as status 0, a zero one as status 1
            status = permissionObject.status != 0 ? 0 : 1;
        } else if (isAllowOwnerOnlySetting) {
            status = GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value();
        }

        setAdminPermissionText(bannerTextView, status);
    }

    public final void refreshAtAllPermission(List<PermissionObject> permissionObjectList) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1118277822")) {
            surgeon.surgeon$dispatch("-1118277822", new Object[]{this, permissionObjectList});
            return;
        }
        if (atAllPermissionView == null) {
            return;
        }

        PermissionObject permissionObject = ListUtils.find(permissionObjectList,
                obj -> isNotePermission(obj));
        // A missing entry defaults to ALL_MEMBERS, so this view never gets -1.
        int status = permissionObject != null ? permissionObject.status : GroupOperationPermissionStatus.ALL_MEMBERS.value();

        setAdminPermissionText(atAllPermissionView, status);
    }

    /**
     * Reads the permission list once and passes the same list to every refresher. Each refresher
     * returns early when its own view is null, so the order here only affects which views update
     * first.
     */
    public final void refreshAllPermissions() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1059041594")) {
            surgeon.surgeon$dispatch("-1059041594", new Object[]{this});
            return;
        }
        // Without a conversation nothing is refreshed and the views keep their previous text.
        if (conversation == null) {
            return;
        }
        List<PermissionObject> allPermission = conversation.getAllPermission();
        updatePermissionStatus(allPermission);
        refreshAddMemberPermission(allPermission);
        updateTopicPermissionText(allPermission);
        refreshInviteMemberPermission(allPermission);
        updateMediaPermissionText(allPermission);
        updatePluginPermissionText(allPermission);
        updateAtAllPermissionText(allPermission);
        refreshAtAllPermission(allPermission);
        refreshPinMessagePermission(allPermission);
        refreshEditGroupInfoPermission(allPermission);
        refreshRemoveMemberPermission(allPermission);
    }

    public final void showQuitGroupDialog(int messageRsId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-129155044")) {
            surgeon.surgeon$dispatch("-129155044", new Object[]{this, messageRsId});
            return;
        }
        // Back and outside touches are both disabled, so the positive button is the only way to
        // close the dialog.
        DDAppCompatAlertDialog.Builder builder =
                new DDAppCompatAlertDialog.Builder(this);
        builder.setTitle(StringRes5.tip)
                .setMessage(messageRsId)
                .setCancelable(false)
                .setPositiveButton(StringRes5.sure, new DialogInterface.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-1650434253")) {
                            surgeon.surgeon$dispatch("-1650434253", new Object[]{this, dialog, which});
                            return;
                        }
                        // Removes the conversation only when both the wrapper and its conversation
                        // exist. Navigation to the main screen happens either way.
                        if (ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this) != null
                                && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation
                                != null) {
                            ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.remove();
                        }
                        MainModuleInterface.getInstance().navigateToMain(ConversationOwnerManagerActivity.this, null);
                    }
                });
        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    public final void refreshInviteMemberPermission(List<PermissionObject> permissions) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1807463019")) {
            surgeon.surgeon$dispatch("-1807463019", new Object[]{this, permissions});
            return;
        }
        if (inviteMemberPermissionView == null) {
            return;
        }

        PermissionObject permission = ListUtils.find(permissions,
                permissionObject -> isInviteMemberPermission(permissionObject));

        int status = -1;
        if (permission != null) {
            status = permission.status;
        } else if (conversation != null) {
            status = (conversation.getOnlyOwnerModifiable()
                    ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN
                    : GroupOperationPermissionStatus.ALL_MEMBERS).value();
        }

        setAdminPermissionText(inviteMemberPermissionView, status);
    }

    public final void refreshAddMemberPermission(List<PermissionObject> permissions) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-469320413")) {
            surgeon.surgeon$dispatch("-469320413", new Object[]{this, permissions});
            return;
        }
        if (addMemberPermissionView == null) {
            return;
        }
        PermissionObject permission = ListUtils.find(permissions,
                permissionObject -> isAddMemberPermission(permissionObject));

        int status = -1;
        if (permission != null) {
            status = permission.status;
        } else if (conversation != null) {
            status = (conversation.getOnlyOwnerModifiable()
                    ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN
                    : GroupOperationPermissionStatus.ALL_MEMBERS).value();
        }

        setAdminPermissionText(addMemberPermissionView, status);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1361668235")) {
            surgeon.surgeon$dispatch("1361668235", new Object[]{this, requestCode, resultCode, data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only RESULT_OK (-1) for request code 1 with data. The view is updated first and
        // the conversation second. A missing extra arrives as null and is passed on as is.
        if (resultCode == -1 && requestCode == 1 && data != null) {
            final String desc = data.getStringExtra("intent_key_group_desc");

            setGroupDesc(desc);
            ConversationUtils.updateGroupDesc(conversation, desc);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1008419818")) {
            surgeon.surgeon$dispatch("-1008419818", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);

        // The layout is chosen before setContentView. The admin limit is replaced only by a
        // positive configured value; 0 or a negative value keeps 12.
        final int layout = ChatFeatureFlags.useNewLayout()
                ? LayoutRes3.activity_conversation_owner_manager_v8
                : LayoutRes3.activity_conversation_owner_manager_v3;

        int maxAdminCount = GroupAdminHelper.getMaxAdminCount();
        if (maxAdminCount > 0) {
            adminCountLimit = maxAdminCount;
        }
        setContentView(layout);
        initActionBar();
        int statusBarColor =
                ContextCompat.getColor(this, ColorRes.ui_common_bg_color);
        setStatusBarColor(statusBarColor);
        // The navigation bar uses the same color as the status bar.
        getWindow().setNavigationBarColor(statusBarColor);
        initConversation();
        // leave when there is no conversation, or the page was opened as owner but the user no longer owns the group
        if (conversation == null
                || (currentRole == Member.RoleType.MASTER
                && conversation.getOwnerId() != AppContextHolder.getInstance().getUserContext().getCurrentUid())) {
            finish();
            return;
        }
        dingtalkConversation =
                DingtalkConversation.castToDisplay(conversation, false);
        // A conversation that cannot be cast for display also ends the page before any presenter
        // or view is set up.
        if (dingtalkConversation == null) {
            finish();
            return;
        }

        // The plugin and presenters are created before initViews and initData, which may use them.
        chatSettingPlugin = new ChatSettingPlugin(this);
        conversationSettingPresenter = new ConversationSettingPresenter(conversation, this);
        toolbarSettingPresenter = new ToolbarSettingPresenter(this);

        initViews();
        initData();
        // The early finish() paths return before this line, so onDestroy can run with neither this
        // listener nor the local receiver registered; the localReceiver null check there covers
        // that case.
        IMEngine.getIMService(ConversationService.class).addConversationChangeListener(conversationChangeListener);
        registerLocalReceiver();
    }

    @Override
    public void onDestroy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1383902934")) {
            surgeon.surgeon$dispatch("1383902934", new Object[]{this});
            return;
        }
        super.onDestroy();
        IMEngine.getIMService(ConversationService.class).removeConversationChangeListener(
                conversationChangeListener);
        // Nulled so a later dismissProgressDialog does nothing.
        progressDialog = null;
        if (localReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(localReceiver);
        }
        // Observers are notified after the listener and receiver are removed. Null entries are
        // skipped.
        if (!ListUtils2.isEmpty(lifecycleListeners)) {
            for (PageLifecycleObserver listener : lifecycleListeners) {
                if (listener != null) {
                    listener.onDestroy();
                }
            }
        }
    }

    @Override
    public void onResume() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1226455853")) {
            surgeon.surgeon$dispatch("1226455853", new Object[]{this});
            return;
        }
        super.onResume();
        // Null observer entries are skipped. An empty list does nothing.
        if (!ListUtils2.isEmpty(lifecycleListeners)) {
            for (PageLifecycleObserver listener : lifecycleListeners) {
                if (listener != null) {
                    listener.onResume();
                }
            }
        }
    }

    @Override
    public void onShowToolbarSetting(Conversation conversation, ToolbarSettingModel member) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-984165980")) {
            surgeon.surgeon$dispatch("-984165980", new Object[]{this, conversation, member});
            return;
        }
        // A null member is ignored and the previously stored ownerMember is kept.
        if (member == null) {
            return;
        }

        this.ownerMember = member;

        bindPluginItem(member);
    }

    @Override
    public void onUpdateGroupTemplateConfig(String groupTemplateId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1542221864")) {
            surgeon.surgeon$dispatch("1542221864", new Object[]{this, groupTemplateId});
            return;
        }
        // The id is stored even when it is empty. The container is hidden for a null or empty id.
        groupCid = groupTemplateId;

        groupTemplateContainer.setVisibility(
                TextUtils.isEmpty(groupTemplateId) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onUpdateToolbarStatus(boolean isToolbarShow) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-940380344")) {
            surgeon.surgeon$dispatch("-940380344", new Object[]{this, isToolbarShow});
            return;
        }
        // The toggle, the hint text and the shortcut views all follow the same flag.
        onlyAdminToggle.setChecked(isToolbarShow);

        if (isToolbarShow) {
            toolbarHint.setText(StringRes5.dt_chat_shortcut_bar_desc_on);
        } else {
            toolbarHint.setText(StringRes5.dt_chat_shortcut_bar_desc_off);
        }

        setToolbarShortcutVisible(isToolbarShow);
    }

    public final void updateOnlyAdminCanAddMember(boolean onlyAdmin) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1674781337")) {
            surgeon.surgeon$dispatch("-1674781337", new Object[]{this, onlyAdmin});
            return;
        }
        // true maps to STATUS_OPEN and false to STATUS_CLOSE under the "onlyAdminCanAddMem" key.
        // The null second argument means no result is reported back here.
        int typeValue = (onlyAdmin ? PermissionStatus.STATUS_OPEN : PermissionStatus.STATUS_CLOSE).typeValue();
        dingtalkConversation.mConversation.updatePermission(new PermissionObject("onlyAdminCanAddMem", typeValue), null);
    }
}
