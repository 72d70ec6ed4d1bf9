package com.alibaba.android.dingtalkim.activities;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.android.dingtalk.livebase.LiveInterface;
import com.alibaba.android.dingtalk.userbase.UserBaseInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkbase.widgets.views.WrapGridView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.adapters.GroupAdminAvatarAdapter;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$Presenter;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$View;
import com.alibaba.android.dingtalkim.imtools.ConversationTools;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$Presenter;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$View;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationChangeListener;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.Message;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.ChatConfig;
import unnamed.ChatSettingPlugin;
import unnamed.DescriptionManager;
import unnamed.DeviceUtils;
import unnamed.ExtensionRefresher;
import unnamed.GroupInfoHelper;
import unnamed.GroupMember;
import unnamed.GroupSyncUtils;
import unnamed.ImLogger;
import unnamed.ImSwitches;
import unnamed.ListUtils2;
import unnamed.StringRes5;

/**
 * Group settings screen for an owner or admin. It is the view for both the conversation-setting
 * and toolbar-setting presenters, and it hosts chat-setting plugins.
 */
public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract$View, ToolbarSettingContract$View, IChatSettingHost {
    // Hotfix hook: when set, method bodies are dispatched to a patch instead
    private static transient ISurgeon $surgeonFlag;
    public ToggleButton adminOnlyToggle;
    public ToggleButton groupAdminOnlyToggle;
    public boolean cachedCSpaceResult;
    public View groupIdContainer;
    public boolean isCSpaceChecked;
    public TextView groupIdText;
    public WrapGridView adminAvatarGrid;
    public DDProgressDialog progressDialog;
    public TextView adminCountView;
    public ConversationSettingContract$Presenter conversationSettingPresenter;
    public ToolbarSettingContract$Presenter toolbarSettingPresenter;
    public TextView memberInvitePermissionText;
    public TextView messageSendPermissionText;
    public String groupCid;
    public TextView dingtalkPluginText;
    public GroupMember ownerMember;
    public TextView atAllPermissionText;
    public GroupInfoHelper groupInfoHelper;
    public TextView toolbarHint;
    public DescriptionManager descriptionManager;
    public TextView banWordsText;
    public List<ChatSettingPlugin> chatSettingPlugins;
    public TextView groupLiveSubtitle;
    public TextView dispatchSettingText;
    public TextView groupNameTextView;
    public TextView editGroupInfoPermissionView;
    public String groupRingId;
    public TextView conversationTitleHolder;
    public TextView atAllSubtitle;
    public TextView disbandText;
    public View banWordsContainer;
    public TextView botsText;
    public TextView mediaPermissionText;
    public TextView bannedTextView;
    public View enterpriseModifyMemberContainer;
    public ToggleButton onlyMasterValidateToggle;
    public View cspaceSyncView;
    public ToggleButton forbiddenPrivateChatToggle;
    public TextView groupRingName;
    public DingtalkConversation dingtalkConversation;
    public View groupDescView;
    public ToggleButton groupIdSearchableToggle;
    public View memberAddAppLayout;
    public View enterGroupTypeContainer;
    public View ownerTransferContainer;
    public ToggleButton memberPermissionSwitch;
    public Conversation conversation;
    public View bannedTipLayout;
    public TextView editHintText;
    public ToggleButton memberPermissionPopSwitch;
    public TextView adminPermissionText;
    public View groupDescPermissionView;
    public View groupTemplateContainer;
    public ToggleButton mainToggleButton;
    public TextView memberAddAppText;
    public View bannedLayout;
    public ToggleButton memberAddAppToggle;
    public TextView groupTemplateText;
    public View botsRow;
    public Button addGroupAdminButton;
    public View enterGroupOwnerCenterContainer;
    public View adminEntryRow;
    public TextView ownerCenterText;
    public TextView adminEntryText;
    public TextView historyMsgText;
    public int adminCountLimit = 12;
    public final GroupAdminAvatarAdapter adminAvatarAdapter = new GroupAdminAvatarAdapter();
    public boolean isOwner = false;
    public Member.RoleType currentRole = Member.RoleType.ADMIN;
    /**
     * These switch values are read once, when the activity is built. A switch that flips while the
     * screen is open is not seen until the activity is created again.
     */
    public final boolean groupSettingUpgradeEnabled = ChatConfig.isGroupSettingUpgradeEnabled();
    public final boolean adminSyncEnabled = ChatConfig.isAdminSyncEnabled();
    public final boolean memberPanelEnabled = ChatConfig.isMemberPanelEnabled();
    public final boolean groupRingEnabled = ImSwitches.isGroupRingEnabled();
    public final boolean isAllowOwnerOnlySetting = DeviceUtils.isOwnerOnlySettingAllowed();
    /**
     * Handles the results of the member picker (owner transfer, adding an admin, removing an
     * admin) and group ring changes. Any other action is ignored.
     */
    public final BroadcastReceiver identifyReceiver = new BroadcastReceiver() {
        // Each anonymous class has its own hook, so one patch can replace a single callback
        // without touching the rest.
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every method here checks the hook first. When a patch claims this id, the patch runs
            // and the normal body below is skipped.
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1311195161")) {
                iSurgeon.surgeon$dispatch("-1311195161", new Object[]{this, context, intent});
            } else if ("com.workapp.choose.people.from.group.member".equals(intent.getAction())) {
                String stringExtra = intent.getStringExtra("activity_identify");
                if ("ACTIVITY_IDENTIFY_TRANSMIT".equals(stringExtra)) {
                    // A missing seed reads as 0. Only a result whose seed equals this activity's
                    // seed is acted on, so picker results that did not come from this screen are
                    // dropped.
                    long longExtra = intent.getLongExtra("intent_key_at_seed", 0);
                    if (ConversationOwnerManagerActivity.this.getSeed() == longExtra) {
                        List<UserIdentityObject> parcelableArrayListExtra = intent.getParcelableArrayListExtra("choose_user_identities");
                        if (parcelableArrayListExtra != null && parcelableArrayListExtra.size() > 0) {
                            // Only the first chosen identity becomes the new owner. An empty or
                            // missing list does nothing.
                            final long newOwnerId = parcelableArrayListExtra.get(0).uid;
                            // Both the conversation wrapper and its inner conversation are checked
                            // before the loading dialog opens, so the dialog is never shown for a
                            // transfer that cannot start.
                            if (ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this) != null && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation != null) {
                                ConversationOwnerManagerActivity.this.showLoadingDialog();
                                // The system message is built before updateOwner because the owner
                                // change is sent together with that message. If the build fails,
                                // the owner is never changed.
                                ConversationTools.getInstance().buildSystemMessageAsync(ConversationOwnerManagerActivity.getConversation(ConversationOwnerManagerActivity.this).conversationId(), ConversationUtils.getSystemMessageScene(ConversationOwnerManagerActivity.getConversation(ConversationOwnerManagerActivity.this)), UserBaseInterface.getInstance().getCurrentUser(), null, ConversationTools.BuildPurpose.transmitConversation, new Callback<Message>() {
                                    private static transient ISurgeon $surgeonFlag;

                                    @Override
                                    public void onException(String str, String str2) {
                                        ISurgeon iSurgeon = $surgeonFlag;
                                        if (InstrumentAPI.support(iSurgeon, "-991033197")) {
                                            iSurgeon.surgeon$dispatch("-991033197", new Object[]{this, str, str2});
                                            return;
                                        }
                                        // Building the message failed, so the dialog is closed and
                                        // the failure is only logged. No toast is shown on this
                                        // path.
                                        ConversationOwnerManagerActivity.this.dismissLoadingDialog();
                                        ImLogger.error("im", null, StringUtils.concat("OwnerManager buildSystemMessageAsync s:", str, " s1:", str2));
                                    }

                                    @Override
                                    public void onProgress(Message message, int i) {
                                        ISurgeon iSurgeon = $surgeonFlag;
                                        if (InstrumentAPI.support(iSurgeon, "270897664")) {
                                            iSurgeon.surgeon$dispatch("270897664", new Object[]{this, message, Integer.valueOf(i)});
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        ISurgeon iSurgeon = $surgeonFlag;
                                        if (InstrumentAPI.support(iSurgeon, "1680708007")) {
                                            iSurgeon.surgeon$dispatch("1680708007", new Object[]{this, message});
                                            return;
                                        }
                                        // The inner callback is passed through the event butler
                                        // along with this activity, not given to updateOwner
                                        // directly.
                                        ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.updateOwner(newOwnerId, message, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                                            private static transient ISurgeon $surgeonFlag;

                                            @Override
                                            public void onException(String str, String str2) {
                                                ISurgeon iSurgeon = $surgeonFlag;
                                                if (InstrumentAPI.support(iSurgeon, "-1801297312")) {
                                                    iSurgeon.surgeon$dispatch("-1801297312", new Object[]{this, str, str2});
                                                    return;
                                                }
                                                // The raw error code and text are shown only when
                                                // detailed errors are enabled. Otherwise a generic
                                                // transfer-failed message appears.
                                                if (DeviceUtils.isShowErrorDetailEnabled()) {
                                                    ActivityUtils.showErrorToast(str, str2);
                                                } else {
                                                    ActivityUtils.showToast(StringRes5.conversation_transmit_error);
                                                }
                                                ConversationOwnerManagerActivity.this.dismissLoadingDialog();
                                            }

                                            @Override
                                            public void onProgress(Void voidR, int i) {
                                                ISurgeon iSurgeon = $surgeonFlag;
                                                if (InstrumentAPI.support(iSurgeon, "1684400922")) {
                                                    iSurgeon.surgeon$dispatch("1684400922", new Object[]{this, voidR, Integer.valueOf(i)});
                                                }
                                            }

                                            @Override
                                            public void onSuccess(Void voidR) {
                                                ISurgeon iSurgeon = $surgeonFlag;
                                                if (InstrumentAPI.support(iSurgeon, "641488575")) {
                                                    iSurgeon.surgeon$dispatch("641488575", new Object[]{this, voidR});
                                                    return;
                                                }
                                                ActivityUtils.showToast(StringRes5.conversation_transmit_success);
                                                // The dialog is closed on every end of the transfer:
                                                // a failed message build, a failed owner update, or
                                                // success.
                                                ConversationOwnerManagerActivity.this.dismissLoadingDialog();
                                                ConversationOwnerManagerActivity.setUpdating(ConversationOwnerManagerActivity.this, false);
                                                Map<String, String> localExtras = ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.localExtras();
                                                // The conversation may have no local extras yet. In
                                                // that case a new map is created, and it is always
                                                // written back with updateLocalExtras.
                                                if (localExtras == null) {
                                                    localExtras = new HashMap<>();
                                                }
                                                // The owner id is stored as a decimal string, for
                                                // example 10086 becomes "10086".
                                                localExtras.put("owner_id", String.valueOf(newOwnerId));
                                                ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.updateLocalExtras(localExtras);
                                                // The admins are refreshed and the group info is
                                                // reloaded only after the new owner is recorded
                                                // locally, so both read the new owner.
                                                ConversationOwnerManagerActivity.refreshAdmins(ConversationOwnerManagerActivity.this);
                                                ConversationOwnerManagerActivity.loadGroupInfo(ConversationOwnerManagerActivity.this);
                                            }
                                        }, Callback.class, ConversationOwnerManagerActivity.this));
                                    }
                                });
                            }
                        }
                    }
                } else if ("identify_add_admin".equals(stringExtra)) {
                    ConversationOwnerManagerActivity.handleIntent(ConversationOwnerManagerActivity.this, intent);
                } else if ("identify_remove_admin".equals(stringExtra)) {
                    ConversationOwnerManagerActivity.handleResult(ConversationOwnerManagerActivity.this, intent);
                }
            } else if ("action_group_ring_change".equals(intent.getAction())) {
                // The ring id is null when the broadcast carries no such extra.
                ConversationOwnerManagerActivity.showShareId(ConversationOwnerManagerActivity.this, intent.getStringExtra("intent_key_group_ring_id"));
            }
        }
    };
    /**
     * Handles changes to this group pushed from the IM layer. Events about other conversations are
     * filtered out by conversation id.
     */
    public final ConversationChangeListener conversationChangeListener = new ConversationChangeListener() {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onAtAllTypeChange(Conversation conversation) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-843928616")) {
                iSurgeon.surgeon$dispatch("-843928616", new Object[]{this, conversation});
                return;
            }
            super.onAtAllTypeChange(conversation);
            if (conversation == null) {
                return;
            }
            // An at-all type of 1 means only the owner and admins may use at-all. Every other
            // value, including 0, maps to all members.
            int status = conversation.getAtAllType() == 1 ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value() : GroupOperationPermissionStatus.ALL_MEMBERS.value();
            ConversationOwnerManagerActivity.updateAtAllPermission(ConversationOwnerManagerActivity.this, status);
        }

        @Override
        public void onAuthorityChanged(List<Conversation> list) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-784654578")) {
                iSurgeon.surgeon$dispatch("-784654578", new Object[]{this, list});
                return;
            }
            if (list != null && !list.isEmpty()) {
                for (Conversation conversation : list) {
                    // Entries that are null, have an empty id, or belong to another conversation
                    // are skipped. The id check also keeps the handler from running before this
                    // activity has a conversation.
                    if (conversation != null && !TextUtils.isEmpty(conversation.conversationId()) && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this) != null && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation != null && conversation.conversationId().equals(ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.conversationId())) {
                        // An authority change replaces the displayed conversation and reloads the
                        // group info. A ban-words change replaces it but does not reload.
                        ConversationOwnerManagerActivity.setDingtalkConversation(ConversationOwnerManagerActivity.this, DingtalkConversation.castToDisplay(conversation));
                        ConversationOwnerManagerActivity.loadGroupInfo(ConversationOwnerManagerActivity.this);
                    }
                }
            }
        }

        @Override
        public void onBanWordsChanged(List<Conversation> list) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "1792076115")) {
                iSurgeon.surgeon$dispatch("1792076115", new Object[]{this, list});
                return;
            }
            if (list != null && !list.isEmpty()) {
                for (Conversation conversation : list) {
                    if (conversation != null && !TextUtils.isEmpty(conversation.conversationId()) && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this) != null && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation != null && conversation.conversationId().equals(ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.conversationId())) {
                        ConversationOwnerManagerActivity.setDingtalkConversation(ConversationOwnerManagerActivity.this, DingtalkConversation.castToDisplay(conversation));
                    }
                }
            }
        }

        @Override
        public void onExtensionChanged(List<Conversation> list) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "1285533962")) {
                iSurgeon.surgeon$dispatch("1285533962", new Object[]{this, list});
                return;
            }
            if (list != null && !list.isEmpty()) {
                for (Conversation conversation : list) {
                    if (ConversationOwnerManagerActivity.isCurrentConversation(ConversationOwnerManagerActivity.this, conversation)) {
                        ConversationOwnerManagerActivity.updateConversation(ConversationOwnerManagerActivity.this, conversation);
                        // Only refresh the toggle when its state no longer matches the conversation
                        if (GroupSyncUtils.isSyncEnabled(ConversationOwnerManagerActivity.getConversation(ConversationOwnerManagerActivity.this)) != ConversationOwnerManagerActivity.getSyncToggle(ConversationOwnerManagerActivity.this).isChecked()) {
                            ConversationOwnerManagerActivity.refreshSyncToggle(ConversationOwnerManagerActivity.this);
                        }
                        if (ConversationUtils.hasPluginExtension(conversation)) {
                            ExtensionRefresher.instance.refresh(ConversationOwnerManagerActivity.this);
                        }
                        // The live permission is the inverse of the at-all mapping: open to all
                        // gives ALL_MEMBERS, and anything else gives ONLY_MASTER_AND_ADMIN.
                        boolean openToAll = LiveInterface.getInstance().isLiveOpenToAllMembers(conversation);
                        ConversationOwnerManagerActivity.updateLivePermission(ConversationOwnerManagerActivity.this, openToAll ? GroupOperationPermissionStatus.ALL_MEMBERS.value() : GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value());
                    }
                }
            }
        }

        @Override
        public void onGroupOwnerChange(Conversation conversation) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1742011586")) {
                iSurgeon.surgeon$dispatch("-1742011586", new Object[]{this, conversation});
                return;
            }
            if (conversation != null && !TextUtils.isEmpty(conversation.conversationId()) && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this) != null && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation != null && conversation.conversationId().equals(ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.conversationId())) {
                // If the owner id in the event still equals the cached owner id, the updating flag
                // is set. If it differs, the flag is cleared. The group info is reloaded in both
                // cases.
                if (conversation.getOwnerId() == ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.getOwnerId()) {
                    ConversationOwnerManagerActivity.setUpdating(ConversationOwnerManagerActivity.this, true);
                } else {
                    ConversationOwnerManagerActivity.setUpdating(ConversationOwnerManagerActivity.this, false);
                }
                ConversationOwnerManagerActivity.loadGroupInfo(ConversationOwnerManagerActivity.this);
            }
        }

        @Override
        public void onMemberLimitChanged(List<Conversation> list) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "28781900")) {
                iSurgeon.surgeon$dispatch("28781900", new Object[]{this, list});
                return;
            }
            if (list != null && !list.isEmpty()) {
                // Handle only the first entry that belongs to this conversation
                Iterator<Conversation> iterator = list.iterator();
                Conversation conversation;
                // If no entry matches this conversation, the method returns without updating
                // anything.
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    conversation = iterator.next();
                } while (!ConversationOwnerManagerActivity.isCurrentConversation(ConversationOwnerManagerActivity.this, conversation));
                ConversationOwnerManagerActivity.updateConversation(ConversationOwnerManagerActivity.this, conversation);
                ConversationOwnerManagerActivity.refreshMemberLimit(ConversationOwnerManagerActivity.this);
            }
        }

        @Override
        public void onPermissionChange(Conversation conversation) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1501488957")) {
                iSurgeon.surgeon$dispatch("-1501488957", new Object[]{this, conversation});
                return;
            }
            // Permission events for other conversations are ignored.
            if (!ConversationOwnerManagerActivity.isCurrentConversation(ConversationOwnerManagerActivity.this, conversation)) {
                return;
            }
            // The conversation is replaced before the two refreshes so that both read the new
            // permission state.
            ConversationOwnerManagerActivity.updateConversation(ConversationOwnerManagerActivity.this, conversation);
            ConversationOwnerManagerActivity.refreshPermissionSettings(ConversationOwnerManagerActivity.this);
            ConversationOwnerManagerActivity.refreshAdminSettings(ConversationOwnerManagerActivity.this);
        }

        @Override
        public void onStatusChanged(List<Conversation> list) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "57927979")) {
                iSurgeon.surgeon$dispatch("57927979", new Object[]{this, list});
                return;
            }
            // Only KICKOUT and DISBAND close the screen. Null entries and other statuses are
            // ignored. Entries are not matched against the current conversation id in this loop.
            for (Conversation conversation : list) {
                if (conversation != null && (conversation.status() == Conversation.ConversationStatus.KICKOUT || conversation.status() == Conversation.ConversationStatus.DISBAND)) {
                    ConversationOwnerManagerActivity.handleConversationClosed(ConversationOwnerManagerActivity.this, conversation);
                }
            }
        }

        @Override
        public void onTagChanged(List<Conversation> list) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "718268261")) {
                iSurgeon.surgeon$dispatch("718268261", new Object[]{this, list});
                return;
            }
            if (list != null && !list.isEmpty()) {
                for (Conversation conversation : list) {
                    if (conversation != null && !TextUtils.isEmpty(conversation.conversationId()) && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this) != null && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation != null && conversation.conversationId().equals(ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.conversationId())) {
                        ConversationOwnerManagerActivity.refreshGroupTags(ConversationOwnerManagerActivity.this);
                    }
                }
            }
        }

        @Override
        public void onGroupIdChange(Conversation conversation) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1251887194")) {
                iSurgeon.surgeon$dispatch("-1251887194", new Object[]{this, conversation});
                return;
            }
            // A change to the group id and a change to its searchability both trigger the same
            // refresh.
            ConversationOwnerManagerActivity.refreshGroupId(ConversationOwnerManagerActivity.this, conversation);
        }

        @Override
        public void onGroupSearchableChange(Conversation conversation) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1823907553")) {
                iSurgeon.surgeon$dispatch("-1823907553", new Object[]{this, conversation});
                return;
            }
            ConversationOwnerManagerActivity.refreshGroupId(ConversationOwnerManagerActivity.this, conversation);
        }

        // Icon, member-count and title changes do nothing on this screen unless a patch handles
        // them.
        @Override
        public void onIconChanged(List<Conversation> list) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "1326913714")) {
                iSurgeon.surgeon$dispatch("1326913714", new Object[]{this, list});
            }
        }

        @Override
        public void onMemberCountChanged(List<Conversation> list) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "1210610080")) {
                iSurgeon.surgeon$dispatch("1210610080", new Object[]{this, list});
            }
        }

        @Override
        public void onTitleChanged(List<Conversation> list) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1256595869")) {
                iSurgeon.surgeon$dispatch("-1256595869", new Object[]{this, list});
            }
        }
    };

    /**
     * Opens the admin list with the admin uids, in the same order the avatar adapter holds them,
     * plus the current conversation.
     */
    public final void openGroupAdminList() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1494123725")) {
            iSurgeon.surgeon$dispatch("1494123725", new Object[]{this});
            return;
        }
        List<UserProfileObject> admins = this.adminAvatarAdapter.getAdminProfiles();
        // The array has exactly one slot per admin, for example three admins give a Long[3].
        Long[] adminIds = new Long[ListUtils2.size(admins)];
        for (int i = 0; i < admins.size(); i++) {
            adminIds[i] = admins.get(i).uid;
        }
        Intent intent = new Intent(this, GroupAdminListActivity.class);
        // A Long[] is stored as a Serializable extra, not as a long[] extra. The receiving screen
        // must read it back as Long[].
        intent.putExtra("admin_ids", adminIds);
        intent.putExtra("conversation", this.conversation);
        startActivity(intent);
    }
}
