package com.alibaba.android.dingtalkim.activities;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.livebase.LiveInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkbase.widgets.views.WrapGridView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.adapters.GroupAdminAvatarAdapter;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.permission.PermissionObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImLogger;
import unnamed.ImServiceCenter;
import unnamed.OperationMonitor;
import unnamed.Logger2;
import unnamed.ActivityUtils;
import unnamed.ChatConfig;
import unnamed.ListUtils2;
import unnamed.StringRes5;
import unnamed.ChatSettingPlugin;
import unnamed.SettingDelegate;
import unnamed.UrlSpanInfo;
import unnamed.ActivityUtil;
import unnamed.SpmTracker;

public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract.View, ToolbarSettingContract.View, IChatSettingHost {

    public ToggleButton adminOnlyToggle;
    public ToggleButton forbiddenPrivateChatToggle;
    public boolean isCSpaceChecked;
    public boolean cachedCSpaceResult;
    public TextView adminCountView;
    public WrapGridView adminAvatarGrid;
    public DDProgressDialog progressDialog;
    public ConversationSettingContract.Presenter conversationSettingPresenter;
    public ToolbarSettingContract.Presenter toolbarSettingPresenter;
    public TextView groupDescView;
    public TextView groupNameTextView;
    public String conversationTitle;
    public TextView dispatchSettingText;
    public SettingDelegate settingDelegate;
    public TextView messageSendPermissionText;
    public ChatSettingPlugin chatSettingPlugin;
    public TextView ownerManagerTipsView;
    public DingtalkConversation dingtalkConversation;
    public View groupValidateLayout;
    public ToggleButton atAllToggle;
    public View bannedLayout;
    public ToggleButton onlyMasterValidateToggle;
    public Conversation conversation;
    public TextView groupValidateView;
    public TextView groupBannedView;
    public View memberAddAppLayout;
    public ToggleButton memberPermissionSwitch;
    public ToggleButton memberAddAppToggle;
    public View groupWorkBenchLayout;
    public TextView dingtalkPluginText;
    /**
     * The same limit bounds both pickers and the checks on add.
     */
    public int adminCountLimit = 12;
    public final GroupAdminAvatarAdapter adminAvatarAdapter = new GroupAdminAvatarAdapter();
    public boolean isOwner = false;
    public Member.RoleType currentRole = Member.RoleType.ADMIN;
    public final boolean backgroundGroupNeedWrap = ChatConfig.isBackgroundGroupNeedWrap();

    public final void applyAddFriendForbidden() {
        // The toggle state is sent as "1" or "0". The same string goes to both the tracker and the
        // service.
        String forbidden = adminOnlyToggle.isChecked() ? "1" : "0";

        Map<String, String> args = new HashMap<>(4);
        args.put("cid", conversation.conversationId());
        args.put("status", forbidden);
        SpmTracker.getInstance().ctrlClicked("set_switch_addFriendForbidden", args);
        ImServiceCenter.getInstance().getGroupSettingService().setAddFriendForbidden(conversation.conversationId(), forbidden, SpmTracker.bindLifecycle(new ApiEventListener<Void>() {
            @Override
            public void onException(String s1, String s2) {
                atAllToggleOf(ConversationOwnerManagerActivity.this).setChecked(!atAllToggleOf(ConversationOwnerManagerActivity.this).isChecked());
                ImLogger.report("im", null, StringUtils.concat("setAddFriendForbidden fail"));
                ActivityUtils.showRpcError(s1, s2);
            }

            @Override
            public void onDataReceived(Void data) {
                applyTransferToggle(ConversationOwnerManagerActivity.this, false);
            }

            @Override
            public void onProgress(Object o1, int i1) {
            }
        }, ApiEventListener.class, ConversationOwnerManagerActivity.this));
    }

    public final void openRemoveAdminPicker(List<UserProfileObject> selectedUsers) {
        Bundle args = new Bundle();
        args.putString("conversation_id", conversation.conversationId());
        args.putString("key_pick_member_title", getString(StringRes5.dt_im_conversation_setting_admin_remove_action_title));
        args.putInt("choose_mode", 0);
        args.putInt("count_limit", adminCountLimit);
        // The current user is filtered out of the picker.
        args.putBoolean("filter_myself", true);
        // This identify string marks the result as belonging to the remove-admin flow.
        args.putString("activity_identify", "identify_remove_admin");
        // The picker gets the current seed, and results are later checked with hasNewAtSeed.
        args.putLong("intent_key_at_seed", getSeed());
        args.putSerializable("member_filter", new MemberFilterImpl(selectedUsers));
        ActivityUtil.openPickGroupMember(this, args);
    }

    public final void applyForbidPrivateChat() {
        // The "forbidChat" operation started here is closed by succeed or fail in the listener
        // below.
        OperationMonitor.getInstance().start("forbidChat");
        String forbidden = forbiddenPrivateChatToggle.isChecked() ? "1" : "0";
        ImServiceCenter.getInstance().getGroupSettingService().setMembersToSingleChatWithAdmin(conversation.conversationId(), forbidden, SpmTracker.bindLifecycle(new ApiEventListener<Void>() {
            @Override
            public void onException(String s1, String s2) {
                memberAddToggleOf(ConversationOwnerManagerActivity.this).setChecked(!memberAddToggleOf(ConversationOwnerManagerActivity.this).isChecked());
                ImLogger.report("im", null, StringUtils.concat("setMembersToSingleChatWithAdmin fail"));
                ActivityUtils.showRpcError(s1, s2);
                // The failure is reported under code "1040" together with the server's first error
                // string.
                OperationMonitor.getInstance().fail("forbidChat", null, "1040", s1);
            }

            @Override
            public void onDataReceived(Void data) {
                OperationMonitor.getInstance().succeed("forbidChat");
            }

            @Override
            public void onProgress(Object o1, int i1) {
            }
        }, ApiEventListener.class, ConversationOwnerManagerActivity.this));
    }

    public final void sendTransferSuccessBroadcast() {
        // This action is also registered in registerReceivers, so memberChooseReceiver gets this
        // broadcast while it is registered.
        Intent intent = new Intent("com.workapp.choose.people.from.group.member");
        intent.putExtra("activity_identify", "activity_identify_transfer_success");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public final void openAddAdminPicker() {
        // Without a conversation nothing happens.
        if (conversation == null) return;

        int currentCount = ListUtils2.size(adminAvatarAdapter.getAdmins());
        // At or above the limit (12 by default) the picker is not opened, and the limit is shown
        // in a dialog instead.
        if (currentCount >= adminCountLimit) {
            // 直接提示最大可选管理员数量的提示
            DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
            builder.setMessage(getString(StringRes5.dt_im_conversation_setting_admin_limit_alert, String.valueOf(adminCountLimit)));
            builder.setPositiveButton(StringRes5.sure, null);
            builder.show();
        } else {
            Bundle args = new Bundle();
            args.putString("conversation_id", conversation.conversationId());
            args.putString("key_pick_member_title", getString(StringRes5.dt_im_conversation_setting_admin_add_action_title));
            args.putInt("count_limit", adminCountLimit);
            args.putInt("choose_mode", 0);
            args.putBoolean("filter_myself", true);
            // This identify string marks the result as belonging to the add-admin flow.
            args.putString("activity_identify", "identify_add_admin");
            args.putLong("intent_key_at_seed", getSeed());

            ArrayList<UserIdentityObject> selectedIds = new ArrayList<>();
            List<UserProfileObject> admins = adminAvatarAdapter.getAdmins();
            // Current non-null admins are passed as the preselected users. The key is left out
            // when there are no admins.
            if (!ListUtils2.isEmpty(admins)) {
                for (UserProfileObject each : admins) {
                    if (each == null) {
                        continue;
                    }
                    selectedIds.add(UserIdentityObject.getUserIdentityObject(each));
                }
                args.putParcelableArrayList("key_request_select_user_list", selectedIds);
            }

            ActivityUtil.openPickGroupMember(this, args);
        }

    }

    // 重新设置参数
    public final void reloadSettings() {
        // The toolbar settings are reloaded first; then member-add-app status and group template
        // settings are fetched for the current conversation.
        loadToolbarSettings();
        toolbarSettingPresenter.loadMemberAddAppStatus(conversation);
        toolbarSettingPresenter.loadGroupTemplateSetting(conversation);
    }

    public final void handleAddAdminResult(@androidx.annotation.NonNull Intent intent) {
        // Results for which hasNewAtSeed returns true are ignored.
        if (hasNewAtSeed(intent)) {
            return;
        }

        // 遍历选中的人员列表
        ArrayList<UserIdentityObject> selectedData = intent.getParcelableArrayListExtra("choose_user_identities");
        // A null or empty selection ends without any update.
        if (ListUtils2.isEmpty(selectedData)) {
            return;
        }
        int selectedCount = selectedData.size();
        int currentCount = adminAvatarAdapter.getAdmins().size();

        Logger2.e("ConversationOwnerManagerActivity", "on add group admin from choose group member page, selected size=" + selectedCount + ", current size=" + currentCount + ", max size=" + adminCountLimit);
        // The whole selection is rejected when it would go over the limit; it is never cut down to
        // fit. For example, with 10 admins, 3 picked and a limit of 12, 13 > 12 shows the toast,
        // while exactly 12 is allowed. Null entries still count toward selectedCount here.
        if ((currentCount + selectedCount) > adminCountLimit) {
            // 数量超过限制
            ActivityUtils.showToast(getString(StringRes5.dt_im_conversation_setting_admin_limit_alert, String.valueOf(adminCountLimit)));
            return;
        }

        List<Long> uids = new ArrayList<>(selectedCount);
        for (UserIdentityObject each : selectedData) {
            // Null identities are skipped, so uids can be shorter than selectedCount.
            if (each != null) uids.add(each.uid);
        }
        updateGroupAdmins(uids, true);
    }

    public void onGroupPermissionSelected(GroupOperationPermission selectedGroupPermission, GroupOperationPermissionStatus newGroupPermissionStatus) {
        // A missing permission or status is ignored without a log.
        if (selectedGroupPermission == null || newGroupPermissionStatus == null) {
            return;
        }
        Logger2.e("ConversationOwnerManagerActivity", "on group action permission selected, permission=" + selectedGroupPermission.value() + ", new status=" + newGroupPermissionStatus.value());

        Callback updateCb = new Callback<Void>() {
            @Override
            public void onException(String code, String reason) {
                Logger2.e("ConversationOwnerManagerActivity", "update permission=" + selectedGroupPermission.value() + " value to " + newGroupPermissionStatus.value() + "fail, code=" + code + ", reason=" + reason);
            }

            @Override
            public void onProgress(Void data, int progress) {

            }

            @Override
            public void onSuccess(Void result) {
                Logger2.e("ConversationOwnerManagerActivity", "update permission=" + selectedGroupPermission.value() + " value to " + newGroupPermissionStatus.value() + "success");
            }
        };

        // At-all and group-live are written through their own calls and return early. Group-live
        // passes no callback, so nothing is logged for it.
        if (GroupOperationPermission.AT_ALL.equals(selectedGroupPermission)) {
            conversation.updateAtAllType(newGroupPermissionStatus.value(), updateCb);
            return;
        }

        if (GroupOperationPermission.GROUP_LIVE.equals(selectedGroupPermission)) {
            // Only ALL_MEMBERS enables group live; every other status disables it.
            boolean enable = GroupOperationPermissionStatus.ALL_MEMBERS.equals(newGroupPermissionStatus);
            LiveInterface.getInstance().setGroupLiveAllMembers(conversation, enable);
            return;
        }

        // All other permissions are sent as a generic PermissionObject keyed by the permission
        // value.
        PermissionObject obj = new PermissionObject();
        obj.permissionGroup = selectedGroupPermission.value();
        obj.status = newGroupPermissionStatus.value();
        if (GroupOperationPermission.GROUP_MEETING.equals(selectedGroupPermission)) {
            // the group meeting permission is stored with the opposite status
            obj.status = newGroupPermissionStatus.value() == GroupOperationPermissionStatus.ALL_MEMBERS.value() ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value() : GroupOperationPermissionStatus.ALL_MEMBERS.value();
        }
        conversation.updatePermission(obj, updateCb);
    }

    public final void refreshOwnerToggles() {
        // Only the owner or an admin may stay on this screen. Because currentRole starts as ADMIN,
        // the screen stays open until a different role is set.
        if (!isOwner && currentRole != Member.RoleType.ADMIN) {
            // 不是群主或管理员，直接跳走
            finish();
            return;
        }

        if (memberPermissionSwitch != null && dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            // The switch mirrors the stored only-owner-modifiable flag before the member
            // permission views are refreshed.
            memberPermissionSwitch.setChecked(dingtalkConversation.mConversation.getOnlyOwnerModifiable());
            refreshMemberPermission(false);
        }
        if (onlyMasterValidateToggle != null && dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            // The toggle is checked only for ONLY_MASTER; every other validation type leaves it
            // unchecked.
            onlyMasterValidateToggle.setChecked(dingtalkConversation.mConversation.joinValidationType().equals(Conversation.JoinValidationType.ONLY_MASTER));
        }
    }

    @NonNull
    public final RimetURLSpanClickListenerMethod createUrlSpanClickMethod() {
        RimetURLSpanClickListenerMethod method = new RimetURLSpanClickListenerMethod();
        method.setListener(new RimetURLSpanClickListenerMethod.RimetURLSpanClickListener() {
            @Override
            public void onURLSpanClick(UrlSpanInfo span) {
                if (span == null) {
                    return;
                }
                String url = span.getUrl();
                // Only clicks on the admin description link are tracked; any other URL does
                // nothing.
                if ("https://docs.example/pc-online/index.html?dtaction=os&showmenu=false".equals(url)) {
                    SpmTracker.getInstance().ctrlClicked("click_learn_more_admin_desc");
                }
            }
        });

        return method;
    }

    public final void onRemoveAdminClicked() {
        // Without a conversation nothing happens.
        if (conversation == null) {
            return;
        }

        openRemoveAdminPicker(adminAvatarAdapter.getAdmins());
    }

    public final void fetchUserProfiles(@androidx.annotation.NonNull List<Long> uids, ApiEventListener<List<UserProfileObject>> callback) {
        ContactInterface.getInstance().getUserProfiles(true, uids, SpmTracker.bindLifecycle(callback, ApiEventListener.class, ConversationOwnerManagerActivity.this));
    }

    public final void handleRemoveAdminResult(@androidx.annotation.NonNull Intent intent) {
        // Results for which hasNewAtSeed returns true are ignored.
        if (hasNewAtSeed(intent)) {
            return;
        }

        ArrayList<UserIdentityObject> selectedData = intent.getParcelableArrayListExtra("choose_user_identities");
        // A null result stops here, but an empty list goes on and calls updateGroupAdmins with no
        // uids.
        if (selectedData == null) {
            return;
        }
        List<UserProfileObject> origin = adminAvatarAdapter.getAdmins();
        List<Long> uids = new ArrayList<>();
        for (UserProfileObject eachObj : origin) {
            if (eachObj == null) {
                continue;
            }
            // Only current admins that also appear in the picker result are collected. Picked
            // users who are not in the adapter are dropped.
            UserIdentityObject selectedObj = (UserIdentityObject) ListUtils.findFirst(selectedData, ppp -> isSameUser(eachObj, ppp));
            if (selectedObj == null) {
                continue;
            }
            uids.add(eachObj.uid);
        }
        Logger2.e("ConversationOwnerManagerActivity", "on remove group admin from choose group member page, selected size=" + ListUtils2.size(uids));
        updateGroupAdmins(uids, false);
    }

    public final void updateOnlyOwnerModifiable(boolean force) {
        Conversation current = conversation;
        if (current == null) {
            return;
        }
        // here only the add-friend-forbidden switch is synced to the conversation
        if (ChatConfig.isOnlyOwnerModifiableLinked(current) && !force) {
            if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
                CompoundButton button = adminOnlyToggle;
                if (button != null && button.isChecked()) {
                    dingtalkConversation.mConversation.setOnlyOwnerModifiable(adminOnlyToggle.isChecked(), null);
                }
            }
            return;
        }
        // Outside force mode, turning on admin-only in a group that is not owner-only also turns
        // on memberPermissionSwitch. A forced call skips this and writes the switch state as it
        // is.
        if (!force) {
            CompoundButton button = adminOnlyToggle;
            if (button != null && button.isChecked() && !ConversationUtils.isOwnerOnlyGroup(conversation) && !memberPermissionSwitch.isChecked()) {
                memberPermissionSwitch.setChecked(!memberPermissionSwitch.isChecked());
            }
        }
        if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            // The conversation always takes the member permission switch's state here, not the
            // admin-only toggle's.
            dingtalkConversation.mConversation.setOnlyOwnerModifiable(memberPermissionSwitch.isChecked(), null);
        }
        // The footer tips follow the switch: v3 when it is on, v2 when it is off.
        ownerManagerTipsView.setText(memberPermissionSwitch.isChecked() ? StringRes5.dt_im_chat_setting_only_owner_manager_footer_tips_v3
                : StringRes5.dt_im_chat_setting_only_owner_manager_footer_tips_v2);
    }

    public final void onConversationLoaded(Conversation currentConversation) {
        // Loads for any conversation that isSameConversation rejects are dropped.
        if (isSameConversation(currentConversation)) {
            bindConversation(currentConversation);
            conversationSettingPresenter.checkGroupIdShow(currentRole);
        }
    }

    public final void refreshMemberLimitText() {
        if (!ChatConfig.isMemberLimitTipsEnabled()) {
            return;
        }

        int countLimit;
        try {
            Conversation currentConversation = getConversation();
            // Without a conversation the limit is 0, which hides the text below.
            if (currentConversation != null) {
                countLimit = currentConversation.getMemberLimit();
            } else {
                countLimit = 0;
            }
        } catch (Throwable e) {
            dingtalkPluginText.setText(getString(StringRes5.dt_conversation_expand_settings_tips, String.valueOf(0)));
            dingtalkPluginText.setVisibility(View.GONE);
            throw e;
        }
        dingtalkPluginText.setText(getString(StringRes5.dt_conversation_expand_settings_tips, String.valueOf(countLimit)));
        // The text is shown only for a positive member limit.
        dingtalkPluginText.setVisibility(countLimit > 0 ? View.VISIBLE : View.GONE);
    }

    public final void onConversationStatusChanged(Conversation currentConversation) {
        // Only status changes for this conversation's id matter, and only KICKOUT and DISBAND open
        // the quit dialog.
        if (currentConversation != null && conversation != null && currentConversation.conversationId() != null && currentConversation.conversationId().equals(conversation.conversationId())) {
            if (currentConversation.status() == Conversation.ConversationStatus.KICKOUT) {
                showQuitGroupDialog(StringRes5.conversation_kickoff);
            } else if (currentConversation.status() == Conversation.ConversationStatus.DISBAND) {
                showQuitGroupDialog(StringRes5.conversation_disband_warning);
            }
        }
    }

    public final void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.workapp.choose.people.from.group.member");
        filter.addAction("action_group_ring_change");
        LocalBroadcastManager.getInstance(this).registerReceiver(memberChooseReceiver, filter);
    }
}
