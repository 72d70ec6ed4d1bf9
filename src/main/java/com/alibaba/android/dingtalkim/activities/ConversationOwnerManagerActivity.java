/*
 * Runs the group management settings page for a group owner or admin. onCreate reads the
 * Conversation from the launching intent, works out the user's role, builds the two presenters and
 * the setting plugin, fills the rows from the conversation's current state, and only then
 * subscribes to conversation change events and to local broadcasts. Switches and rows call group
 * setting services, Conversation update methods or the presenters; results come back through
 * callbacks, LiveData observers, presenter view methods and the change listener, which redraw the
 * matching rows. initGroupInfo copies view references found in initViews into the other field
 * names the setting steps use, so many views are reached under two or more names. Admin add and
 * remove and owner transfer go through a member-picker page whose result arrives as a local
 * broadcast carrying the seed this page put in the request.
 */
package com.alibaba.android.dingtalkim.activities;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.CompoundButton;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract;
import com.alibaba.wukong.im.permission.PermissionObject;
import java.util.ArrayList;
import unnamed.ImServiceCenter;
import unnamed.OperationMonitor;
import unnamed.Logger2;
import unnamed.SettingDelegate;
import unnamed.UrlSpanInfo;
import unnamed.ActivityUtil;
import unnamed.SpmTracker;
import android.content.DialogInterface;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;
import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import unnamed.ImServiceLocator;
import unnamed.ResourceUtils;
import unnamed.CallbackProxy;
import unnamed.LifecycleListener;
import unnamed.ColorRes;
import unnamed.MessageChecks;
import unnamed.IdRes3;
import unnamed.GroupPermissionState;
import unnamed.GroupEntryResult;
import unnamed.StatisticsLogger;
import unnamed.GroupManageHelper;
import unnamed.AppContextHolder;
import unnamed.ConversationChecks;
import unnamed.ChatSettingManager;
import unnamed.ChatMessageLoader;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.Toast;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.models.GroupRingObject;
import com.alibaba.android.dingtalkui.dialog.DtDialogItemBuilder;
import com.alibaba.android.dingtalkui.dialog.DtListDialogFragment;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.wukong.im.conversation.SubDomain;
import java.text.MessageFormat;
import unnamed.ForwardItemStyle;
import unnamed.FeatureToggles;
import unnamed.PluginEntry;
import unnamed.PluginManager;
import unnamed.PluginContext;
import unnamed.PlainItemStyle;
import unnamed.LinkStyler;
import unnamed.OwnerMember;
import unnamed.RingManager;
import com.alibaba.doraemon.performance.DDStringBuilder;
import android.net.Uri;
import com.alibaba.doraemon.navigator.IntentRewriter;
import unnamed.PinMessageHelper;
import unnamed.TopicHelper;
import android.app.Dialog;
import androidx.core.content.ContextCompat;
import com.alibaba.android.dingtalkbase.domain.DDDomain;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.permission.PermissionStatus;
import unnamed.ChatFeatureFlags;
import unnamed.ConversationSettingPresenter;
import unnamed.DomainUtils;
import unnamed.GroupAdminHelper;
import unnamed.GroupDescriptionManager;
import unnamed.LayoutRes3;
import unnamed.PageLifecycleObserver;
import unnamed.ToolbarSettingModel;
import unnamed.ToolbarSettingPresenter;
import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsModel;
import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsReqModel;
import com.alibaba.android.dingtalkim.models.idl.UpdateShowHistoryMsgOptionReqModel;
import com.alibaba.android.dingtalkim.models.idl.service.IMIService;
import unnamed.LoadCallback;
import unnamed.PluginRestriction;
import unnamed.HistoryMsgOptionUtils;
import unnamed.ConversationChecker;
import unnamed.ChatSettingPluginHelper;
import unnamed.ServiceLocator2;
import android.app.Activity;
import com.alibaba.android.dingtalk.userbase.model.TeamInviteGuideObject;
import com.alibaba.android.dingtalkim.chat.member.arg.IMemberFilter;
import unnamed.ConversationTypeUtils;
import unnamed.GroupOwnerInfo;
import unnamed.MemberInfo;

public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract$View, ToolbarSettingContract$View, IChatSettingHost {
    // Hotfix hook: when set, method bodies are dispatched to a patch instead
    private static transient ISurgeon $surgeonFlag;
    /**
     * Bound twice. initGroupInfo first assigns the owner-modify-member toggle;
     * initForbiddenAddFriend, when the add-friend row is allowed, then rebinds this field to the
     * forbid-add-friend toggle. atAllToggleOf and adminOnlyToggleOf both return this field, so
     * each caller acts on whichever view it holds at the time of the call.
     */
    public ToggleButton adminOnlyToggle;
    public ToggleButton groupAdminOnlyToggle;
    /**
     * Cached answer of isCSpaceEnabledCached; meaningful only once isCSpaceChecked is true.
     */
    public boolean cachedCSpaceResult;
    public View groupIdContainer;
    /**
     * Set on the first isCSpaceEnabledCached call; later calls with refresh false return
     * cachedCSpaceResult without asking IMInterface again.
     */
    public boolean isCSpaceChecked;
    public TextView groupIdText;
    public WrapGridView adminAvatarGrid;
    public DDProgressDialog progressDialog;
    public TextView adminCountView;
    public ConversationSettingContract$Presenter conversationSettingPresenter;
    public ToolbarSettingContract$Presenter toolbarSettingPresenter;
    public TextView memberInvitePermissionText;
    public TextView messageSendPermissionText;
    /**
     * Holds the group template id from onUpdateGroupTemplateConfig. The template row's click reads
     * it back through getGroupTemplateUrl and parses it as a Uri, doing nothing while it is empty.
     */
    public String groupCid;
    public TextView dingtalkPluginText;
    /**
     * Last ToolbarSettingModel passed to onShowToolbarSetting; hasOwnerName reads its name to
     * decide whether ownerNameRow may show.
     */
    public GroupMember ownerMember;
    public TextView atAllPermissionText;
    public GroupInfoHelper groupInfoHelper;
    /**
     * Found in initViews; onUpdateToolbarStatus writes the on or off description into it.
     */
    public TextView toolbarHint;
    public DescriptionManager descriptionManager;
    public TextView banWordsText;
    public List<ChatSettingPlugin> chatSettingPlugins;
    public TextView groupLiveSubtitle;
    public TextView dispatchSettingText;
    /**
     * After initGroupInfo this is the owner-modify tips text, the same view as
     * ownerManagerTipsView; setupOnlyOwnerSwitch writes the footer tips through this name and
     * updateOnlyOwnerModifiable through the other.
     */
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
    /**
     * Display wrapper of the conversation, created in onCreate with castToDisplay. Most writes go
     * through its mConversation, while the conversation field keeps the intent copy.
     * onAuthorityChanged and onBanWordsChanged replace the whole wrapper with a new cast of the
     * changed conversation, and updateConversation syncs the wrapped one in place.
     */
    public DingtalkConversation dingtalkConversation;
    public TextView groupDescView;
    public ToggleButton groupIdSearchableToggle;
    public View memberAddAppLayout;
    public View enterGroupTypeContainer;
    public View ownerTransferContainer;
    public ToggleButton memberPermissionSwitch;
    /**
     * Deserialized from the intent's conversation extra in initConversation. onCreate returns
     * before any setup when it is null, so the init methods rely on it being set.
     * updateConversation replaces it only when ChatConfig.shouldReplaceOnSync allows, so it can
     * lag behind dingtalkConversation.mConversation.
     */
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
    /**
     * Upper bound on group admins: 12 unless GroupAdminHelper.getMaxAdminCount returns a positive
     * number in onCreate. openAddAdminPicker, handleAddAdminResult and updateAdminCount read it,
     * and it is passed to the picker as count_limit.
     */
    public int adminCountLimit = 12;
    /**
     * The admin list the page works from. setupGroupAdmins fills it; the add, remove, limit and
     * count code read its current admins instead of querying the service again.
     */
    public final GroupAdminAvatarAdapter adminAvatarAdapter = new GroupAdminAvatarAdapter();
    /**
     * True when the current account owns the group. initConversation sets it from the intent
     * conversation's owner id; onGroupOwnerChange and a completed transfer update it.
     * refreshOwnerToggles closes the page when it is false and the role is not ADMIN.
     */
    public boolean isOwner = false;
    /**
     * ADMIN by default. initConversation sets MASTER for the owner and otherwise takes the role
     * from the intent_key_role_type extra. It gates the admin area, is handed to the presenters
     * for group id checks and to plugins as their role.
     */
    public Member.RoleType currentRole = Member.RoleType.ADMIN;
    /**
     * These config flags are read once when the activity object is built, so a later config change
     * only applies to a newly created page.
     */
    public final boolean groupSettingUpgradeEnabled = ChatConfig.isGroupSettingUpgradeEnabled();
    public final boolean adminSyncEnabled = ChatConfig.isAdminSyncEnabled();
    public final boolean memberPanelEnabled = ChatConfig.isMemberPanelEnabled();
    public final boolean groupRingEnabled = ImSwitches.isGroupRingEnabled();
    /**
     * When a permission entry is missing, updateMediaPermissionText, updatePluginPermissionText
     * and refreshPinMessagePermission fall back to a default status only while this flag is set;
     * otherwise they pass -1, which setAdminPermissionText ignores.
     */
    public final boolean isAllowOwnerOnlySetting = DeviceUtils.isOwnerOnlySettingAllowed();
    /**
     * Local receiver for member-picker results and group ring changes. Picker results name the
     * request they answer in the activity_identify extra. Only the owner transfer branch checks
     * the at-seed here; the add and remove admin handlers check it themselves through
     * hasNewAtSeed.
     */
    public final BroadcastReceiver identifyReceiver = new BroadcastReceiver() {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each anonymous class keeps its own $surgeonFlag and key, so it is checked
            // independently of the activity's flag.
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1311195161")) {
                iSurgeon.surgeon$dispatch("-1311195161", new Object[]{this, context, intent});
            } else if ("com.workapp.choose.people.from.group.member".equals(intent.getAction())) {
                String stringExtra = intent.getStringExtra("activity_identify");
                // Owner transfer result. Comparing the seed drops results of a picker opened by
                // another page; a missing seed extra reads as 0.
                if ("ACTIVITY_IDENTIFY_TRANSMIT".equals(stringExtra)) {
                    long longExtra = intent.getLongExtra("intent_key_at_seed", 0);
                    if (ConversationOwnerManagerActivity.this.getSeed() == longExtra) {
                        List<UserIdentityObject> parcelableArrayListExtra = intent.getParcelableArrayListExtra("choose_user_identities");
                        // Only the first chosen user becomes the new owner;
                        // setupTransferOwnerEntry opens the picker with count_limit 1. An empty or
                        // missing list does nothing.
                        if (parcelableArrayListExtra != null && parcelableArrayListExtra.size() > 0) {
                            final long newOwnerId = parcelableArrayListExtra.get(0).uid;
                            // Needs the wrapper and its conversation; without them the result is
                            // dropped with no dialog shown.
                            if (ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this) != null && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation != null) {
                                ConversationOwnerManagerActivity.this.showLoadingDialog();
                                // The system message for the transmit purpose is built first, and
                                // only its onSuccess calls updateOwner with that message. If
                                // building fails, the owner stays unchanged and only the loading
                                // dialog is hidden and the error logged.
                                ConversationTools.getInstance().buildSystemMessageAsync(ConversationOwnerManagerActivity.getConversation(ConversationOwnerManagerActivity.this).conversationId(), ConversationUtils.getSystemMessageScene(ConversationOwnerManagerActivity.getConversation(ConversationOwnerManagerActivity.this)), UserBaseInterface.getInstance().getCurrentUser(), null, ConversationTools.BuildPurpose.transmitConversation, new Callback<Message>() {
                                    private static transient ISurgeon $surgeonFlag;

                                    @Override
                                    public void onException(String code, String reason) {
                                        ISurgeon iSurgeon = $surgeonFlag;
                                        if (InstrumentAPI.support(iSurgeon, "-991033197")) {
                                            iSurgeon.surgeon$dispatch("-991033197", new Object[]{this, code, reason});
                                            return;
                                        }
                                        ConversationOwnerManagerActivity.this.dismissLoadingDialog();
                                        ImLogger.error("im", null, StringUtils.concat("OwnerManager buildSystemMessageAsync s:", code, " s1:", reason));
                                    }

                                    @Override
                                    public void onProgress(Message message, int progress) {
                                        ISurgeon iSurgeon = $surgeonFlag;
                                        if (InstrumentAPI.support(iSurgeon, "270897664")) {
                                            iSurgeon.surgeon$dispatch("270897664", new Object[]{this, message, Integer.valueOf(progress)});
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        ISurgeon iSurgeon = $surgeonFlag;
                                        if (InstrumentAPI.support(iSurgeon, "1680708007")) {
                                            iSurgeon.surgeon$dispatch("1680708007", new Object[]{this, message});
                                            return;
                                        }
                                        // The Void callback is wrapped by the EVENTBUTLER
                                        // artifact's newCallback together with this activity
                                        // before updateOwner receives it.
                                        ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.updateOwner(newOwnerId, message, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                                            private static transient ISurgeon $surgeonFlag;

                                            @Override
                                            public void onException(String code, String reason) {
                                                ISurgeon iSurgeon = $surgeonFlag;
                                                if (InstrumentAPI.support(iSurgeon, "-1801297312")) {
                                                    iSurgeon.surgeon$dispatch("-1801297312", new Object[]{this, code, reason});
                                                    return;
                                                }
                                                // Shows the raw code and reason only when
                                                // DeviceUtils.isShowErrorDetailEnabled; otherwise a
                                                // generic transmit error toast. The loading dialog
                                                // is hidden in both cases.
                                                if (DeviceUtils.isShowErrorDetailEnabled()) {
                                                    ActivityUtils.showErrorToast(code, reason);
                                                } else {
                                                    ActivityUtils.showToast(StringRes5.conversation_transmit_error);
                                                }
                                                ConversationOwnerManagerActivity.this.dismissLoadingDialog();
                                            }

                                            @Override
                                            public void onProgress(Void data, int progress) {
                                                ISurgeon iSurgeon = $surgeonFlag;
                                                if (InstrumentAPI.support(iSurgeon, "1684400922")) {
                                                    iSurgeon.surgeon$dispatch("1684400922", new Object[]{this, data, Integer.valueOf(progress)});
                                                }
                                            }

                                            @Override
                                            public void onSuccess(Void data) {
                                                ISurgeon iSurgeon = $surgeonFlag;
                                                if (InstrumentAPI.support(iSurgeon, "641488575")) {
                                                    iSurgeon.surgeon$dispatch("641488575", new Object[]{this, data});
                                                    return;
                                                }
                                                ActivityUtils.showToast(StringRes5.conversation_transmit_success);
                                                ConversationOwnerManagerActivity.this.dismissLoadingDialog();
                                                // The user no longer owns the group after a
                                                // successful transfer, so isOwner is cleared before
                                                // the rows are refreshed below.
                                                ConversationOwnerManagerActivity.setUpdating(ConversationOwnerManagerActivity.this, false);
                                                // Writes the new owner id under owner_id in the
                                                // conversation's local extras, starting a fresh map
                                                // when none exist, and stores the map with
                                                // updateLocalExtras.
                                                Map<String, String> localExtras = ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.localExtras();
                                                if (localExtras == null) {
                                                    localExtras = new HashMap<>();
                                                }
                                                localExtras.put("owner_id", String.valueOf(newOwnerId));
                                                ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.updateLocalExtras(localExtras);
                                                // refreshAdmins only sends the transfer-success
                                                // broadcast. loadGroupInfo then runs
                                                // refreshOwnerToggles, which finishes the page
                                                // because isOwner is false, unless currentRole is
                                                // ADMIN.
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
                    // handleAddAdminResult checks the seed and the admin limit before anything is
                    // written.
                    ConversationOwnerManagerActivity.handleIntent(ConversationOwnerManagerActivity.this, intent);
                } else if ("identify_remove_admin".equals(stringExtra)) {
                    // handleRemoveAdminResult checks the seed and keeps only uids that are current
                    // admins.
                    ConversationOwnerManagerActivity.handleResult(ConversationOwnerManagerActivity.this, intent);
                }
            } else if ("action_group_ring_change".equals(intent.getAction())) {
                // Sent when the ring is changed elsewhere; loadGroupRing stores the new id and
                // reloads the ring name shown in the row.
                ConversationOwnerManagerActivity.showShareId(ConversationOwnerManagerActivity.this, intent.getStringExtra("intent_key_group_ring_id"));
            }
        }
    };
    /**
     * Receives conversation events from the IM ConversationService; added at the end of onCreate
     * and removed in onDestroy. Most handlers first match the event to this page's conversation by
     * id, through isCurrentConversation or an inline comparison with the wrapper, then redraw only
     * the rows that event concerns.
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
            // atAllType 1 is shown as owner and admins only; any other value shows all members.
            // initData uses the same mapping on first draw. No conversation id check is made here.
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
                    // Requires a non-empty id on the changed conversation and on the wrapped one;
                    // entries that fail are skipped.
                    if (conversation != null && !TextUtils.isEmpty(conversation.conversationId()) && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this) != null && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation != null && conversation.conversationId().equals(ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.conversationId())) {
                        // The wrapper is replaced with a fresh display cast, then
                        // refreshOwnerToggles re-checks the role and redraws the owner-only and
                        // join validation switches.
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
                        // Only the wrapper is replaced; no row is redrawn for a ban words change.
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
                        // ExtensionRefresher is asked to refresh this page only when the changed
                        // conversation has a plugin extension.
                        if (ConversationUtils.hasPluginExtension(conversation)) {
                            ExtensionRefresher.instance.refresh(ConversationOwnerManagerActivity.this);
                        }
                        // The live row's mapping runs the other way from at-all: open to all
                        // members shows ALL_MEMBERS, otherwise owner and admins.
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
                // If the owner id in the event equals the signed-in user's uid, the updating flag
                // is set. If it differs, the flag is cleared. The group info is reloaded in both
                // cases.
                if (conversation.getOwnerId() == AppContextHolder.getInstance().getCurrentAccount().getCurrentUid()) {
                    ConversationOwnerManagerActivity.setUpdating(ConversationOwnerManagerActivity.this, true);
                } else {
                    ConversationOwnerManagerActivity.setUpdating(ConversationOwnerManagerActivity.this, false);
                }
                // Runs for both outcomes; with isOwner false and a role other than ADMIN,
                // refreshOwnerToggles closes the page.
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
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    conversation = iterator.next();
                } while (!ConversationOwnerManagerActivity.isCurrentConversation(ConversationOwnerManagerActivity.this, conversation));
                // Only the matched conversation is synced; the member limit text is redrawn from
                // the wrapper's conversation afterwards.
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
            if (!ConversationOwnerManagerActivity.isCurrentConversation(ConversationOwnerManagerActivity.this, conversation)) {
                return;
            }
            // Syncs first so that refreshAllPermissions, which reads the conversation field, sees
            // the new permissions when shouldReplaceOnSync lets the field be replaced.
            ConversationOwnerManagerActivity.updateConversation(ConversationOwnerManagerActivity.this, conversation);
            ConversationOwnerManagerActivity.refreshPermissionSettings(ConversationOwnerManagerActivity.this);
            // refreshAdminSettings only logs the current permission list; the admin rows are not
            // rebuilt here.
            ConversationOwnerManagerActivity.refreshAdminSettings(ConversationOwnerManagerActivity.this);
        }

        @Override
        public void onStatusChanged(List<Conversation> list) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "57927979")) {
                iSurgeon.surgeon$dispatch("57927979", new Object[]{this, list});
                return;
            }
            // A null list here is not guarded. Each KICKOUT or DISBAND entry goes to
            // onConversationStatusChanged, which ignores conversations other than the intent one
            // and shows a dialog that leaves the group page.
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
                        // Tag 2 is one of the conditions for the file sync row, so a tag change
                        // rebuilds that section.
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
            // Routed through onConversationLoaded, which syncs matching conversations and asks the
            // presenter to re-check the group id row for the current role.
            ConversationOwnerManagerActivity.refreshGroupId(ConversationOwnerManagerActivity.this, conversation);
        }

        @Override
        public void onGroupSearchableChange(Conversation conversation) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1823907553")) {
                iSurgeon.surgeon$dispatch("-1823907553", new Object[]{this, conversation});
                return;
            }
            // Same path as a group id change: searchable state is shown through the presenter's
            // group id check.
            ConversationOwnerManagerActivity.refreshGroupId(ConversationOwnerManagerActivity.this, conversation);
        }

        // Icon, member count and title changes need nothing on this page; only the flag check
        // runs.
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
     * Opens the admin list page with the uids of the adapter's admin profiles, in adapter order,
     * plus the intent conversation. With no admins the array is empty.
     */
    public final void openGroupAdminList() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1494123725")) {
            iSurgeon.surgeon$dispatch("1494123725", new Object[]{this});
            return;
        }
        List<UserProfileObject> admins = this.adminAvatarAdapter.getAdminProfiles();
        Long[] adminIds = new Long[ListUtils2.size(admins)];
        for (int i = 0; i < admins.size(); i++) {
            adminIds[i] = admins.get(i).uid;
        }
        Intent intent = new Intent(this, GroupAdminListActivity.class);
        intent.putExtra("admin_ids", adminIds);
        intent.putExtra("conversation", this.conversation);
        startActivity(intent);
    }

    public String conversationTitle;

    public SettingDelegate settingDelegate;

    public ChatSettingPlugin chatSettingPlugin;

    public TextView ownerManagerTipsView;

    public View groupValidateLayout;

    public ToggleButton atAllToggle;

    public TextView groupValidateView;

    public TextView groupBannedView;

    public View groupWorkBenchLayout;

    public final boolean backgroundGroupNeedWrap = ChatConfig.isBackgroundGroupNeedWrap();


    /**
     * Sends the add-friend-forbidden state read from adminOnlyToggle, which initForbiddenAddFriend
     * has rebound to the add-friend toggle, as "1" for checked and "0" otherwise, after logging
     * the click with cid and status. The toggle has already flipped when this runs.
     */
    public final void applyAddFriendForbidden() {
        String forbidden = adminOnlyToggle.isChecked() ? "1" : "0";

        Map<String, String> args = new HashMap<>(4);
        args.put("cid", conversation.conversationId());
        args.put("status", forbidden);
        SpmTracker.getInstance().ctrlClicked("set_switch_addFriendForbidden", args);
        ImServiceCenter.getInstance().getGroupSettingService().setAddFriendForbidden(conversation.conversationId(), forbidden, SpmTracker.bindLifecycle(new ApiEventListener<Void>() {
            @Override
            public void onException(String code, String reason) {
                // atAllToggleOf returns adminOnlyToggle, the toggle whose state was just sent, so
                // this undoes the user's flip before the RPC error is shown.
                atAllToggleOf(ConversationOwnerManagerActivity.this).setChecked(!atAllToggleOf(ConversationOwnerManagerActivity.this).isChecked());
                ImLogger.report("im", null, StringUtils.concat("setAddFriendForbidden fail"));
                ActivityUtils.showRpcError(code, reason);
            }

            @Override
            public void onDataReceived(Void data) {
                // Success re-runs updateOnlyOwnerModifiable without force, which may switch the
                // owner-only setting on when add-friend is now forbidden.
                applyTransferToggle(ConversationOwnerManagerActivity.this, false);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        }, ApiEventListener.class, ConversationOwnerManagerActivity.this));
    }


    /**
     * Opens the member picker for removal in choose_mode 0, tagged identify_remove_admin with this
     * page's seed and the admin limit as count_limit. The MemberFilterImpl built from the current
     * admins is Serializable, which putSerializable requires, so it can travel in the bundle.
     */
    public final void openRemoveAdminPicker(List<UserProfileObject> selectedUsers) {
        Bundle args = new Bundle();
        args.putString("conversation_id", conversation.conversationId());
        args.putString("key_pick_member_title", getString(StringRes5.dt_im_conversation_setting_admin_remove_action_title));
        args.putInt("choose_mode", 0);
        args.putInt("count_limit", adminCountLimit);
        args.putBoolean("filter_myself", true);
        args.putString("activity_identify", "identify_remove_admin");
        args.putLong("intent_key_at_seed", getSeed());
        args.putSerializable("member_filter", new MemberFilterImpl(selectedUsers));
        ActivityUtil.openPickGroupMember(this, args);
    }


    /**
     * Same pattern as applyAddFriendForbidden for the forbid-private-chat-to-admin toggle, with
     * OperationMonitor tracking the forbidChat operation from start to succeed or fail.
     */
    public final void applyForbidPrivateChat() {
        OperationMonitor.getInstance().start("forbidChat");
        String forbidden = forbiddenPrivateChatToggle.isChecked() ? "1" : "0";
        ImServiceCenter.getInstance().getGroupSettingService().setMembersToSingleChatWithAdmin(conversation.conversationId(), forbidden, SpmTracker.bindLifecycle(new ApiEventListener<Void>() {
            @Override
            public void onException(String code, String reason) {
                // memberAddToggleOf returns forbiddenPrivateChatToggle, so the private chat toggle
                // is flipped back; the failure is recorded with the service error code.
                memberAddToggleOf(ConversationOwnerManagerActivity.this).setChecked(!memberAddToggleOf(ConversationOwnerManagerActivity.this).isChecked());
                ImLogger.report("im", null, StringUtils.concat("setMembersToSingleChatWithAdmin fail"));
                ActivityUtils.showRpcError(code, reason);
                OperationMonitor.getInstance().fail("forbidChat", null, "1040", code);
            }

            @Override
            public void onDataReceived(Void data) {
                OperationMonitor.getInstance().succeed("forbidChat");
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        }, ApiEventListener.class, ConversationOwnerManagerActivity.this));
    }


    /**
     * Sent after a successful owner transfer through refreshAdmins, and by showOwnerTransferTip.
     */
    public final void sendTransferSuccessBroadcast() {
        // This action is also registered in registerReceivers, so identifyReceiver gets this
        // broadcast while it is registered.
        Intent intent = new Intent("com.workapp.choose.people.from.group.member");
        // identifyReceiver has no branch for this identify value, so this page ignores its own
        // broadcast.
        intent.putExtra("activity_identify", "activity_identify_transfer_success");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Refuses with a dialog naming the limit when the adapter already holds adminCountLimit admins
     * or more. Otherwise opens the picker tagged identify_add_admin with this page's seed; the
     * current admins are preselected, skipping null entries, and the list is only added when
     * admins exist. The picker's count_limit is the full limit, so handleAddAdminResult checks
     * current plus selected again.
     */
    public final void openAddAdminPicker() {
        if (conversation == null) return;

        int currentCount = ListUtils2.size(adminAvatarAdapter.getAdmins());
        // For example with the limit 12 and 12 admins the dialog shows and no picker opens.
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
            args.putString("activity_identify", "identify_add_admin");
            args.putLong("intent_key_at_seed", getSeed());

            ArrayList<UserIdentityObject> selectedIds = new ArrayList<>();
            List<UserProfileObject> admins = adminAvatarAdapter.getAdmins();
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
        // Asks the toolbar presenter for the toolbar setting, the member-add-app status and the
        // group template; each answer comes back through onShowToolbarSetting,
        // onUpdateMemberAddAppStatus and onUpdateGroupTemplateConfig.
        loadToolbarSettings();
        toolbarSettingPresenter.loadMemberAddAppStatus(conversation);
        toolbarSettingPresenter.loadGroupTemplateSetting(conversation);
    }


    /**
     * Ignores results with a different seed and empty selections. The limit check counts the
     * adapter's admins plus the selection, so with 10 admins, 3 selected and a limit of 12, 10 + 3
     * = 13 > 12 shows the limit toast and changes nothing. Otherwise the selected uids, nulls
     * skipped, go to updateGroupAdmins with isReset true.
     */
    public final void handleAddAdminResult(@androidx.annotation.NonNull Intent intent) {
        if (hasNewAtSeed(intent)) {
            return;
        }

        // 遍历选中的人员列表
        ArrayList<UserIdentityObject> selectedData = intent.getParcelableArrayListExtra("choose_user_identities");
        if (ListUtils2.isEmpty(selectedData)) {
            return;
        }
        int selectedCount = selectedData.size();
        int currentCount = adminAvatarAdapter.getAdmins().size();

        Logger2.e("ConversationOwnerManagerActivity", "on add group admin from choose group member page, selected size=" + selectedCount + ", current size=" + currentCount + ", max size=" + adminCountLimit);
        if ((currentCount + selectedCount) > adminCountLimit) {
            // 数量超过限制
            ActivityUtils.showToast(getString(StringRes5.dt_im_conversation_setting_admin_limit_alert, String.valueOf(adminCountLimit)));
            return;
        }

        List<Long> uids = new ArrayList<>(selectedCount);
        for (UserIdentityObject each : selectedData) {
            if (each != null) uids.add(each.uid);
        }
        updateGroupAdmins(uids, true);
    }


    /**
     * Applies a choice from the permission bottom sheet, reached through the view model observer
     * in initConversation; null arguments do nothing. At-all is written as the at-all type and
     * group live through LiveInterface; other permissions are written as a PermissionObject whose
     * group is the permission's value. The callback only logs, so nothing on the page is redrawn
     * from here.
     */
    public void onGroupPermissionSelected(GroupOperationPermission selectedGroupPermission, GroupOperationPermissionStatus newGroupPermissionStatus) {
        if (selectedGroupPermission == null || newGroupPermissionStatus == null) {
            return;
        }
        Logger2.e("ConversationOwnerManagerActivity", "on group action permission selected, permission=" + selectedGroupPermission.value() + ", new status=" + newGroupPermissionStatus.value());

        // Logs the permission, the new value and the outcome; failures are not shown to the user.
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

        if (GroupOperationPermission.AT_ALL.equals(selectedGroupPermission)) {
            conversation.updateAtAllType(newGroupPermissionStatus.value(), updateCb);
            return;
        }

        if (GroupOperationPermission.GROUP_LIVE.equals(selectedGroupPermission)) {
            boolean enable = GroupOperationPermissionStatus.ALL_MEMBERS.equals(newGroupPermissionStatus);
            LiveInterface.getInstance().setGroupLiveAllMembers(conversation, enable);
            return;
        }

        PermissionObject permission = new PermissionObject();
        permission.permissionGroup = selectedGroupPermission.value();
        permission.status = newGroupPermissionStatus.value();
        if (GroupOperationPermission.GROUP_MEETING.equals(selectedGroupPermission)) {
            // the group meeting permission is stored with the opposite status
            permission.status = newGroupPermissionStatus.value() == GroupOperationPermissionStatus.ALL_MEMBERS.value() ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value() : GroupOperationPermissionStatus.ALL_MEMBERS.value();
        }
        // The write goes to the intent conversation, not the wrapper.
        conversation.updatePermission(permission, updateCb);
    }


    /**
     * Re-syncs the owner-only switch and the join validation switch from the wrapped conversation
     * after owner or authority changes. refreshMemberPermission(false) then sets adminOnlyToggle
     * to the owner-only state and writes onlyAdminCanAddMem to match.
     */
    public final void refreshOwnerToggles() {
        if (!isOwner && currentRole != Member.RoleType.ADMIN) {
            // 不是群主或管理员，直接跳走
            finish();
            return;
        }

        // Each step is skipped when its switch or the wrapped conversation is missing.
        if (memberPermissionSwitch != null && dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            memberPermissionSwitch.setChecked(dingtalkConversation.mConversation.getOnlyOwnerModifiable());
            refreshMemberPermission(false);
        }
        if (onlyMasterValidateToggle != null && dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            onlyMasterValidateToggle.setChecked(dingtalkConversation.mConversation.joinValidationType().equals(Conversation.JoinValidationType.ONLY_MASTER));
        }
    }


    /**
     * Builds the movement method for the admin description text. Its listener ignores null spans
     * and reports a click to SpmTracker only when the span's url equals the one address compared
     * below.
     */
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
                if ("https://docs.example/pc-online/index.html?dtaction=os&showmenu=false".equals(url)) {
                    SpmTracker.getInstance().ctrlClicked("click_learn_more_admin_desc");
                }
            }
        });

        return method;
    }


    /**
     * Does nothing without a conversation; otherwise opens the removal picker filtered by the
     * adapter's current admins.
     */
    public final void onRemoveAdminClicked() {
        if (conversation == null) {
            return;
        }

        openRemoveAdminPicker(adminAvatarAdapter.getAdmins());
    }


    /**
     * Passes true as the first argument of ContactInterface.getUserProfiles, and the callback
     * bound to this activity through SpmTracker.bindLifecycle.
     */
    public final void fetchUserProfiles(@androidx.annotation.NonNull List<Long> uids, ApiEventListener<List<UserProfileObject>> callback) {
        ContactInterface.getInstance().getUserProfiles(true, uids, SpmTracker.bindLifecycle(callback, ApiEventListener.class, ConversationOwnerManagerActivity.this));
    }


    /**
     * Ignores results with a different seed and a null selection. Keeps only current admins whose
     * uid appears in the selection, matched through isSameUser, so chosen uids that are not admins
     * are dropped. Example: admins with uids 1, 2, 3 and a selection of 2 and 9 gives [2]. An
     * empty selection still calls updateGroupAdmins with an empty list and isReset false.
     */
    public final void handleRemoveAdminResult(@androidx.annotation.NonNull Intent intent) {
        if (hasNewAtSeed(intent)) {
            return;
        }

        ArrayList<UserIdentityObject> selectedData = intent.getParcelableArrayListExtra("choose_user_identities");
        if (selectedData == null) {
            return;
        }
        List<UserProfileObject> origin = adminAvatarAdapter.getAdmins();
        List<Long> uids = new ArrayList<>();
        for (UserProfileObject eachObj : origin) {
            if (eachObj == null) {
                continue;
            }
            UserIdentityObject selectedObj = (UserIdentityObject) ListUtils.findFirst(selectedData, ppp -> isSameUser(eachObj, ppp));
            if (selectedObj == null) {
                continue;
            }
            uids.add(eachObj.uid);
        }
        Logger2.e("ConversationOwnerManagerActivity", "on remove group admin from choose group member page, selected size=" + ListUtils2.size(uids));
        updateGroupAdmins(uids, false);
    }


    /**
     * Writes the owner-only-modify setting. force is true from the owner-only switch and false
     * after the add-friend change succeeds. When the linked config applies and force is false, a
     * checked add-friend toggle is written as owner-only true and the method returns. Otherwise an
     * unforced call first turns the owner-only switch on when add-friend is forbidden and the
     * group is not already owner-only; the switch state is then written and the footer tips chosen
     * from it.
     */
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
        // Only an unforced call may change the switch; a forced call writes it exactly as the user
        // left it.
        if (!force) {
            CompoundButton button = adminOnlyToggle;
            if (button != null && button.isChecked() && !ConversationUtils.isOwnerOnlyGroup(conversation) && !memberPermissionSwitch.isChecked()) {
                memberPermissionSwitch.setChecked(!memberPermissionSwitch.isChecked());
            }
        }
        if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            dingtalkConversation.mConversation.setOnlyOwnerModifiable(memberPermissionSwitch.isChecked(), null);
        }
        // ownerManagerTipsView is the owner-modify tips text, assigned in initGroupInfo.
        ownerManagerTipsView.setText(memberPermissionSwitch.isChecked() ? StringRes5.dt_im_chat_setting_only_owner_manager_footer_tips_v3
                : StringRes5.dt_im_chat_setting_only_owner_manager_footer_tips_v2);
    }


    /**
     * Reached from group id and searchable change events. Other conversations are ignored; a match
     * is synced and the presenter decides again, for the current role, whether the group id row
     * shows.
     */
    public final void onConversationLoaded(Conversation currentConversation) {
        if (isSameConversation(currentConversation)) {
            bindConversation(currentConversation);
            conversationSettingPresenter.checkGroupIdShow(currentRole);
        }
    }


    /**
     * Config can switch this off, leaving the text as it is. dingtalkPluginText is the expand tips
     * text after initGroupInfo. The limit is read from the wrapped conversation and is 0 without
     * one; with a limit of 500 the tips text is formatted with "500" and shown, while 0 hides it.
     */
    public final void refreshMemberLimitText() {
        if (!ChatConfig.isMemberLimitTipsEnabled()) {
            return;
        }

        int countLimit;
        try {
            Conversation currentConversation = getConversation();
            if (currentConversation != null) {
                countLimit = currentConversation.getMemberLimit();
            } else {
                countLimit = 0;
            }
        } catch (Throwable e) {
            // If reading the limit throws, the text is reset to 0 and hidden before the throwable
            // is passed on.
            dingtalkPluginText.setText(getString(StringRes5.dt_conversation_expand_settings_tips, String.valueOf(0)));
            dingtalkPluginText.setVisibility(View.GONE);
            throw e;
        }
        dingtalkPluginText.setText(getString(StringRes5.dt_conversation_expand_settings_tips, String.valueOf(countLimit)));
        dingtalkPluginText.setVisibility(countLimit > 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Compares with the intent conversation's id, not the wrapper's; events for other
     * conversations and other statuses do nothing.
     */
    public final void onConversationStatusChanged(Conversation currentConversation) {
        if (currentConversation != null && conversation != null && currentConversation.conversationId() != null && currentConversation.conversationId().equals(conversation.conversationId())) {
            if (currentConversation.status() == Conversation.ConversationStatus.KICKOUT) {
                showQuitGroupDialog(StringRes5.conversation_kickoff);
            } else if (currentConversation.status() == Conversation.ConversationStatus.DISBAND) {
                showQuitGroupDialog(StringRes5.conversation_disband_warning);
            }
        }
    }


    /**
     * LocalBroadcastManager delivers only broadcasts sent within this app process, so picker
     * results must be sent through it to reach identifyReceiver.
     */
    public final void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.workapp.choose.people.from.group.member");
        filter.addAction("action_group_ring_change");
        LocalBroadcastManager.getInstance(this).registerReceiver(identifyReceiver, filter);
    }


    /**
     * Request code for the description editor started in initGroupDesc; onActivityResult matches
     * it.
     */
    private static final int REQUEST_CODE_GROUP_DESC = 1;

    /**
     * The same ChatSettingPlugin object as chatSettingPlugin, assigned together in onCreate. Rows
     * are registered with it under ManagerSettingItem keys.
     */
    public ChatSettingManager mChatSettingMgr;

    public TextView bannerTextView;

    /**
     * Plugins for this page's sub-domain, fetched in setupPluginArea; onResume and onDestroy
     * forward to each non-null entry.
     */
    public List<LifecycleListener> lifecycleListeners;

    public String extraValue;

    public TextView atAllPermissionView;

    public DingtalkConversation mDingtalkConversation;

    public ToggleButton syncFilesToggle;

    public View extraLayout;

    public View settingItemRow;

    public int MAX_ADMIN_LIMIT = 12;

    /**
     * Set together with currentRole in initConversation; updateFreezeStatus passes this copy to
     * the disband check.
     */
    public Member.RoleType myRoleType = Member.RoleType.ADMIN;

    public final boolean ownerSettingEnabled = ChatConfig.isOwnerSettingEnabled();

    public final boolean groupNoteEnabled = ChatConfig.isGroupNoteEnabled();

    public final boolean groupBackgroundEnabled = ChatConfig.isGroupBackgroundEnabled();

    public final boolean topicGroupEnabled = ImSwitches.isTopicGroupEnabled();


    /**
     * Reads the conversation and role from the intent. Ownership compares the conversation's owner
     * id with the current account uid; a non-owner takes the role from intent_key_role_type, value
     * 0 when absent. Without a conversation nothing else is set and onCreate finishes.
     */
    public final void initConversation() {
        Intent intent = getIntent();
        conversation = (Conversation) intent.getSerializableExtra("conversation");

        if (conversation != null) {
            isOwner = conversation.getOwnerId() == AppContextHolder.getInstance().getCurrentAccount().getCurrentUid();
            if (isOwner) {
                currentRole = myRoleType = Member.RoleType.MASTER;
            } else {
                currentRole = myRoleType = Member.RoleType.fromValue(intent.getIntExtra("intent_key_role_type", 0));
            }

            // The view model is scoped to this activity, so the permission and history bottom
            // sheets shown on it can post choices that reach the observers below.
            GroupManageOperationViewModel groupManageOperationViewModel = new ViewModelProvider(this).get(GroupManageOperationViewModel.class);
            // Observers are tied to this activity's lifecycle; null values are ignored. Permission
            // choices go to onGroupPermissionSelected.
            groupManageOperationViewModel.getGroupPermissionLiveData().observe(this, new Observer<GroupPermissionState>() {
                @Override
                public void onChanged(GroupPermissionState groupPermission) {
                    if (groupPermission == null) {
                        return;
                    }
                    updatePermissions(groupPermission.permission, groupPermission.status);
                }
            });

            // History option choices go to updateShowHistoryMsgOption, which saves first and
            // redraws the text only on success.
            groupManageOperationViewModel.getShowHistoryOptionLiveData().observe(this, new Observer<ShowHistoryMsgOptionModel>() {
                @Override
                public void onChanged(ShowHistoryMsgOptionModel showHistoryMsgOptionModel) {
                    if (showHistoryMsgOptionModel == null) {
                        return;
                    }
                    showHistoryOption(ConversationOwnerManagerActivity.this, showHistoryMsgOptionModel);
                }
            });
        }
    }


    /**
     * botsText is the description subtitle after initGroupInfo. An empty or null description shows
     * the no-content placeholder.
     */
    public final void setGroupDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            botsText.setText(desc);
        } else {
            botsText.setText(StringRes5.dt_conversation_setting_group_desc_null_content);
        }
    }


    /**
     * Only hides, never shows. With the topic-group switch on and the conversation banned as a
     * topic group, the view goes GONE; otherwise the visibility set earlier stays. Call it after
     * setViewVisibility, as initViews does, or the later call can show the row again.
     */
    public final void hideViewIfRestricted(@Nullable View view) {
        if (!topicGroupEnabled) {
            return;
        }
        if (view == null) {
            return;
        }
        if (ConversationChecks.isTopicGroupBanned(conversation)) {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * dispatchSettingText is the enter-group-type text after initGroupInfo. An empty price shows
     * the plain label; otherwise the label is formatted with the price string.
     */
    public final void setPayIntoGroupPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            dispatchSettingText.setText(ResourceUtils.getString(StringRes5.dt_im_pay_into_group));
        } else {
            dispatchSettingText.setText(String.format(
                    ResourceUtils.getString(StringRes5.dt_im_pay_into_group_with_price),
                    price));
        }
    }


    /**
     * Null views are skipped. The view is shown only when canTransferOwner passes, with enable
     * handed over as its adminAllowed argument; otherwise it is GONE.
     */
    public final void setViewVisibility(View view, boolean enable) {
        if (view != null) {
            if (canTransferOwner(enable)) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Hides the disband text when ConversationUtils.canShowDisband refuses for myRoleType. Runs
     * from initData after initViews found disbandText and after onCreate made sure the wrapper
     * exists.
     */
    public final void updateFreezeStatus() {
        if (!ConversationUtils.canShowDisband(dingtalkConversation.mConversation, myRoleType)) {
            ChatMessageLoader.setVisibility(disbandText, View.GONE);
        } else {
            ChatMessageLoader.setVisibility(disbandText, View.VISIBLE);
            // A frozen group shows the freeze text in a muted color, and no click listener is set
            // on this path.
            if(MessageChecks.isMessageFrozen(conversation, GroupManageHelper.INSTANCE.getCurrentUser())){
                disbandText.setText(
                    StringRes5.dt_im_conversation_freeze_last_msg);
                disbandText.setTextColor(
                    ResourceUtils.getColor(ColorRes.ui_common_level4_base_color));
            }else {
                // Banned topic groups swap the label; the red color and the disband click apply
                // either way.
                if (ConversationChecks.isTopicGroupBanned(conversation)) {
                    disbandText.setText(StringRes5.topic_group_ban);
                }
                disbandText.setTextColor(
                    ResourceUtils.getColor(ColorRes.ui_common_red1_color));
                disbandText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refreshOwnerMembers(ConversationOwnerManagerActivity.this);
                    }
                });
            }
        }
    }


    /**
     * A false gate forces GONE on a non-null view; otherwise setViewVisibility decides, which also
     * skips null.
     */
    public final void setViewVisibilityWithGate(View view, boolean enable, boolean gate) {
        if (view != null && !gate) {
            view.setVisibility(View.GONE);
        } else {
            setViewVisibility(view, enable);
        }
    }


    /**
     * Registers the enter-group-type row with the setting manager, then only for pay-to-join
     * groups shows the groupPrice local extra at once and asks the group service for the current
     * entry mode.
     */
    public final void loadEntryGroupMode() {
        mChatSettingMgr.register(IChatSettingPlugin.ManagerSettingItem.GroupEnterType, enterGroupTypeContainer);
        if (ConversationUtils.isPayIntoGroup(conversation)) {
            setPayIntoGroupPrice(conversation.localExtras("groupPrice"));
            ApiEventListener<GroupEntryResult> listener = new ApiEventListener<GroupEntryResult>() {
                @Override
                public void onDataReceived(@Nullable GroupEntryResult data) {
                    if (data == null) {
                        return;
                    }

                    // A non-null answer reformats the price, redraws the label and stores the
                    // formatted price back under groupPrice in the conversation's local extras.
                    // Failures are only logged.
                    String translatedPrice = GroupEntryResult.formatPrice(data.getPrice());
                    updateGroupName(ConversationOwnerManagerActivity.this, translatedPrice);
                    getGroupConversation(ConversationOwnerManagerActivity.this)
                            .updateLocalExtras("groupPrice", translatedPrice);
                }

                @Override
                public void onException(String exceptionCode, String reason) {
                    Logger2.error("ConversationOwnerManagerActivity", "getEntryGroupMode exception, code:", exceptionCode, ", reason:", reason);
                }

                @Override
                public void onProgress(Object data, int progress) {

                }
            };
            ImServiceLocator.getInstance().getGroupService().getEntryGroupMode(conversation.conversationId(), CallbackProxy.wrap(listener, ApiEventListener.class, this));
        }
    }


    /**
     * Whether the intent carries an @ seed different from the current one.
     */
    public final boolean hasNewAtSeed(@NonNull Intent intent) {
        // A missing seed reads as 0, which counts as a different seed unless this page's seed is
        // also 0.
        final long newSeed = intent.getLongExtra("intent_key_at_seed", 0L);
        return getSeed() != newSeed;
    }


    /**
     * Finds the toggle again, sets it from the wrapped conversation's join validation type, and
     * hides the whole row when file sync to the space is on, using the cached check. The row is
     * registered with the setting manager either way.
     */
    public final void initJoinValidation() {
        onlyMasterValidateToggle = findViewById(IdRes3.conversation_setting_only_master_validate_toggle);
        if (null != dingtalkConversation && null != dingtalkConversation.mConversation) {
            if (dingtalkConversation.mConversation.joinValidationType().equals(Conversation.JoinValidationType.ONLY_MASTER)) {
                onlyMasterValidateToggle.setChecked(true);
            } else {
                onlyMasterValidateToggle.setChecked(false);
            }

            // The first call computes and caches the space sync state; later calls without refresh
            // reuse it.
            if (isCSpaceEnabledCached(false)) {
                findViewById(IdRes3.rl_only_master_validate).setVisibility(View.GONE);
            } else {
                findViewById(IdRes3.rl_only_master_validate).setVisibility(View.VISIBLE);
            }
        }
        mChatSettingMgr.register(IChatSettingPlugin.ManagerSettingItem.GroupValidate, groupValidateLayout);

        onlyMasterValidateToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != getConversationObject(ConversationOwnerManagerActivity.this) && null != getConversationObject(ConversationOwnerManagerActivity.this).mConversation) {
                    SpmTracker.getInstance().ctrlClicked("click_group_join_group_setting");
                    // pinMsgToggleOf returns onlyMasterValidateToggle, so the written type follows
                    // this toggle's new state: ONLY_MASTER when checked, NONE otherwise, with no
                    // callback.
                    getConversationObject(ConversationOwnerManagerActivity.this).mConversation.updateJoinValidationType(pinMsgToggleOf(ConversationOwnerManagerActivity.this).isChecked() ? Conversation.JoinValidationType.ONLY_MASTER : Conversation.JoinValidationType.NONE, null);
                }
            }
        });

    }


    /**
     * Asks for confirmation before disbanding and logs the click. The positive button is Cancel
     * and does nothing, and the negative button confirms.
     */
    public final void showDisbandDialog() {
        StatisticsLogger.logEvent(dingtalkConversation.mConversation, "disband_group_click");
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(ConversationOwnerManagerActivity.this);
        builder.setMessage(StringRes5.conversation_disband_tip)
                .setPositiveButton(StringRes5.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton(StringRes5.conversation_disband_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StatisticsLogger.logEvent(getConversationObject(ConversationOwnerManagerActivity.this).mConversation, "disband_group_confirm");
                        // setMaxAdmins only shows the non-cancelable progress dialog with the
                        // disbanding text.
                        setMaxAdmins(ConversationOwnerManagerActivity.this, StringRes5.conversation_disbanding);
                        SpmTracker.getInstance().uploadClickPropsWithSpmD("groupchat_create_disband_click", getPageArgs());
                        // Groups that need a disband check, with that check enabled in config, go
                        // to GroupManageHelper.disbandWithDialog with the progress dialog; the
                        // direct disband below is skipped for them.
                        if (ConversationUtils.needsDisbandCheck(getGroupConversation(ConversationOwnerManagerActivity.this)) && ChatConfig.isDisbandCheckEnabled()) {
                            GroupManageHelper.INSTANCE.disbandWithDialog(ConversationOwnerManagerActivity.this, getGroupConversation(ConversationOwnerManagerActivity.this), progressDialogOf(ConversationOwnerManagerActivity.this));
                            return;
                        }
                        getConversationObject(ConversationOwnerManagerActivity.this).mConversation.disband(((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                dismissDialog(ConversationOwnerManagerActivity.this);
                                // After a successful disband the main module is asked to preload
                                // and this page finishes.
                                MainModuleInterface.getInstance().onActivityPreload(ConversationOwnerManagerActivity.this, null);
                                ConversationOwnerManagerActivity.this.finish();
                            }

                            @Override
                            public void onProgress(Void data, int progress) {
                            }

                            @Override
                            public void onException(String code, String reason) {
                                // Errors with code 101002 show no message; the progress dialog is
                                // dismissed for every failure.
                                if (!"101002".equals(code)) {
                                    ActivityUtils.showError(code, reason);
                                }
                                dismissDialog(ConversationOwnerManagerActivity.this);
                            }
                        }, Callback.class, ConversationOwnerManagerActivity.this));
                    }
                });
        builder.build(true).show();

    }


    /**
     * Runs only with a conversation that passes canShowAdminEntry. Shows the add-friend row,
     * rebinds adminOnlyToggle to its toggle and sets it from the conversation.
     */
    public final void initForbiddenAddFriend() {
        if (conversation == null) {
            return;
        }

        if (!canShowAdminEntry()) {
            return;
        }
        findViewById(IdRes3.rl_forbidden_add_friend).setVisibility(View.VISIBLE);
        adminOnlyToggle = findViewById(IdRes3.conversation_forbidden_add_friend_toggle);
        boolean addFriendEnabled = ConversationUtils.isAddFriendForbidden(conversation);
        adminOnlyToggle.setChecked(addFriendEnabled);
        // The private-chat-to-admin row is set up only while add-friend is forbidden; otherwise it
        // keeps its layout visibility until the next click.
        if (adminOnlyToggle.isChecked()) {
            initForbiddenPrivateChat(true);
        }

        adminOnlyToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpmTracker.getInstance().ctrlClicked("click_group_disable_add_friend");
                // reloadMembers saves the new add-friend state, then applyAdminState shows and
                // wires the private chat row when the toggle is now checked, or hides it.
                reloadMembers(ConversationOwnerManagerActivity.this);
                applyAdminState(ConversationOwnerManagerActivity.this,
                        atAllToggleOf(ConversationOwnerManagerActivity.this).isChecked());
            }
        });

        TextView descTextView = findViewById(IdRes3.tv_forbidden_add_friend_prompt);
        // The prompt text depends on ConversationUtils.useOwnerAddFriendDesc.
        if (ConversationUtils.useOwnerAddFriendDesc(conversation)) {
            descTextView.setText(StringRes5.dt_im_conversation_owner_disable_add_friend_desc);
        } else {
            descTextView.setText(StringRes5.dt_group_chat_disable_private_chat_desc);
        }
    }


    /**
     * With visible true, looks up the toggle, resets it from the conversation and replaces its
     * click listener, so repeated calls leave one handler. With false only the row is hidden.
     */
    public final void initForbiddenPrivateChat(boolean visible) {
        if (visible) {
            findViewById(IdRes3.rl_forbidden_private_chat_to_admin).setVisibility(View.VISIBLE);
            forbiddenPrivateChatToggle = findViewById(IdRes3.conversation_forbidden_private_chat_to_admin_toggle);
            forbiddenPrivateChatToggle.setChecked(ConversationUtils.isPrivateChatToAdminForbidden(conversation));

            forbiddenPrivateChatToggle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpmTracker.getInstance().ctrlClicked("click_group_members_to_admin");
                    requestAdminSettings(ConversationOwnerManagerActivity.this);
                }
            });

        } else {
            findViewById(IdRes3.rl_forbidden_private_chat_to_admin).setVisibility(View.GONE);
        }
    }


    /**
     * botsRow is the description row after initGroupInfo. Its click opens the editor, passing the
     * current description only when non-empty, and the result returns to onActivityResult under
     * REQUEST_CODE_GROUP_DESC.
     */
    public final void initGroupDesc() {
        botsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConversationOwnerManagerActivity.this, GroupDescEditActivity.class);
                final String desc = ConversationUtils.getGroupDesc(getGroupConversation(ConversationOwnerManagerActivity.this));
                if (!TextUtils.isEmpty(desc)) {
                    intent.putExtra("intent_key_group_desc", desc);
                }
                ConversationOwnerManagerActivity.this.startActivityForResult(intent, REQUEST_CODE_GROUP_DESC);
            }
        });
        setGroupDesc(ConversationUtils.getGroupDesc(conversation));
    }

    public View adminHeaderView;

    public TextView historyMsgOptionText;

    public TextView groupBotsSubtitle;

    public TextView descriptionText;


    /**
     * Shows the admin permission description and loads the current group admins.
     */
    public final void setupGroupAdmins() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1612542092")) {
            surgeon.surgeon$dispatch("1612542092", new Object[]{this});
            return;
        }
        // The description string is formatted with a link address and parsed as HTML, then its URL
        // spans are styled and the click method attached so link taps reach
        // createUrlSpanClickMethod's listener.
        Spanned spanned = Html.fromHtml(MessageFormat.format(getString(StringRes5.dt_im_conversation_admin_power_about), "https://help.example/pc-online/index.html?dtaction=os&showmenu=false"));
        SpannableString spannableString = new SpannableString(spanned);
        LinkStyler.applyUrlSpanStyle(spannableString, descriptionText);
        descriptionText.setText(spannableString);
        RimetURLSpanClickListenerMethod mClickMethod = getUrlSpanClickMethod();
        descriptionText.setMovementMethod(mClickMethod);
        // Loads admin uids first, then their profiles. Failures of either step only log, leaving
        // the previous list on screen.
        fetchGroupAdmins(new ApiEventListener<List<Long>>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(List<Long> longs) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1273680757")) {
                    surgeon.surgeon$dispatch("1273680757", new Object[]{this, longs});
                    return;
                }
                // An empty id list clears the adapter and updates the no-admin state without a
                // profile request.
                if (ListUtils2.isEmpty(longs)) {
                    showAdminAvatars(ConversationOwnerManagerActivity.this, null);
                    adminAvatarAdapterOf(ConversationOwnerManagerActivity.this).setAdmins(null, getDefaultRoleType(ConversationOwnerManagerActivity.this));
                } else {
                    loadUserProfiles(ConversationOwnerManagerActivity.this, longs, new ApiEventListener<List<UserProfileObject>>() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void onDataReceived(List<UserProfileObject> userProfileObjects) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "1149337928")) {
                                surgeon.surgeon$dispatch("1149337928", new Object[]{this, userProfileObjects});
                                return;
                            }
                            // The adapter is filled before showAdminAvatars because the count
                            // header it updates reads the adapter's items.
                            adminAvatarAdapterOf(ConversationOwnerManagerActivity.this).setAdmins(userProfileObjects, getDefaultRoleType(ConversationOwnerManagerActivity.this));
                            showAdminAvatars(ConversationOwnerManagerActivity.this, userProfileObjects);
                        }

                        @Override
                        public void onException(String code, String reason) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "-534199795")) {
                                surgeon.surgeon$dispatch("-534199795", new Object[]{this, code, reason});
                                return;
                            }
                            Logger2.e("ConversationOwnerManagerActivity", "get group admin profiles fail, code=" + code + ", reason=" + reason);
                        }

                        @Override
                        public void onProgress(Object data, int progress) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "1577904498")) {
                                surgeon.surgeon$dispatch("1577904498", new Object[]{this, data, Integer.valueOf(progress)});
                            }
                        }
                    });
                }
            }

            @Override
            public void onException(String code, String reason) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1074630784")) {
                    surgeon.surgeon$dispatch("-1074630784", new Object[]{this, code, reason});
                    return;
                }
                Logger2.e("ConversationOwnerManagerActivity", "get group admin ids fail, code=" + code + ", reason=" + reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1581915557")) {
                    surgeon.surgeon$dispatch("1581915557", new Object[]{this, data, Integer.valueOf(progress)});
                }
            }
        });
    }


    /**
     * bannedLayout is the expand row after initGroupInfo. Its click logs and opens a web view for
     * the group expansion help page. bindPluginItem later sets this same view's visibility again.
     */
    public final void setupBannedLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2102659736")) {
            surgeon.surgeon$dispatch("-2102659736", new Object[]{this});
            return;
        }
        this.bannedLayout.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-2143382052")) {
                    surgeon.surgeon$dispatch("-2143382052", new Object[]{this, v});
                    return;
                }
                SpmTracker.getClickTracker().ctrlClicked("click_group_expand");
                SpmTracker.getClickTracker().uploadClickPropsWithSpmD("Groupexpansion", getPageArgs());
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://docs.example/i/p/group-expansion?dontjump=true#");
                LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(ConversationOwnerManagerActivity.this, bundle);
            }
        });
        // isGroupExpansionVisible calls canTransferOwner with adminAllowed false.
        bannedLayout.setVisibility(isGroupExpansionVisible() ? View.VISIBLE : View.GONE);
        refreshExpansionInfo();
    }


    /**
     * With no admins, MASTER sees only the add button and ADMIN sees the count header instead;
     * other roles leave both as they were. The grid hides in either case. With admins, the add
     * button hides and the count, header and grid show.
     */
    public final void updateAdminVisibility(@Nullable List<UserProfileObject> profileObjects) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1867237305")) {
            surgeon.surgeon$dispatch("1867237305", new Object[]{this, profileObjects});
            return;
        }
        if (ListUtils2.isEmpty(profileObjects)) {
            if (currentRole == Member.RoleType.MASTER) {
                addGroupAdminButton.setVisibility(View.VISIBLE);
                adminHeaderView.setVisibility(View.GONE);
            } else if (currentRole == Member.RoleType.ADMIN) {
                addGroupAdminButton.setVisibility(View.GONE);
                adminHeaderView.setVisibility(View.VISIBLE);
                updateAdminHeader();
            }
            adminAvatarGrid.setVisibility(View.GONE);
        } else {
            addGroupAdminButton.setVisibility(View.GONE);
            updateAdminHeader();
            adminAvatarGrid.setVisibility(View.VISIBLE);
            adminHeaderView.setVisibility(View.VISIBLE);
        }
    }


    public final void loadGroupRing(final String ringId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1223343460")) {
            surgeon.surgeon$dispatch("-1223343460", new Object[]{this, ringId});
            return;
        }
        // Does nothing while the group ring feature is off in ChatConfig.
        if (!ChatConfig.isGroupRingEnabled()) {
            return;
        }
        // conversationTitle holds the ring id; getGroupRingId hands it to the ring settings page.
        conversationTitle = ringId;
        // An empty id shows the default ring title.
        if (TextUtils.isEmpty(ringId)) {
            if (groupRingName != null) {
                groupRingName.setText(getString(StringRes5.dt_im_group_sound_default_option_title));
            }
        } else {
            // Otherwise the ring is fetched and its localized name written to groupRingName; an
            // empty name or a failure leaves the text as it was.
            RingManager.getInstance().getRingById(ringId, SpmTracker.getCallbackWrapper().newCallback(new ApiEventListener<GroupRingObject>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onDataReceived(GroupRingObject groupRingInfo) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1755646391")) {
                        surgeon.surgeon$dispatch("1755646391", new Object[]{this, groupRingInfo});
                        return;
                    }
                    if (groupRingInfo != null) {
                        String name = ContactInterface.getInterfaceImpl().getLocalizedName(groupRingInfo.ringName);
                        if (TextUtils.isEmpty(name)) {
                            return;
                        }
                        // getPluginPermissionText returns groupRingName, which initViews finds
                        // only while the ring feature is on.
                        if (getPluginPermissionText(ConversationOwnerManagerActivity.this) != null) {
                            getPluginPermissionText(ConversationOwnerManagerActivity.this).setText(name);
                        }
                    }
                }

                @Override
                public void onException(String code, String reason) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1738703875")) {
                        surgeon.surgeon$dispatch("1738703875", new Object[]{this, code, reason});
                        return;
                    }
                    ImLogger.log("im", null, StringUtils.concat("owner getRingById fail s:", code, " s1:", reason, " ringId:", ringId));
                }

                @Override
                public void onProgress(Object data, int progress) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1831576344")) {
                        surgeon.surgeon$dispatch("-1831576344", new Object[]{this, data, Integer.valueOf(progress)});
                    }
                }
            }, ApiEventListener.class, this));
        }
    }


    /**
     * False without a wrapped conversation or when sharing is forbidden for it. Non-industry
     * groups return true; industry groups return true only while the
     * f_im_industry_setting_show_share toggle is off.
     */
    public final boolean isShareEntryVisible() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-352802198")) {
            return (boolean) surgeon.surgeon$dispatch("-352802198", new Object[]{this});
        }
        if (dingtalkConversation == null || dingtalkConversation.mConversation == null) {
            return false;
        }
        if (ConversationUtils.isShareForbidden(dingtalkConversation.mConversation)) {
            return false;
        }
        if (!ConversationUtils.isIndustryConversation(dingtalkConversation.mConversation)) {
            return true;
        }
        return !FeatureToggles.getInstance().isEnabled("f_im_industry_setting_show_share");
    }


    /**
     * Sets the owner-only switch from the wrapped conversation, wires the member toggle through
     * refreshOnlyOwnerViews(true), and writes the footer tips. The click saves with force true, so
     * the switch state is written as the user left it.
     */
    public final void setupOnlyOwnerSwitch() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2009133472")) {
            surgeon.surgeon$dispatch("-2009133472", new Object[]{this});
            return;
        }
        if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            if (dingtalkConversation.mConversation.getOnlyOwnerModifiable()) {
                memberPermissionSwitch.setChecked(true);
            } else {
                memberPermissionSwitch.setChecked(false);
            }
            refreshOnlyOwnerViews(true);
            groupNameTextView.setText(memberPermissionSwitch.isChecked() ? StringRes5.dt_im_chat_setting_only_owner_manager_footer_tips_v3
                    : StringRes5.dt_im_chat_setting_only_owner_manager_footer_tips_v2);
        }
        memberPermissionSwitch.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1695049352")) {
                    surgeon.surgeon$dispatch("-1695049352", new Object[]{this, v});
                    return;
                }
                applyTransferToggle(ConversationOwnerManagerActivity.this, true);
            }
        });
    }


    /**
     * Hands the title and permission to the bottom sheet. The choice reaches this page only
     * through the view model observer set in initConversation.
     */
    public final void showPermissionSheet(int titleRes, GroupOperationPermission permission) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "237862392")) {
            surgeon.surgeon$dispatch("237862392", new Object[]{this, titleRes, permission});
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("group_action_title", getString(titleRes));
        bundle.putSerializable("group_action_permission", permission);
        GroupActionPermissionBottomSheetFragment
                .newInstance(bundle)
                .show(getSupportFragmentManager(), "GroupActionPermissionBottomSheetFragment");
    }


    /**
     * Rebuilds the plugin area from scratch: the container is cleared, then each plugin for this
     * page's sub-domain is bound to one shared context and its view added. descriptionManager is
     * created once and reused on later rebuilds such as refreshBotsSetting.
     */
    public final void setupPluginArea() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1195910486")) {
            surgeon.surgeon$dispatch("1195910486", new Object[]{this});
            return;
        }
        ViewGroup ll = (ViewGroup) findViewById(IdRes3.ll_setting_item_plugin_area_v3);
        if (descriptionManager == null) {
            descriptionManager = new PluginManager(conversation);
        }
        ll.removeAllViews();

        PluginContext pluginContext = new PluginContext();
        pluginContext.conversation = dingtalkConversation.mConversation;
        pluginContext.host = this;
        // The menu seed comes from the launching intent, 0 when absent.
        pluginContext.menuSeed = getIntent().getLongExtra("intent_key_menu_seed", 0L);
        pluginContext.role = currentRole;//角色身份

        lifecycleListeners = descriptionManager.getPlugins(SubDomain.fromName(getBaseSubDomain()));
        if (!ListUtils2.isEmpty(lifecycleListeners)) {
            for (int i = 0; i < lifecycleListeners.size(); i++) {
                PluginEntry plugin = lifecycleListeners.get(i);
                if (plugin != null) {
                    plugin.bind(pluginContext);
                    View view = plugin.getView();
                    if (view != null) {
                        // Removing before adding keeps a view that is still attached here from
                        // being added a second time.
                        ll.removeView(view);
                        ll.addView(view);
                        // Only the plugin at index 0 can show a header, so if its view is null no
                        // header shows at all.
                        if (i == 0) {
                            plugin.setHeaderVisibility(View.VISIBLE);
                        } else {
                            plugin.setHeaderVisibility(View.GONE);
                        }
                        plugin.setDividerVisibility(View.VISIBLE);
                        // A plugin whose view is not VISIBLE after binding loses both header and
                        // divider.
                        if (view.getVisibility() != View.VISIBLE) {
                            plugin.setHeaderVisibility(View.GONE);
                            plugin.setDividerVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }


    /**
     * Replaces any open progress dialog so only one shows, and creates none once the activity is
     * destroyed. Not cancelable, so it stays until dismissProgressDialog or onDestroy.
     */
    public final void showProgressDialog(int res) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1805018812")) {
            surgeon.surgeon$dispatch("1805018812", new Object[]{this, res});
            return;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (!isDestroyed()) {
            progressDialog = new DDProgressDialog(this);
            progressDialog.setMessage(getString(res));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }


    public final void setupGroupIdSwitch() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "627789095")) {
            surgeon.surgeon$dispatch("627789095", new Object[]{this});
            return;
        }
        groupIdSearchableToggle.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1420289738")) {
                    surgeon.surgeon$dispatch("-1420289738", new Object[]{this, v});
                    return;
                }
                SpmTracker.getClickTracker().ctrlClicked("click_group_searchable");
                // inviteToggleOf returns the searchable toggle; its new state and the role go to
                // the presenter.
                getSettingPresenter(ConversationOwnerManagerActivity.this).setGroupIdSearchable(inviteToggleOf(ConversationOwnerManagerActivity.this).isChecked(), getDefaultRoleType(ConversationOwnerManagerActivity.this));
            }
        });
        // The presenter checks, for the current role, whether the group id row shows.
        conversationSettingPresenter.checkGroupIdShow(currentRole);
    }


    public final void showShareDialog() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1723035451")) {
            surgeon.surgeon$dispatch("-1723035451", new Object[]{this});
            return;
        }
        // Three items: forward, copy and cancel, indexed 0, 1 and 2 in the click handler below.
        List<DtDialogItemBuilder> itemBuilders = new ArrayList<>();
        itemBuilders.add(new DtDialogItemBuilder(this).setStyle(new ForwardItemStyle()).setContentText(StringRes5.dt_im_forward_to_chat));
        itemBuilders.add(new DtDialogItemBuilder(this).setStyle(new PlainItemStyle()).setContentText(StringRes5.chat_menu_copy));
        itemBuilders.add(new DtDialogItemBuilder(this).setStyle(new PlainItemStyle()).setContentText(StringRes5.cancel));
        DtListDialogFragment.Builder builder = new DtListDialogFragment.Builder(this, getSupportFragmentManager());
        // The title, dialog message and share text all use the intent conversation's title and
        // group id.
        String title = getString(StringRes5.dt_conversation_group_id_share_v2, conversation.title());
        String hint = String.valueOf(conversation.groupId());
        String shareText = getString(StringRes5.dt_conversation_group_id_share, conversation.title(), String.valueOf(conversation.groupId()));
        ((DtListDialogFragment.Builder) builder.setTitle(title)
                .setMessage(hint))
                .setItems(itemBuilders, new DialogInterface.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "1379770350")) {
                            surgeon.surgeon$dispatch("1379770350", new Object[]{this, dialog, which});
                            return;
                        }
                        switch (which) {
                            // 转发给朋友
                            case 0:
                                // Sent as text/plain through IMInterface.openLink with
                                // ACTION_SEND.
                                Bundle bundle = new Bundle();
                                bundle.putString(Intent.EXTRA_TEXT, shareText);
                                IMInterface.getInstance().openLink(ConversationOwnerManagerActivity.this, bundle, Intent.ACTION_SEND, "text/plain");
                                break;

                            // 复制
                            case 1:
                                // Copies the share text as plain text with no label and toasts;
                                // skipped when the clipboard service is missing.
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                if (clipboard != null) {
                                    com.alibaba.wireless.security.aopsdk.replace.android.content.ClipboardManager.setPrimaryClip(clipboard,
                                            ClipData.newPlainText(null, shareText));
                                    DtToastTool.showToast(getString(StringRes5.chat_copy_is_success), Toast.LENGTH_SHORT);
                                }
                                break;

                            // 取消
                            case 2:
                            default:
                                break;
                        }
                    }
                })
                .setCancelable(false);
        // The builder was set not cancelable before show.
        builder.show();
    }


    /**
     * Used by most change handlers. Does nothing while the wrapper or its conversation is null.
     * Otherwise the wrapped conversation syncs, the intent copy is replaced with the event's
     * conversation only when ChatConfig.shouldReplaceOnSync allows, and the presenter receives the
     * event's conversation.
     */
    public final void updateConversation(Conversation newConversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1191441391")) {
            surgeon.surgeon$dispatch("1191441391", new Object[]{this, newConversation});
            return;
        }
        if (dingtalkConversation == null) {
            return;
        }
        if (dingtalkConversation.mConversation == null) {
            return;
        }
        dingtalkConversation.mConversation.sync();

        if (ChatConfig.shouldReplaceOnSync(conversation)) {
            conversation = newConversation;
        }

        conversationSettingPresenter.sync(newConversation);
    }

    public View orgTransferMainLayout;

    public View adminSettingContainer;

    public View permissionSettingContainer;


    /**
     * The sync row shows only for a conversation with a space id and space implementation, group
     * tag 2, and a passing role check with admins allowed. Otherwise it is hidden and
     * ChatMessageLoader is told 8, View.GONE's value; when shown it is told 0, View.VISIBLE's
     * value.
     */
    public final void refreshCspaceSyncSection() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2100794208")) {
            surgeon.surgeon$dispatch("-2100794208", new Object[]{this});
        } else if (!isCSpaceConversation() || !isTagConversation() || !canTransferOwner(true)) {
            this.cspaceSyncView.setVisibility(View.GONE);
            ChatMessageLoader.updateVisibility(this.cspaceSyncView, 8);
        } else {
            this.cspaceSyncView.setVisibility(View.VISIBLE);
            ChatMessageLoader.updateVisibility(this.cspaceSyncView, 0);
            this.syncFilesToggle = (ToggleButton) findViewById(IdRes3.toggle_sync_file_to_cspace);
            if (this.dingtalkConversation != null && this.dingtalkConversation.mConversation != null) {
                String orgName = ConversationUtils.getOrgName(this.dingtalkConversation.mConversation);
                if (TextUtils.isEmpty(orgName)) {
                    orgName = getString(StringRes5.dt_im_conversation_sync_file_cspace_des_org_name_default);
                }
                this.syncFileDetailText.setText(ResourceUtils.getString(StringRes5.dt_cspace_chatfile_forever_sync_des_v4));
            }
            // The toggle is on unless the orgGroupSync extension is exactly "0"; without a wrapper
            // it is on too.
            if (this.dingtalkConversation == null || this.dingtalkConversation.mConversation == null || !TextUtils.equals(this.dingtalkConversation.mConversation.extension("orgGroupSync"), "0")) {
                this.syncFilesToggle.setChecked(true);
            } else {
                this.syncFilesToggle.setChecked(false);
            }
            // Replaces the click listener on each rebuild. Turning sync on saves at once; turning
            // it off first asks for confirmation.
            this.syncFilesToggle.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View v) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-408037825")) {
                        surgeon.surgeon$dispatch("-408037825", new Object[]{this, v});
                        return;
                    }
                    SpmTracker.getInstance().ctrlClicked("click_group_cspace_org_group_sync");
                    if (!ConversationOwnerManagerActivity.this.syncFilesToggle.isChecked()) {
                        // Turning sync off needs confirmation first
                        DDAppCompatAlertDialog.Builder ownerBuilder = new DDAppCompatAlertDialog.Builder(ConversationOwnerManagerActivity.this);
                        ownerBuilder.setTitle(StringRes5.dt_cspace_file_sync_confirm_dialog_title);
                        ownerBuilder.setMessage(StringRes5.dt_cspace_file_sync_confirm_dialog_content);
                        ownerBuilder.setPositiveButton(StringRes5.sure, new DialogInterface.OnClickListener() {
                            private static transient ISurgeon $surgeonFlag;

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ISurgeon surgeon = $surgeonFlag;
                                if (InstrumentAPI.support(surgeon, "565320861")) {
                                    surgeon.surgeon$dispatch("565320861", new Object[]{this, dialog, Integer.valueOf(which)});
                                    return;
                                }
                                dialog.dismiss();
                                // After confirming, the toggle's state is still off and that is
                                // what the presenter saves.
                                ConversationOwnerManagerActivity.getSettingPresenter(ConversationOwnerManagerActivity.this).setSyncFilesToSpaceStatus(ConversationOwnerManagerActivity.this, ConversationOwnerManagerActivity.this.syncFilesToggle.isChecked());
                            }
                        });
                        ownerBuilder.setNegativeButton(StringRes5.cancel, new DialogInterface.OnClickListener() {
                            private static transient ISurgeon $surgeonFlag;

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ISurgeon surgeon = $surgeonFlag;
                                if (InstrumentAPI.support(surgeon, "-1758706978")) {
                                    surgeon.surgeon$dispatch("-1758706978", new Object[]{this, dialog, Integer.valueOf(which)});
                                    return;
                                }
                                dialog.dismiss();
                                // Cancel puts the toggle back on, since the click had already
                                // switched it off.
                                ConversationOwnerManagerActivity.this.syncFilesToggle.setChecked(true);
                            }
                        });
                        ownerBuilder.show();
                        return;
                    }
                    ConversationOwnerManagerActivity.getSettingPresenter(ConversationOwnerManagerActivity.this).setSyncFilesToSpaceStatus(ConversationOwnerManagerActivity.this, ConversationOwnerManagerActivity.this.syncFilesToggle.isChecked());
                }
            });
        }
    }

    public TextView addMemberPermissionText;


    /**
     * Logs the permission group and status of each non-null entry of the intent conversation on
     * one Logger2.e line; nothing is logged for an empty list.
     */
    public final void logPermissions() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1577573429")) {
            surgeon.surgeon$dispatch("1577573429", new Object[]{this});
        } else if (this.conversation != null) {
            List<PermissionObject> permissionGroups = this.conversation.getAllPermission();
            if (!ListUtils2.isEmpty(permissionGroups)) {
                DDStringBuilder stringBuilder = new DDStringBuilder();
                stringBuilder.append("permissions:{\n");
                for (PermissionObject permissionGroup : permissionGroups) {
                    if (permissionGroup != null) {
                        stringBuilder.append("permission=" + permissionGroup.permissionGroup + ", status=" + permissionGroup.status + "\n");
                    }
                }
                stringBuilder.append("}");
                Logger2.e("ConversationOwnerManagerActivity", "trace latest conversation permissions, " + stringBuilder);
            }
        }
    }


    public final void setupToolbarTitle() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1134547290")) {
            surgeon.surgeon$dispatch("-1134547290", new Object[]{this});
            return;
        }
        if (this.mToolbar != null) {
            this.mToolbar.setTitle(StringRes5.dt_conversation_manager_setting_title);
            // A transparent toolbar lets the activity background show through.
            this.mToolbar.setBackgroundColor(Color.TRANSPARENT);
        }
        hideToolbarDivide();
    }


    /**
     * status is drawn as setAdminPermissionText maps it: 0 reads all members, other non-negative
     * values owner and admins, negatives leave the text.
     */
    public final void updateStatusView(int status) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1905048623")) {
            surgeon.surgeon$dispatch("1905048623", new Object[]{this, Integer.valueOf(status)});
            return;
        }
        if (this.atAllSubtitle != null && this.conversation != null) {
            setAdminPermissionText(this.atAllSubtitle, status);
        }
    }


    /**
     * addMemberPermissionText is the create-topic subtitle after initGroupInfo; the CREATE_TOPIC
     * entry's status is shown, and 0 when no entry exists.
     */
    public final void updatePermissionStatus(List<PermissionObject> permissions) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "586439232")) {
            surgeon.surgeon$dispatch("586439232", new Object[]{this, permissions});
        } else if (this.addMemberPermissionText != null) {
            PermissionObject permission = ListUtils.find(permissions, permissionObject -> isCreateTopicPermission(permissionObject));
            setAdminPermissionText(this.addMemberPermissionText, permission != null ? permission.status : 0);
        }
    }

    public TextView createTopicSubtitle;

    public TextView modifyGroupNameSubtitle;

    public TextView shareGroupSubtitle;

    public TextView modifyGroupAvatarSubtitle;

    public TextView sendDingSubtitle;

    public TextView msgStickOnTopSubtitle;

    public TextView pinMsgSubtitle;

    public TextView groupNoteSubtitle;

    public TextView groupMeetingSubtitle;

    public TextView groupAnnouncementSubtitle;

    public TextView ownerModifyTips;

    public ToggleButton memberModifyToggle;

    public View toolbarLayout;

    public ToggleButton toolbarToggle;

    public View groupAppManageContainer;

    public TextView enterGroupTypeText;

    public TextView groupSearchableTips;

    public View groupSearchableContainer;

    public View conversationDescContainer;

    public ToggleButton ownerModifyToggle;

    public TextView conversationDescSubtitle;

    public TextView syncFileDetailText;

    public View expandContainer;

    public View transmitContainer;

    public TextView expandTips;

    public final boolean pinMsgEnabled = ChatConfig.isPinMsgEnabled();


    /**
     * Finds and wires the rows; initData later copies many of these references under other names,
     * so this must run first. Role-bound rows are shown through setViewVisibility and may then be
     * hidden by hideViewIfRestricted. The admin area is set up here too, and loads the admins for
     * MASTER and ADMIN.
     */
    public final void initViews() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1426196936")) {
            surgeon.surgeon$dispatch("1426196936", new Object[]{this});
            return;
        }
        addGroupAdminButton = (Button) findViewById(IdRes3.btn_add_group_admin);
        addGroupAdminButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1041190346")) {
                    surgeon.surgeon$dispatch("-1041190346", new Object[]{this, v});
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("click_add_admin_when_no_admin");
                startAddGroupAdmin(ConversationOwnerManagerActivity.this);
            }
        });
        adminHeaderView = findViewById(IdRes3.ll_group_admin_count_container);
        adminHeaderView.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1243673109")) {
                    surgeon.surgeon$dispatch("1243673109", new Object[]{this, v});
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("click_group_admin_page");
                openGroupAdminPage(ConversationOwnerManagerActivity.this);
            }
        });
        adminCountView = (TextView) findViewById(IdRes3.tv_group_admin_count);
        adminAvatarGrid = (WrapGridView) findViewById(IdRes3.gv_group_admin);
        descriptionText = (TextView) findViewById(IdRes3.tv_group_admin_manage_bottom_hint);

        // Five admin avatars per grid row.
        adminAvatarGrid.setNumColumns(5);
        adminAvatarAdapter.setConversation(conversation);
        adminAvatarAdapter.setItemListener(new GroupAdminAvatarAdapter.GroupAdminManageItemListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onAddAdminAction() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-221823095")) {
                    surgeon.surgeon$dispatch("-221823095", new Object[]{this});
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("click_add_admin_when_has_admin");
                startAddGroupAdmin(ConversationOwnerManagerActivity.this);
            }

            @Override
            public void onRemoveAdminAction() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "646872060")) {
                    surgeon.surgeon$dispatch("646872060", new Object[]{this});
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("click_remove_admin");
                startRemoveGroupAdmin(ConversationOwnerManagerActivity.this);
            }

            @Override
            public void onAvatarClickAction(UserProfileObject profile) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "956929313")) {
                    surgeon.surgeon$dispatch("956929313", new Object[]{this, profile});
                    return;
                }
                ActivityUtil.openUserProfile(getConversation(ConversationOwnerManagerActivity.this), ConversationOwnerManagerActivity.this, profile);
            }
        });
        adminAvatarGrid.setAdapter(adminAvatarAdapter);

        // Loads admins through setupGroupAdmins for MASTER and ADMIN roles.
        updateAdminManageVisibility();
        toolbarLayout = findViewById(IdRes3.layout_toolbar);
        toolbarToggle = (ToggleButton) findViewById(IdRes3.toolbar_toggle);
        toolbarHint = (TextView) findViewById(IdRes3.tv_toolbar_hint);

        View rlBanWords = findViewById(IdRes3.ll_ban_words_container);
        banWordsContainer = findViewById(IdRes3.conversation_setting_ban_words_v2);
        // The ban words row is role-bound and hidden for banned topic groups.
        setViewVisibility(rlBanWords, true);
        hideViewIfRestricted(rlBanWords);

        View rlCreateTopic = findViewById(IdRes3.cl_create_topic);
        View rlModifyGroupName = findViewById(IdRes3.cl_modify_group_name);
        View rlShareGroup = findViewById(IdRes3.cl_share_group);
        View rlModifyGroupAvatar = findViewById(IdRes3.cl_modify_group_avatar);
        View rlGroupAnnouncement = findViewById(IdRes3.cl_group_announcement);
        View rlGroupBots = findViewById(IdRes3.cl_group_bots);

        // With fine-grained permission support, each operation row opens the permission sheet for
        // its own permission and the enterprise modify container is hidden. Without it, the
        // owner-only switches are shown and these rows hidden.
        if (ChatConfig.supportsFineGrainedPermission(conversation)) {
            ChatMessageLoader.setVisibility(findViewById(IdRes3.ll_enterprise_modify_container), View.GONE);
            // The create-topic row is only wired when topics are supported; createTopicSubtitle
            // stays unset otherwise, so its refresh returns early.
            if (TopicHelper.isTopicSupported(conversation)) {
                rlCreateTopic.setOnClickListener(new View.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(View v) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "1848025660")) {
                            surgeon.surgeon$dispatch("1848025660", new Object[]{this, v});
                            return;
                        }
                        SpmTracker.getStatistics().ctrlClicked("change_who_can_create_topic");
                        showPermissionPicker(ConversationOwnerManagerActivity.this, StringRes5.dt_im_conv_setting_admin_create_topic, GroupOperationPermission.CREATE_TOPIC);
                    }
                });
                createTopicSubtitle = (TextView) findViewById(IdRes3.tv_create_topic_subtitle);
                setViewVisibility(rlCreateTopic, true);
            }
            rlModifyGroupName.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View v) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-162078181")) {
                        surgeon.surgeon$dispatch("-162078181", new Object[]{this, v});
                        return;
                    }
                    SpmTracker.getStatistics().ctrlClicked("change_who_can_modify_group_name");
                    showPermissionPicker(ConversationOwnerManagerActivity.this, StringRes5.dt_im_conv_setting_admin_modify_name, GroupOperationPermission.MODIFY_GROUP_NAME);
                }
            });
            modifyGroupNameSubtitle = (TextView) findViewById(IdRes3.tv_modify_group_name_subtitle);
            setViewVisibility(rlModifyGroupName, true);
            rlShareGroup.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View v) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "2122785274")) {
                        surgeon.surgeon$dispatch("2122785274", new Object[]{this, v});
                        return;
                    }
                    SpmTracker.getStatistics().ctrlClicked("change_who_can_invite_members_or_share_group");
                    showPermissionPicker(ConversationOwnerManagerActivity.this, StringRes5.dt_im_conv_setting_admin_invite, GroupOperationPermission.SHARE_GROUP);
                }
            });
            shareGroupSubtitle = (TextView) findViewById(IdRes3.tv_share_group_subtitle);
            setViewVisibility(rlShareGroup, true);
            rlModifyGroupAvatar.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View v) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "112681433")) {
                        surgeon.surgeon$dispatch("112681433", new Object[]{this, v});
                        return;
                    }
                    SpmTracker.getStatistics().ctrlClicked("change_who_can_modify_group_avatar");
                    showPermissionPicker(ConversationOwnerManagerActivity.this, StringRes5.dt_im_conv_setting_admin_modify_icon, GroupOperationPermission.MODIFY_GROUP_ICON);
                }
            });
            modifyGroupAvatarSubtitle = (TextView) findViewById(IdRes3.tv_modify_group_avatar_subtitle);
            setViewVisibility(rlModifyGroupAvatar, true);

            View rlGroupNote = findViewById(IdRes3.cl_group_note);
            rlGroupNote.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View v) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1897422408")) {
                        surgeon.surgeon$dispatch("-1897422408", new Object[]{this, v});
                        return;
                    }
                    SpmTracker.getStatistics().ctrlClicked("change_who_can_initiate_group_word_chain");
                    showPermissionPicker(ConversationOwnerManagerActivity.this, StringRes5.dt_im_conv_setting_admin_word_chain, GroupOperationPermission.GROUP_NOTE);
                }
            });
            groupNoteSubtitle = (TextView) findViewById(IdRes3.tv_group_note_restricted_admin_subtitle);
            // The group note row also needs its feature config; the gate passed is true, so only
            // the role check decides after that.
            if (groupNoteEnabled) {
                setViewVisibilityWithGate(rlGroupNote, true, true);
                hideViewIfRestricted(rlGroupNote);
            } else {
                ChatMessageLoader.setVisibility(rlGroupNote, View.GONE);
            }

            rlGroupAnnouncement.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View v) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "387441047")) {
                        surgeon.surgeon$dispatch("387441047", new Object[]{this, v});
                        return;
                    }
                    SpmTracker.getStatistics().ctrlClicked("change_who_can_add_group_announcement");
                    showPermissionPicker(ConversationOwnerManagerActivity.this, StringRes5.dt_im_conv_setting_admin_announcement, GroupOperationPermission.GROUP_ANNOUNCEMENT);
                }
            });
            groupAnnouncementSubtitle = (TextView) findViewById(IdRes3.tv_group_announcement_subtitle);
            rlGroupBots.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View v) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1622662794")) {
                        surgeon.surgeon$dispatch("-1622662794", new Object[]{this, v});
                        return;
                    }
                    SpmTracker.getStatistics().ctrlClicked("change_who_can_manage_group_robots");
                    showPermissionPicker(ConversationOwnerManagerActivity.this, StringRes5.dt_im_conv_setting_admin_manage_robots, GroupOperationPermission.GROUP_BOTS);
                }
            });
            groupBotsSubtitle = (TextView) findViewById(IdRes3.tv_group_bots_subtitle);
            // The announcement and bot rows get no setViewVisibility call, so they keep their
            // layout visibility unless hideViewIfRestricted hides them.
            hideViewIfRestricted(rlGroupBots);
        } else {
            setViewVisibility(findViewById(IdRes3.rl_enterprise_modify), true);
            ownerModifyToggle = (ToggleButton) findViewById(IdRes3.conversation_setting_owner_modify_toggle);
            ownerModifyTips = (TextView) findViewById(IdRes3.conversation_setting_owner_modify_tips);
            enterpriseModifyMemberContainer = findViewById(IdRes3.rl_enterprise_modify_member);
            setViewVisibility(enterpriseModifyMemberContainer, true);
            memberModifyToggle = (ToggleButton) findViewById(IdRes3.conversation_setting_owner_modify_member_toggle);
            ((TextView) findViewById(IdRes3.conversation_setting_owner_modify)).setText(StringRes5.dt_conversation_only_owner_admin_modify);
            // Without fine-grained support these operation rows are hidden through
            // ChatMessageLoader.
            ChatMessageLoader.setVisibility(rlModifyGroupName, View.GONE);
            ChatMessageLoader.setVisibility(rlShareGroup, View.GONE);
            ChatMessageLoader.setVisibility(rlModifyGroupAvatar, View.GONE);
            ChatMessageLoader.setVisibility(rlGroupAnnouncement, View.GONE);
            ChatMessageLoader.setVisibility(rlGroupBots, View.GONE);
        }

        // The at-all, DING, top message, pin, live and meeting rows are set up in both branches.
        View rlAtAll = findViewById(IdRes3.cl_at_all);
        rlAtAll.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "662200661")) {
                    surgeon.surgeon$dispatch("662200661", new Object[]{this, v});
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("change_who_can_mention_all_members");
                showPermissionPicker(ConversationOwnerManagerActivity.this, StringRes5.dt_im_conv_setting_admin_at_all, GroupOperationPermission.AT_ALL);
            }
        });
        atAllSubtitle = (TextView) findViewById(IdRes3.tv_at_all_subtitle);
        setViewVisibility(rlAtAll, true);

        View rlSendDing = findViewById(IdRes3.cl_send_ding);
        rlSendDing.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1347903180")) {
                    surgeon.surgeon$dispatch("-1347903180", new Object[]{this, v});
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("change_who_can_send_ding_in_group");
                showPermissionPicker(ConversationOwnerManagerActivity.this, StringRes5.dt_im_conv_setting_admin_ding, GroupOperationPermission.SEND_DING);
            }
        });
        sendDingSubtitle = (TextView) findViewById(IdRes3.tv_send_ding_subtitle);
        setViewVisibility(rlSendDing, true);
        hideViewIfRestricted(rlSendDing);

        View rlMsgStickOnTop = findViewById(IdRes3.cl_msg_stick_on_top);
        rlMsgStickOnTop.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1674452574")) {
                    surgeon.surgeon$dispatch("1674452574", new Object[]{this, v});
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("change_who_can_set_top_group_message");
                showPermissionPicker(ConversationOwnerManagerActivity.this, StringRes5.dt_im_conv_setting_admin_top_msg, GroupOperationPermission.STICK_MSG_ON_TOP);
            }
        });
        msgStickOnTopSubtitle = (TextView) findViewById(IdRes3.tv_msg_stick_on_top_subtitle);
        // The top message row also needs canManageGroupSetting.
        setViewVisibilityWithGate(rlMsgStickOnTop, true, canManageGroupSetting());
        hideViewIfRestricted(rlMsgStickOnTop);

        View rlPinMsg = findViewById(IdRes3.cl_pin_msg);
        rlPinMsg.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-335651267")) {
                    surgeon.surgeon$dispatch("-335651267", new Object[]{this, v});
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("change_who_can_pin_group_message");
                showPermissionPicker(ConversationOwnerManagerActivity.this, StringRes5.dt_im_conv_setting_admin_pin_msg, GroupOperationPermission.PIN_MSG);
            }
        });
        pinMsgSubtitle = (TextView) findViewById(IdRes3.tv_pin_msg_subtitle);
        // The pin row needs both the pin feature config and PinMessageHelper.canPinMessage for
        // this conversation.
        setViewVisibilityWithGate(rlPinMsg, true, pinMsgEnabled && PinMessageHelper.canPinMessage(mActivity, conversation));
        hideViewIfRestricted(rlPinMsg);

        View rlGroupLive = findViewById(IdRes3.cl_group_live);
        rlGroupLive.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1949212188")) {
                    surgeon.surgeon$dispatch("1949212188", new Object[]{this, v});
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("change_who_can_start_group_live_stream");
                showPermissionPicker(ConversationOwnerManagerActivity.this, StringRes5.dt_im_conv_setting_admin_live, GroupOperationPermission.GROUP_LIVE);
            }
        });
        groupLiveSubtitle = (TextView) findViewById(IdRes3.tv_group_live_subtitle);
        // The live and meeting rows keep their layout visibility unless hideViewIfRestricted hides
        // them.
        hideViewIfRestricted(rlGroupLive);

        View rlGroupMeeting = findViewById(IdRes3.cl_group_meeting);
        rlGroupMeeting.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-60891653")) {
                    surgeon.surgeon$dispatch("-60891653", new Object[]{this, v});
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("change_who_can_initiate_group_video_audio_meetings");
                showPermissionPicker(ConversationOwnerManagerActivity.this, StringRes5.dt_im_conv_setting_admin_conference, GroupOperationPermission.GROUP_MEETING);
            }
        });
        groupMeetingSubtitle = (TextView) findViewById(IdRes3.tv_group_meeting_subtitle);
        hideViewIfRestricted(rlGroupMeeting);

        // Visibility of the member-add-app row follows the toolbar state, set later in
        // setToolbarShortcutVisible.
        memberAddAppLayout = findViewById(IdRes3.layout_member_add_app);
        memberAddAppToggle = (ToggleButton) findViewById(IdRes3.member_add_app_toggle);
        groupAppManageContainer = findViewById(IdRes3.group_app_mgr);
        groupTemplateContainer = findViewById(IdRes3.group_template_mgr);
        groupTemplateContainer.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-2070995494")) {
                    surgeon.surgeon$dispatch("-2070995494", new Object[]{this, v});
                    return;
                }
                // getGroupTemplateUrl returns groupCid, the template id from
                // onUpdateGroupTemplateConfig; nothing opens while it is empty.
                final String groupTemplateUrl = getGroupTemplateUrl(ConversationOwnerManagerActivity.this);
                if (TextUtils.isEmpty(groupTemplateUrl)) {
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("jump_to_group_template_page");
                MainModuleInterface.getInstance().openUri(getHostActivity(ConversationOwnerManagerActivity.this), Uri.parse(groupTemplateUrl), null);
            }
        });
        hideViewIfRestricted(groupTemplateContainer);
        enterGroupTypeContainer = findViewById(IdRes3.rl_enter_group_type);
        enterGroupTypeText = (TextView) findViewById(IdRes3.tv_enter_group_type);
        groupValidateLayout = findViewById(IdRes3.rl_only_master_validate);
        onlyMasterValidateToggle = (ToggleButton) findViewById(IdRes3.conversation_setting_only_master_validate_toggle);

        setViewVisibility(groupValidateLayout, true);
        groupSearchableContainer = findViewById(IdRes3.rl_group_searchable);

        groupSearchableTips = (TextView) findViewById(IdRes3.conversation_setting_groupid_searchable_tips);
        groupIdSearchableToggle = (ToggleButton) findViewById(IdRes3.conversation_setting_groupid_searchable_toggle);
        groupIdContainer = findViewById(IdRes3.cl_group_id);
        groupIdText = (TextView) findViewById(IdRes3.tv_group_id);
        groupIdContainer.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "213867961")) {
                    surgeon.surgeon$dispatch("213867961", new Object[]{this, v});
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("click_copy_group_number");
                // The presenter's shareGroupId; this page's showShareGroupId view method opens the
                // share dialog.
                getPresenter(ConversationOwnerManagerActivity.this).shareGroupId();
            }
        });

        conversationDescContainer = findViewById(IdRes3.conversation_desc);
        setViewVisibility(conversationDescContainer, true);
        conversationDescSubtitle = (TextView) findViewById(IdRes3.conversation_desc_sub_title);

        historyMsgOptionText = (TextView) findViewById(IdRes3.tv_show_history_hint);
        View rlShowHistory = findViewById(IdRes3.rl_show_hirstory);
        setViewVisibility(rlShowHistory, true);
        // setViewVisibility skips null, and the click wiring checks again because the layout may
        // lack this row.
        if (rlShowHistory != null) {
            rlShowHistory.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View v) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1796235880")) {
                        surgeon.surgeon$dispatch("-1796235880", new Object[]{this, v});
                        return;
                    }
                    // Guards against double taps before the options are loaded.
                    ChatMessageLoader.preventRepeatClick(rlShowHistory);
                    SpmTracker.getStatistics().ctrlClicked("change_view_history_msg_option");
                    showHistoryMsgOptions(ConversationOwnerManagerActivity.this);
                }
            });
        }

        // The background row exists only behind its feature flag.
        if (groupBackgroundEnabled) {
            View rlGroupBackground = findViewById(IdRes3.rl_group_background);
            setViewVisibilityWithGate(rlGroupBackground, true, true);
            rlGroupBackground.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View v) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "488627575")) {
                        surgeon.surgeon$dispatch("488627575", new Object[]{this, v});
                        return;
                    }
                    SpmTracker.navigator(ConversationOwnerManagerActivity.this).to("https://qr.chat.example/page/chat_theme.html",
                            new IntentRewriter() {
                                private static transient ISurgeon $surgeonFlag;

                                @Override
                                public Intent onIntentRewrite(Intent intent) {
                                    ISurgeon surgeon = $surgeonFlag;
                                    if (InstrumentAPI.support(surgeon, "-1066989194")) {
                                        return (Intent) surgeon.surgeon$dispatch("-1066989194", new Object[]{this, intent});
                                    }
                                    // The theme page gets the intent conversation's id, this
                                    // page's menu seed and a flag marking the group as the source.
                                    intent.putExtra("cid", getConversation(ConversationOwnerManagerActivity.this).conversationId());
                                    intent.putExtra("intent_key_menu_seed", getSeed());
                                    intent.putExtra("intent_key_chat_theme_source_group", true);
                                    return intent;
                                }
                            });
                }
            });
            hideViewIfRestricted(rlGroupBackground);
        }

        View rlGroupRing = findViewById(IdRes3.conversation_group_ring);
        // The ring row shows only while the feature is on; groupRingName stays unset otherwise.
        if (ChatConfig.isGroupRingEnabled()) {
            groupRingName = (TextView) findViewById(IdRes3.tv_group_ring_name);
            rlGroupRing.setVisibility(View.VISIBLE);
            rlGroupRing.setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View v) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1521476266")) {
                        surgeon.surgeon$dispatch("-1521476266", new Object[]{this, v});
                        return;
                    }
                    SpmTracker.getStatistics().uploadClickPropsWithSpmD("set_groupring_click", getPageArgs());
                    SpmTracker.navigator(ConversationOwnerManagerActivity.this).to("https://qr.chat.example/conversation/group_ring_settings.html", new IntentRewriter() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public Intent onIntentRewrite(Intent intent) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "-112760299")) {
                                return (Intent) surgeon.surgeon$dispatch("-112760299", new Object[]{this, intent});
                            }
                            // getGroupRingId returns conversationTitle, the ring id stored by
                            // loadGroupRing.
                            intent.putExtra("intent_key_group_ring_id", getGroupRingId(ConversationOwnerManagerActivity.this));
                            intent.putExtra("conversation", getConversation(ConversationOwnerManagerActivity.this));
                            return intent;
                        }
                    });
                }
            });
        } else {
            ChatMessageLoader.setVisibility(rlGroupRing, View.GONE);
        }

        cspaceSyncView = findViewById(IdRes3.rl_sync_file_cspace);
        syncFilesToggle = (ToggleButton) findViewById(IdRes3.toggle_sync_file_to_cspace);
        TextView tvSyncFileCspaceNotice = (TextView) findViewById(IdRes3.tv_sync_file_to_cspace_content);
        tvSyncFileCspaceNotice.setText(ResourceUtils.getString(StringRes5.dt_im_conversation_sync_file_drive_tip));
        syncFileDetailText = (TextView) findViewById(IdRes3.tv_sync_file_to_cspace_detail);
        // Runs refreshCspaceSyncSection, which uses cspaceSyncView and syncFileDetailText found
        // just above.
        refreshSyncFileView();

        expandContainer = findViewById(IdRes3.conversation_setting_expand);
        expandTips = (TextView) findViewById(IdRes3.tv_expand_tips);
        transmitContainer = findViewById(IdRes3.conversation_setting_transmit);
        // The transfer and disband entries pass false as adminAllowed to the role check.
        setViewVisibility(transmitContainer, false);
        disbandText = (TextView) findViewById(IdRes3.conversation_setting_disban);
        setViewVisibility(disbandText, false);
    }

    public TextView addMemberPermissionView;

    public TextView inviteMemberPermissionView;

    public ToggleButton onlyAdminToggle;


    public final boolean isChatConfigEnabled = ChatConfig.isEnabled();


    /**
     * Formats the count template with the adapter's item count and the limit, for example 3 and
     * 12; a null item list counts as 0.
     */
    public final void updateAdminCount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1381645627")) {
            surgeon.surgeon$dispatch("1381645627", new Object[]{this});
            return;
        }
        int adminCount = ListUtils2.size(adminAvatarAdapter.getItems());
        String text = String.format(getString(StringRes5.dt_group_admin_count_template),
                Integer.valueOf(adminCount), Integer.valueOf(adminCountLimit));
        adminCountView.setText(text);
    }


    /**
     * Only dismisses a showing dialog; the field keeps its reference until onDestroy clears it.
     */
    public final void dismissProgressDialog() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-640429966")) {
            surgeon.surgeon$dispatch("-640429966", new Object[]{this});
            return;
        }
        Dialog dialog = progressDialog;
        if (dialog != null && dialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    /**
     * True for a wrapped group conversation whose tag is 2; one of the conditions for the sync
     * row.
     */
    public final boolean isTagConversation() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1340853313")) {
            return (Boolean) surgeon.surgeon$dispatch("1340853313", new Object[]{this});
        }
        return dingtalkConversation != null && ConversationChecks.isGroupConversation(dingtalkConversation.mConversation)
                && 2L == dingtalkConversation.mConversation.tag();
    }


    /**
     * Shows the admin area and the description for allowed roles, hides the description for banned
     * topic groups, then loads admins only for MASTER and ADMIN.
     */
    public final void updateAdminManageVisibility() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "210086472")) {
            surgeon.surgeon$dispatch("210086472", new Object[]{this});
            return;
        }
        setViewVisibility(findViewById(IdRes3.ll_group_admin_manage_container), true);

        setViewVisibility(descriptionText, true);
        hideViewIfRestricted(descriptionText);

        if (currentRole != Member.RoleType.MASTER && currentRole != Member.RoleType.ADMIN) {
            return;
        }
        initAdminOnlySettings();
    }


    /**
     * Compares ids with the wrapped conversation; false for null input, no wrapper, or a null id
     * on this side.
     */
    public final boolean isCurrentConversation(Conversation other) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "505236959")) {
            return (Boolean) surgeon.surgeon$dispatch("505236959", new Object[]{this, other});
        }
        if (other != null && dingtalkConversation != null) {
            Conversation current = dingtalkConversation.mConversation;
            if (current != null && current.conversationId() != null
                    && dingtalkConversation.mConversation.conversationId().equals(other.conversationId())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Both the add path, with isReset true, and the remove path, with isReset false, end here.
     * Empty selections return with no dialog; otherwise the loading dialog shows and
     * GroupAdminHelper.addAdmins gets the profiles, with the result handled by
     * ConversationOwnerManagerActivity$AddAdminsCallback holding isReset and both lists.
     */
    public final void addAdmins(final List<UserProfileObject> selectedAdmins,
                                final List<Long> originalAdmins, final boolean isReset) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2085181176")) {
            surgeon.surgeon$dispatch("-2085181176", new Object[]{this, selectedAdmins, originalAdmins, isReset});
            return;
        }
        if (ListUtils2.isEmpty(selectedAdmins)) {
            return;
        }

        showLoadingDialog();

        GroupAdminHelper.addAdmins(conversation, selectedAdmins, SpmTracker.wrap(
                new ConversationOwnerManagerActivity$AddAdminsCallback(this, isReset, originalAdmins, selectedAdmins),
                Callback.class, this));
    }


    /**
     * editGroupInfoPermissionView is the announcement subtitle after initGroupInfo. The
     * GROUP_ANNOUNCEMENT status is shown; without that entry the owner-only flag is mapped to a
     * status, and with no conversation -1 leaves the text as it is.
     */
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


    /**
     * Used by showGroupIdSearchable: true only outside a restricted domain, with manageable group
     * settings and a passing role check with admins allowed.
     */
    public final boolean isOwnerTransferAvailable() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2093001475")) {
            return (Boolean) surgeon.surgeon$dispatch("2093001475", new Object[]{this});
        }
        return !DomainUtils.isRestricted(DDDomain.of(this)) && hasManagePermission()
                && canTransferOwner(true);
    }


    /**
     * The owner name row and the member-add-app row both follow the toolbar state.
     */
    public final void setToolbarShortcutVisible(boolean visible) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2099768754")) {
            surgeon.surgeon$dispatch("-2099768754", new Object[]{this, visible});
            return;
        }
        updateAdminEntryVisibility(visible);
        memberAddAppLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * Needs the newCSpaceIdIM extension on the wrapped conversation and a SpaceInterface
     * implementation.
     */
    public final boolean isCSpaceConversation() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-505401223")) {
            return (Boolean) surgeon.surgeon$dispatch("-505401223", new Object[]{this});
        }
        if (dingtalkConversation == null) {
            return false;
        }
        Conversation current = dingtalkConversation.mConversation;
        return current != null
                && current.extension() != null
                && dingtalkConversation.mConversation.extension().get("newCSpaceIdIM") != null
                && SpaceInterface.getInstance().hasImpl();
    }


    /**
     * Writes the GROUP_BOTS status into atAllPermissionText, the same view
     * updatePluginPermissionText writes. It runs after that one in refreshAllPermissions, so when
     * the view is set its value is the one left.
     */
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


    /**
     * Order matters: initGroupInfo runs first because it copies the references found in initViews
     * into names the later steps use, such as botsRow, bannedLayout and groupDescPermissionView.
     * The freeze status runs unless config skips it, then each section is set up, the ring id is
     * read, and finally all permission subtitles, at-all and live are drawn.
     */
    public final void initData() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1544596095")) {
            surgeon.surgeon$dispatch("1544596095", new Object[]{this});
            return;
        }
        initGroupInfo();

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
        // onCreate returns before initData without a conversation, so the empty fallback is not
        // reached from there.
        conversationTitle = (conversation != null) ? conversation.extension("groupRingId") : "";
        updateGroupRing(conversationTitle);
        initSettingEntries();

        refreshAllPermissions();

        // atAllType 1 shows owner and admins, any other value all members.
        int atAllType = conversation.getAtAllType();
        updateStatusView(atAllType == 1
                ? GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value()
                : GroupOperationPermissionStatus.ALL_MEMBERS.value());

        // All members able to start live shows ALL_MEMBERS, otherwise owner and admins.
        boolean allMembersCanStartLive = LiveInterface.getInstance().canAllMembersStartLive(conversation);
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
     * The first call computes and caches; later calls return the cache unless refresh is true.
     * Non-space conversations or a missing wrapper give false; otherwise IMInterface's sync state
     * for the space id decides.
     */
    public final boolean isCSpaceEnabledCached(boolean refresh) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1756757931")) {
            return (Boolean) surgeon.surgeon$dispatch("-1756757931", new Object[]{this, refresh});
        }
        if (isCSpaceChecked && !refresh) {
            return cachedCSpaceResult;
        }
        isCSpaceChecked = true;

        if (dingtalkConversation != null && ConversationUtils.isCSpaceConversation(dingtalkConversation.mConversation)) {
            cachedCSpaceResult = IMInterface.getInstance().isCSpaceSyncOn(
                    ConversationUtils.getCSpaceId(dingtalkConversation));
        } else {
            cachedCSpaceResult = false;
        }
        return cachedCSpaceResult;
    }


    /**
     * bannerTextView is the meeting subtitle after initGroupInfo, and the matched entry is
     * GROUP_MEETING. Its stored status is reversed here, pairing with the reversed write in
     * onGroupPermissionSelected. Without an entry the owner-and-admins default shows only while
     * isAllowOwnerOnlySetting; otherwise -1 leaves the text.
     */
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

        int status = -1;
        if (permissionObject != null) {
            // a non-zero switch state is shown as status 0, a zero one as status 1
            status = permissionObject.status != 0 ? 0 : 1;
        } else if (isAllowOwnerOnlySetting) {
            status = GroupOperationPermissionStatus.ONLY_MASTER_AND_ADMIN.value();
        }

        setAdminPermissionText(bannerTextView, status);
    }


    /**
     * atAllPermissionView is the group note subtitle after initGroupInfo; it shows the GROUP_NOTE
     * status, or ALL_MEMBERS when no entry exists.
     */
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
        int status = permissionObject != null ? permissionObject.status : GroupOperationPermissionStatus.ALL_MEMBERS.value();

        setAdminPermissionText(atAllPermissionView, status);
    }


    /**
     * Reads the intent conversation's permission list once and hands it to each subtitle updater.
     * Each updater returns early when its text view is not set, so rows missing in the current
     * layout are skipped.
     */
    public final void refreshAllPermissions() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1059041594")) {
            surgeon.surgeon$dispatch("-1059041594", new Object[]{this});
            return;
        }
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


    /**
     * A blocking notice for being removed or for the group being disbanded; it cannot be dismissed
     * by back or outside touch.
     */
    public final void showQuitGroupDialog(int messageRsId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-129155044")) {
            surgeon.surgeon$dispatch("-129155044", new Object[]{this, messageRsId});
            return;
        }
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
                        if (ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this) != null
                                && ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation
                                != null) {
                            // The only button removes the wrapped conversation when there is one
                            // and then goes to the main screen.
                            ConversationOwnerManagerActivity.getConversationObject(ConversationOwnerManagerActivity.this).mConversation.remove();
                        }
                        MainModuleInterface.getInstance().navigateToMain(ConversationOwnerManagerActivity.this, null);
                    }
                });
        Dialog dialog = builder.show();
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Matches SHARE_GROUP, the same test as isSharePermission, and falls back to the owner-only
     * flag mapped to a status, or -1 without a conversation.
     */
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


    /**
     * Matches the onlyAdminCanAddMem entry that updateOnlyAdminCanAddMember writes; falls back
     * like refreshInviteMemberPermission.
     */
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
        // Handles only RESULT_OK for REQUEST_CODE_GROUP_DESC with data. The view is updated first and
        // the conversation second. A missing extra arrives as null and is passed on as is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_GROUP_DESC && data != null) {
            // A missing extra arrives as null and setGroupDesc then shows the placeholder.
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

        // The layout has to be chosen before setContentView.
        final int layout = ChatFeatureFlags.useNewLayout()
                ? LayoutRes3.activity_conversation_owner_manager_v8
                : LayoutRes3.activity_conversation_owner_manager_v3;

        // Only a positive helper value replaces the default of 12.
        int maxAdminCount = GroupAdminHelper.getMaxAdminCount();
        if (maxAdminCount > 0) {
            adminCountLimit = maxAdminCount;
        }
        setContentView(layout);
        initActionBar();
        int statusBarColor =
                ContextCompat.getColor(this, ColorRes.ui_common_bg_color);
        setStatusBarColor(statusBarColor);
        getWindow().setNavigationBarColor(statusBarColor);
        // Runs after the window setup; the checks below close the page when there is no
        // conversation or when it was opened as MASTER by someone who does not own it.
        initConversation();
        // leave when there is no conversation, or the page was opened as owner but the user no longer owns the group
        if (conversation == null
                || (currentRole == Member.RoleType.MASTER
                && conversation.getOwnerId() != AppContextHolder.getInstance().getUserContext().getCurrentUid())) {
            finish();
            return;
        }
        // A failed display cast also closes the page, since most setup reads the wrapper.
        dingtalkConversation =
                DingtalkConversation.castToDisplay(conversation, false);
        if (dingtalkConversation == null) {
            finish();
            return;
        }

        // The presenters and setting plugin must exist before initViews and initData, which call
        // into them.
        mChatSettingMgr = chatSettingPlugin = new ChatSettingPlugin(this);
        conversationSettingPresenter = new ConversationSettingPresenter(conversation, this);
        toolbarSettingPresenter = new ToolbarSettingPresenter(this);

        initViews();
        initData();
        // The early finish() paths return before this line, so onDestroy can run with neither this
        // listener nor the local receiver registered; unregistering them there is then harmless.
        IMEngine.getIMService(ConversationService.class).addConversationChangeListener(conversationChangeListener);
        registerReceivers();
    }


    @Override
    public void onDestroy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1383902934")) {
            surgeon.surgeon$dispatch("1383902934", new Object[]{this});
            return;
        }
        // Removes the change listener, dismisses and drops the progress dialog, unregisters the
        // local receiver and tells each plugin to destroy.
        super.onDestroy();
        IMEngine.getIMService(ConversationService.class).removeConversationChangeListener(
                conversationChangeListener);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        if (identifyReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(identifyReceiver);
        }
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
        // Forwards resume to each non-null plugin from the last setupPluginArea.
        if (!ListUtils2.isEmpty(lifecycleListeners)) {
            for (PageLifecycleObserver listener : lifecycleListeners) {
                if (listener != null) {
                    listener.onResume();
                }
            }
        }
    }


    /**
     * Presenter callback with the toolbar setting; a null answer changes nothing, otherwise it is
     * kept as ownerMember and bound to the rows.
     */
    @Override
    public void onShowToolbarSetting(Conversation conversation, ToolbarSettingModel member) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-984165980")) {
            surgeon.surgeon$dispatch("-984165980", new Object[]{this, conversation, member});
            return;
        }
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
        // Stores the template id for the row's click and shows the row only for a non-empty id.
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
        // onlyAdminToggle is the toolbar toggle after initGroupInfo; it is set along with its on
        // or off hint.
        onlyAdminToggle.setChecked(isToolbarShow);

        if (isToolbarShow) {
            toolbarHint.setText(StringRes5.dt_chat_shortcut_bar_desc_on);
        } else {
            toolbarHint.setText(StringRes5.dt_chat_shortcut_bar_desc_off);
        }

        // Shows or hides the owner name row and the member-add-app row to match.
        setToolbarShortcutVisible(isToolbarShow);
    }


    public final void updateOnlyAdminCanAddMember(boolean onlyAdmin) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1674781337")) {
            surgeon.surgeon$dispatch("-1674781337", new Object[]{this, onlyAdmin});
            return;
        }
        // Writes onlyAdminCanAddMem as STATUS_OPEN or STATUS_CLOSE on the wrapped conversation
        // with no callback, so failures are not reported here.
        int typeValue = (onlyAdmin ? PermissionStatus.STATUS_OPEN : PermissionStatus.STATUS_CLOSE).typeValue();
        dingtalkConversation.mConversation.updatePermission(new PermissionObject("onlyAdminCanAddMem", typeValue), null);
    }


    /**
     * Same flag check as elsewhere, written as a negated condition with the dispatch in the else
     * branch. Shows the member-add-app row only while owner-only modify is on.
     */
    public final void refreshMemberPermission(final boolean cb) {
        if (!InstrumentAPI.support($surgeonFlag, "667903393")) {
            boolean check = memberPermissionSwitch.isChecked();
            ChatMessageLoader.setVisibility(memberAddAppLayout, check ? View.VISIBLE : View.GONE);
            if (cb) {
                // With cb true the member toggle is wired so its click writes onlyAdminCanAddMem
                // from its new state.
                adminOnlyToggle.setOnClickListener(new View.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(View v) {
                        if (!InstrumentAPI.support($surgeonFlag, "-32091683")) {
                            ConversationOwnerManagerActivity activity = ConversationOwnerManagerActivity.this;
                            applyOnlyAdminCanAddMember(activity, adminOnlyToggleOf(activity).isChecked());
                            Logger2.logWithArgs("ConversationOwnerManagerActivity", "click MemberPermission null, set:",
                                    adminOnlyToggleOf(ConversationOwnerManagerActivity.this).isChecked());
                        } else {
                            $surgeonFlag.surgeon$dispatch("-32091683", new Object[]{this, v});
                        }
                    }
                });
                // When owner-only is on, a missing onlyAdminCanAddMem entry is created as open and
                // the toggle checked; an existing entry sets the toggle to whether it is open.
                if (null != conversation && check) {
                    PermissionObject permissionObject = conversation.getPermissionObject("onlyAdminCanAddMem");
                    if (null == permissionObject) {
                        adminOnlyToggle.setChecked(true);
                        updateOnlyAdminCanAddMember(true);
                        Logger2.log("ConversationOwnerManagerActivity", "refreshMemberPermission null, set true");
                    } else {
                        Logger2.logWithArgs("ConversationOwnerManagerActivity", "refreshMemberPermission set:",
                                permissionObject.status);
                        adminOnlyToggle.setChecked(permissionObject.status == PermissionStatus.STATUS_OPEN.typeValue());
                    }
                }
            } else {
                // With cb false the member toggle and the stored permission are forced to match
                // the owner-only switch.
                adminOnlyToggle.setChecked(check);
                Logger2.logWithArgs("ConversationOwnerManagerActivity", "updateMemberPermission set:", check);
                updateOnlyAdminCanAddMember(check);
            }
        } else {
            $surgeonFlag.surgeon$dispatch("667903393", new Object[]{this, cb});
        }
    }


    /**
     * Negative status leaves the text unchanged, which the refresh methods use for unknown. 0
     * shows all group members, any other value owner and admins only: -1 does nothing, 0 reads all
     * members, 1 owner and admins.
     */
    public final void setAdminPermissionText(@NonNull TextView textView, int status) {
        if (!InstrumentAPI.support($surgeonFlag, "2117276648")) {
            if (status < 0) {
                return;
            }
            textView.setText(status == 0 ? StringRes5.dt_im_conv_setting_admin_all_group_member
                    : StringRes5.dt_im_conv_setting_admin_only_owner_admins);
        } else {
            $surgeonFlag.surgeon$dispatch("2117276648", new Object[]{this, textView, status});
        }
    }


    /**
     * Fetches the available options for this cid from IMIService and opens the choice sheet with
     * them; the choice returns through the view model observer from initConversation. Nothing
     * happens without a conversation or service, and a null result or option list only logs.
     */
    public final void loadShowHistoryOptions() {
        if (!InstrumentAPI.support($surgeonFlag, "780890635")) {
            if (conversation == null) {
                return;
            }

            ListShowHistoryMsgOptionsReqModel reqModel = new ListShowHistoryMsgOptionsReqModel();
            reqModel.cid = conversation.conversationId();

            IMIService service = ServiceLocator2.getService(IMIService.class);

            if (service != null) {

                service.listShowHistoryMsgOptions(reqModel, new LoadCallback<ListShowHistoryMsgOptionsModel>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onLoadSuccess(ListShowHistoryMsgOptionsModel entRealmGlobalModelResult) {
                        if (InstrumentAPI.support($surgeonFlag, "-1503896991")) {
                            $surgeonFlag.surgeon$dispatch("-1503896991", new Object[]{this, entRealmGlobalModelResult});
                            return;
                        }
                        if (entRealmGlobalModelResult == null || entRealmGlobalModelResult.options == null) {
                            Logger2.log("ConversationOwnerManagerActivity", "entRealmGlobalModelResult is null or options is null");
                            return;
                        }
                        // Copied into an ArrayList, which is Serializable, so it can go into the
                        // bundle.
                        ArrayList<ShowHistoryMsgOptionModel> options = new ArrayList<>(entRealmGlobalModelResult.options);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("history_select_items", options);
                        NewGroupMemberShowHistoryBottomSheetFragment fragment = NewGroupMemberShowHistoryBottomSheetFragment.newInstance(bundle);
                        fragment.show(getSupportFragmentManager(), "NewGroupMemberShowHistoryBottomSheetFragment");
                    }

                    @Override
                    public void onException(String code, String reason, Throwable exception) {
                        if (InstrumentAPI.support($surgeonFlag, "416861131")) {
                            $surgeonFlag.surgeon$dispatch("416861131", new Object[]{this, code, reason, exception});
                            return;
                        }
                        Logger2.log("ConversationOwnerManagerActivity", "listShowHistoryMsgOptions is Exception code: " + code + " reason: " + reason);
                    }
                });
            }
        } else {
            $surgeonFlag.surgeon$dispatch("780890635", new Object[]{this});
        }
    }


    /**
     * memberInvitePermissionText is the pin subtitle after initGroupInfo; shows the PIN_MSG
     * status, or ALL_MEMBERS when no entry exists.
     */
    public final void updateAtAllPermissionText(List<PermissionObject> permissionObjects) {
        if (InstrumentAPI.support($surgeonFlag, "1000843869")) {
            $surgeonFlag.surgeon$dispatch("1000843869", new Object[]{this, permissionObjects});
            return;
        }
        if (memberInvitePermissionText == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.findFirst(permissionObjects, objects -> isPinPermission(objects));
        int status = permissionObject != null
                ? permissionObject.status
                : GroupOperationPermissionStatus.ALL_MEMBERS.value();
        setAdminPermissionText(memberInvitePermissionText, status);
    }


    /**
     * 0 hides the group id row; any other id is shown as decimal text.
     */
    @Override
    public void showGroupId(final long groupId) {
        if (InstrumentAPI.support($surgeonFlag, "1681136080")) {
            $surgeonFlag.surgeon$dispatch("1681136080", new Object[]{this, groupId});
            return;
        }
        if (groupId == 0) {
            groupIdContainer.setVisibility(View.GONE);
        } else {
            groupIdContainer.setVisibility(View.VISIBLE);
            groupIdText.setText(String.valueOf(groupId));
        }
    }


    /**
     * extraLayout is the searchable row after initGroupInfo. It shows, with the toggle enabled and
     * set, only when the presenter allows it and isOwnerTransferAvailable.
     */
    @Override
    public void showGroupIdSearchable(boolean enable, boolean checked, long groupId) {
        if (InstrumentAPI.support($surgeonFlag, "-325089102")) {
            $surgeonFlag.surgeon$dispatch("-325089102", new Object[]{this, enable, checked, groupId});
            return;
        }
        if (enable && isOwnerTransferAvailable()) {
            extraLayout.setVisibility(View.VISIBLE);
            groupIdSearchableToggle.setEnabled(true);
            groupIdSearchableToggle.setChecked(checked);
        } else {
            extraLayout.setVisibility(View.GONE);
        }
        // The group id shows only while searchable is checked; otherwise 0 hides it.
        showGroupId(checked ? groupId : 0);
        // The searchable row is then passed to chatSettingPlugin.applySettingItem under the
        // GroupCanBeSearched key.
        chatSettingPlugin.applySettingItem(IChatSettingPlugin.ManagerSettingItem.GroupCanBeSearched, this.extraLayout);
    }


    /**
     * Confirmation before making the group searchable, with different text for private groups.
     * Only the positive button sends the change to the presenter with the current role; cancel or
     * an outside touch only closes the dialog.
     */
    @Override
    public void showSearchableFirstTip(final boolean searchable, boolean isPrivateGroup) {
        if (InstrumentAPI.support($surgeonFlag, "-233507249")) {
            $surgeonFlag.surgeon$dispatch("-233507249", new Object[]{this, searchable, isPrivateGroup});
            return;
        }
        final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        builder.setTitle(getString(StringRes5.dt_group_searchable_first_title));
        builder.setMessage(getString(isPrivateGroup ? StringRes5.dt_private_group_searchable_first_content
                : StringRes5.dt_group_searchable_first_content));
        builder.setPositiveButton(getString(StringRes5.sure), new DialogInterface.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!InstrumentAPI.support($surgeonFlag, "-944257489")) {
                    if (builder != null) {
                        builder.dismissDialog();
                    }
                    if (conversationSettingPresenter != null) {
                        conversationSettingPresenter.setGroupIdSearchable(searchable, currentRole);
                    }
                } else {
                    $surgeonFlag.surgeon$dispatch("-944257489", new Object[]{this, dialog, which});
                }
            }
        });
        builder.setNegativeButton(getString(StringRes5.cancel), new DialogInterface.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (InstrumentAPI.support($surgeonFlag, "1026681968")) {
                    $surgeonFlag.surgeon$dispatch("1026681968", new Object[]{this, dialog, which});
                    return;
                }
                if (builder != null) {
                    builder.dismissDialog();
                }
            }
        });
        builder.show().setCanceledOnTouchOutside(true);
    }


    @Override
    public void showSyncFilesToSpaceStatus(boolean enable) {
        if (InstrumentAPI.support($surgeonFlag, "-1849854567")) {
            $surgeonFlag.surgeon$dispatch("-1849854567", new Object[]{this, enable});
            return;
        }
        // Presenter callback; ignored after destroy and when the toggle was never found.
        if (isDestroyed()) {
            return;
        }
        if (syncFilesToggle != null) {
            syncFilesToggle.setChecked(enable);
        }
    }


    /**
     * mediaPermissionText is the DING subtitle after initGroupInfo; shows the SEND_DING status, or
     * ALL_MEMBERS when no entry exists and isAllowOwnerOnlySetting is set, else -1.
     */
    public final void updateMediaPermissionText(List<PermissionObject> permissionObjects) {
        if (InstrumentAPI.support($surgeonFlag, "389693539")) {
            $surgeonFlag.surgeon$dispatch("389693539", new Object[]{this, permissionObjects});
            return;
        }
        if (mediaPermissionText == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.findFirst(permissionObjects, objects -> isSendDingPermission(objects));
        int status = -1;
        if (null != permissionObject) {
            status = permissionObject.status;
        } else {
            if (isAllowOwnerOnlySetting) {
                status = GroupOperationPermissionStatus.ALL_MEMBERS.value();
            }
        }
        setAdminPermissionText(mediaPermissionText, status);
    }


    /**
     * messageSendPermissionText is the share subtitle after initGroupInfo; shows the SHARE_GROUP
     * status, or ALL_MEMBERS when no entry exists.
     */
    public final void updateTopicPermissionText(List<PermissionObject> permissionObjects) {
        if (InstrumentAPI.support($surgeonFlag, "1089623081")) {
            $surgeonFlag.surgeon$dispatch("1089623081", new Object[]{this, permissionObjects});
            return;
        }
        if (messageSendPermissionText == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.findFirst(permissionObjects, objects -> isSharePermission(objects));
        int status = permissionObject != null
                ? permissionObject.status
                : GroupOperationPermissionStatus.ALL_MEMBERS.value();
        setAdminPermissionText(messageSendPermissionText, status);
    }


    public final void updateHistoryOptionText(ShowHistoryMsgOptionModel optionModel) {
        if (InstrumentAPI.support($surgeonFlag, "1552330210")) {
            $surgeonFlag.surgeon$dispatch("1552330210", new Object[]{this, optionModel});
            return;
        }
        if (historyMsgOptionText == null) {
            return;
        }
        // HistoryMsgOptionUtils turns the option into its display text.
        String text = HistoryMsgOptionUtils.getOptionText(optionModel);
        historyMsgOptionText.setText(text);
    }


    /**
     * Saves the chosen option for this cid; a null option returns, and the conversation must be
     * set. The text is redrawn only on success; a failure toasts the error and the old text stays.
     * Nothing happens without the service.
     */
    public final void updateShowHistoryMsgOption(final ShowHistoryMsgOptionModel option) {
        if (InstrumentAPI.support($surgeonFlag, "-890996215")) {
            $surgeonFlag.surgeon$dispatch("-890996215", new Object[]{this, option});
            return;
        }
        if (option == null) {
            return;
        }

        Logger2.log("ConversationOwnerManagerActivity", "update show history message option to optionModel:{"
                + "type:" + option.type + ", scope:" + option.scope + "}");

        UpdateShowHistoryMsgOptionReqModel reqModel = new UpdateShowHistoryMsgOptionReqModel();
        reqModel.cid = conversation.conversationId();
        reqModel.optionModel = option;

        IMIService service = ServiceLocator2.getService(IMIService.class);

        if (service != null) {
            service.updateShowHistoryMsgOption(reqModel, new LoadCallback<Void>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onLoadSuccess(Void aVoid) {
                    if (InstrumentAPI.support($surgeonFlag, "-1079317462")) {
                        $surgeonFlag.surgeon$dispatch("-1079317462", new Object[]{this, aVoid});
                        return;
                    }

                    Logger2.log("ConversationOwnerManagerActivity", "update show history message option to optionModel:{"
                            + "type:" + option.type + ", scope:" + option.scope + "} success");

                    showHistoryOptionV2(ConversationOwnerManagerActivity.this, option);
                }

                @Override
                public void onException(String code, String reason, Throwable throwable) {
                    if (InstrumentAPI.support($surgeonFlag, "1452043024")) {
                        $surgeonFlag.surgeon$dispatch("1452043024", new Object[]{this, code, reason, throwable});
                        return;
                    }

                    ActivityUtils.showErrorToast(code, reason);
                    Logger2.log("ConversationOwnerManagerActivity", "update show history message option to optionModel:{"
                            + "type:" + option.type + ", scope:" + option.scope + "} fail, code=" + code + ", reason=" + reason);
                }
            });
        }
    }


    /**
     * Writes the STICK_MSG_ON_TOP status into atAllPermissionText, falling back like
     * updateMediaPermissionText.
     */
    public final void updatePluginPermissionText(List<PermissionObject> permissionObjects) {
        if (InstrumentAPI.support($surgeonFlag, "-1777939794")) {
            $surgeonFlag.surgeon$dispatch("-1777939794", new Object[]{this, permissionObjects});
            return;
        }
        if (atAllPermissionText == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.findFirst(permissionObjects, objects -> isStickPermission(objects));
        int status = -1;
        if (null != permissionObject) {
            status = permissionObject.status;
        } else {
            if (isAllowOwnerOnlySetting) {
                status = GroupOperationPermissionStatus.ALL_MEMBERS.value();
            }
        }
        setAdminPermissionText(atAllPermissionText, status);
    }


    /**
     * Four gates in order: group plugin config, PluginRestriction, the personal sub-domain and
     * unsupported conversations; true only when none refuse.
     */
    public final boolean isPluginEntranceAvailable() {
        if (!InstrumentAPI.support($surgeonFlag, "446394449")) {
            if (!ChatConfig.isGroupPluginEnabled()) {
                return false;
            }

            if (PluginRestriction.isRestricted()) {
                return false;
            }

            SubDomain subDomain = DDDomain.getSubDomain(this);
            if (SubDomain.PERSONAL == subDomain) {
                return false;
            }
            if (ConversationChecker.isPluginUnsupported(conversation)) {
                return false;
            }

            return true;
        } else {
            return (Boolean) $surgeonFlag.surgeon$dispatch("446394449", new Object[]{this});
        }
    }


    /**
     * When the owner member fails canEditOwnerMember, hides the expand row and owner name row and
     * returns. Otherwise shows the expand row, applies the toolbar state and wires the
     * member-add-app toggle, the app management row and the toolbar toggle.
     */
    public final void bindPluginItem(@NonNull final ToolbarSettingModel plugin) {
        if (InstrumentAPI.support($surgeonFlag, "-2000916350")) {
            $surgeonFlag.surgeon$dispatch("-2000916350", new Object[]{this, plugin});
            return;
        }
        if (!canEditOwnerMember(plugin)) {
            bannedLayout.setVisibility(View.GONE);
            updateAdminEntryVisibility(false);
            return;
        }

        bannedLayout.setVisibility(View.VISIBLE);
        boolean isToolbarEnable = plugin.isToolbarEnabled();
        onUpdateToolbarStatus(isToolbarEnable);
        setToolbarShortcutVisible(isToolbarEnable);

        // Sends the toggle's new state to the toolbar presenter after logging the click; nothing
        // happens without a wrapper.
        memberAddAppToggle.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                if (!InstrumentAPI.support($surgeonFlag, "40294875")) {
                    if (dingtalkConversation == null) {
                        return;
                    }
                    // spm 点击事件
                    SpmTracker.getInstance().ctrlClicked("plugin_customize_verify_switch_change");
                    toolbarSettingPresenter.updateMemberAddAppStatus(dingtalkConversation.mConversation, memberAddAppToggle.isChecked());
                } else {
                    $surgeonFlag.surgeon$dispatch("40294875", new Object[]{this, v});
                }
            }
        });

        View.OnClickListener pluginEntryClick = new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                if (!InstrumentAPI.support($surgeonFlag, "-1969808966")) {
                    // getOwnerName returns the member's name, which is opened as a Uri; an empty
                    // value does nothing.
                    String pluginUrl = getOwnerName(plugin);
                    if (TextUtils.isEmpty(pluginUrl)) {
                        return;
                    }
                    // spm 点击事件
                    SpmTracker.getInstance().ctrlClicked("jump_to_plugin_management_page");
                    MainModuleInterface.getInstance().openUri(getActivity(), Uri.parse(pluginUrl), null);
                } else {
                    $surgeonFlag.surgeon$dispatch("-1969808966", new Object[]{this, v});
                }
            }
        };

        // bannedTipLayout is the app management row after initGroupInfo.
        bannedTipLayout.setOnClickListener(pluginEntryClick);

        onlyAdminToggle.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                if (!InstrumentAPI.support($surgeonFlag, "315054489")) {
                    // Without the wrapper or its conversation, toasts a generic error and reports
                    // which part is missing.
                    if (dingtalkConversation == null || dingtalkConversation.mConversation == null) {
                        ActivityUtils.showToast(StringRes5.unknown_error);
                        if (dingtalkConversation == null) {
                            ImLogger.report("im", null, "ConversationOwnerManagerActivity mCurrentConversationObject = null");
                        } else {
                            ImLogger.report("im", null, "ConversationOwnerManagerActivity mConversation = null");
                        }
                        return;
                    } else {
                        // spm 点击事件
                        SpmTracker.getInstance().ctrlClicked("plugin_switch_change");
                        toolbarSettingPresenter.updateToolbarStatus(dingtalkConversation.mConversation,
                                onlyAdminToggleOf(ConversationOwnerManagerActivity.this).isChecked());
                    }
                } else {
                    $surgeonFlag.surgeon$dispatch("315054489", new Object[]{this, v});
                }

            }
        });
    }


    public int maxAdminCount = 12;


    // config
    public final boolean isFeatureFourEnabled = ImSwitches.isTopicGroupEnabled();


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
     * Sets isOwner and returns the same value.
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
     * Matches by uid. The identity may be null, giving false; the profile must not be null.
     */
    public static boolean isSameUser(UserProfileObject profileObject, UserIdentityObject userIdentityObject) {
        return userIdentityObject != null && userIdentityObject.uid == profileObject.uid;
    }


    public static void invokeUpdateAtAllPermission(ConversationOwnerManagerActivity activity, int value) {
        activity.updateAtAllPermission(value);
    }


    /**
     * Each matcher here compares permissionGroup with its permission's value and treats null as no
     * match.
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


    public static void invokeAddAdmins(ConversationOwnerManagerActivity activity, List selectedAdmins, List originalAdmins, boolean isReset) {
        activity.addAdmins(selectedAdmins, originalAdmins, isReset);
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
     * Role check behind most row visibility; adminAllowed goes straight to
     * GroupAdminHelper.hasRolePermission with the current role and conversation.
     */
    public final boolean canTransferOwner(boolean adminAllowed) {
        return GroupAdminHelper.hasRolePermission(currentRole, conversation, adminAllowed);
    }


    /**
     * Admin uids for the intent conversation, with the listener wrapped by SpmTracker.wrapListener
     * together with this activity.
     */
    public final void fetchGroupAdmins(ApiEventListener<List<Long>> apiEventListener) {
        GroupAdminHelper.fetchAdminIds(conversation, SpmTracker.wrapListener(apiEventListener, ApiEventListener.class, this));
    }


    public final void loadToolbarSettings() {
        toolbarSettingPresenter.loadToolbarSetting(conversation);
    }


    /**
     * Null member gives null, which hasOwnerName and the management row click treat as empty.
     */
    public final String getOwnerName(GroupOwnerInfo member) {
        if (member == null) {
            return null;
        }
        return member.getName();
    }


    /**
     * Resolves uids to profiles first, since addAdmins works with profiles; the uid list and
     * isReset travel along. A failed lookup only logs, and no loading dialog has been shown yet.
     */
    public final void updateGroupAdmins(@NonNull final List<Long> adminIds, final boolean isReset) {
        loadUserProfiles(adminIds, new ApiEventListener<List<UserProfileObject>>() {

            @Override
            public void onDataReceived(List<UserProfileObject> profiles) {
                ConversationOwnerManagerActivity.invokeAddAdmins(ConversationOwnerManagerActivity.this, profiles, adminIds, isReset);
            }

            @Override
            public void onException(String code, String reason) {
                Logger2.e("ConversationOwnerManagerActivity", "update group admin fail when get user profile, code=" + code + ", reason=" + reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        });
    }


    /**
     * banWordsContainer is found in initViews. Its click opens the ban words page with the wrapped
     * conversation, doing nothing without it.
     */
    public final void setupSilentModeEntry() {
        banWordsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


    /**
     * Shows the option stored on the conversation before any change is made.
     */
    public final void setupHistoryOption() {
        updateHistoryOptionText(HistoryMsgOptionUtils.getShowHistoryOption(conversation));
    }


    /**
     * groupDescPermissionView is the transfer row after initGroupInfo. Its click opens the picker
     * for one member with filter_myself set, tagged ACTIVITY_IDENTIFY_TRANSMIT with this page's
     * seed; identifyReceiver completes the transfer.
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
                bundle.putInt("count_limit", 1);
                bundle.putBoolean("filter_myself", true);
                bundle.putString("activity_identify", "ACTIVITY_IDENTIFY_TRANSMIT");
                bundle.putString("key_pick_member_title", AppContextHolder.getInstance().getContext().getString(StringRes5.conversation_title_transmit));
                bundle.putLong("intent_key_at_seed", getSeed());
                ActivityUtil.startMemberPicker(ConversationOwnerManagerActivity.this, bundle);
            }
        });
    }


    /**
     * Outside a restricted domain and only for groups ConversationUtils counts as manageable.
     */
    public final boolean canShowAdminEntry() {
        return !DomainUtils.isRestrictedDomain(DDDomain.getDomain(this)) && ConversationUtils.isManageableGroup(conversation);
    }


    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * The wrapper's conversation, which can be newer than the conversation field.
     */
    @Override
    public Conversation getConversation() {
        return dingtalkConversation == null ? null : dingtalkConversation.mConversation;
    }


    @Nullable
    @Override
    public Map<String, String> getPageArgs() {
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
     * True when the group is not restricted and is either not a service group or one ChatConfig
     * lets be edited. Used as the top message row's gate and in isOwnerTransferAvailable.
     */
    public final boolean canManageGroupSetting() {
        return !ConversationUtils.isRestrictedGroup(conversation, true) && (!ConversationUtils.isServiceGroup(conversation) ||
                ChatConfig.canEditGroupSetting(conversation));
    }


    /**
     * Outside a restricted domain, with a valid owner member, and not for special conversation
     * types.
     */
    public final boolean canEditOwnerMember(@NonNull GroupOwnerInfo ownerMember) {
        return !DomainUtils.isRestrictedDomain(DDDomain.getDomain(this)) && ownerMember.isValid() && !ConversationTypeUtils.isSpecialConversation(conversation);
    }


    public final boolean hasOwnerName() {
        return !TextUtils.isEmpty(getOwnerName(ownerMember));
    }


    /**
     * Presenter callback; only sets the toggle, without triggering its click handler.
     */
    @Override
    public void onUpdateMemberAddAppStatus(boolean enabled) {
        memberAddAppToggle.setChecked(enabled);
    }


    @Deprecated
    @Override
    public void showAtAllRestrictedToAdmin(boolean restricted) {
    }


    @Override
    public void showInnerOrDeptGroupCanUpgradeToSvcGrp(boolean canUpgrade) {
    }


    /**
     * groupDescView is the searchable tips text after initGroupInfo.
     */
    @Override
    public void showSearchableTip(String tip) {
        groupDescView.setText(tip);
    }


    /**
     * The id argument is not read; the share dialog takes the title and id from the conversation.
     */
    @Override
    public void showShareGroupId(String groupId) {
        refreshShareGroupId();
    }


    @Override
    public void showUnProcessorTeamInviteGuideModel(TeamInviteGuideObject teamInviteGuideObject) {}


    // The owner name row is only shown when requested and an owner name is known.
    public final void updateOwnerNameRowVisibility(boolean show) {
        // For example show true with an empty owner name still hides the row.
        ownerNameRow.setVisibility(!show || !hasOwnerName() ? View.GONE : View.VISIBLE);
    }

    /**
     * ownerNameRow is assigned the app management container in initGroupInfo, the same view as
     * bannedTipLayout.
     */
    public View memberInvitePermissionView;

    public ToggleButton botsToggle;

    public View ownerNameRow;

    public TextView adminCountText;

    public TextView ownerNameText;

    public TextView adminTipText;


    /*
     * Bridges the listener, callback and click classes above call by the names they were written
     * with; each forwards to the member of this activity that does that work.
     */
    public static DingtalkConversation getConversationObject(ConversationOwnerManagerActivity activity) {
        // Returns the wrapper; getConversation below returns the intent copy.
        return activity.dingtalkConversation;
    }

    public static void setDingtalkConversation(ConversationOwnerManagerActivity activity, DingtalkConversation conversation) {
        activity.dingtalkConversation = conversation;
    }

    /**
     * The intent copy, which may differ from the wrapper's conversation until a sync replaces it.
     */
    public static Conversation getConversation(ConversationOwnerManagerActivity activity) {
        return activity.conversation;
    }

    public static Conversation getGroupConversation(ConversationOwnerManagerActivity activity) {
        return activity.conversation;
    }

    /** Whether the user is still the owner; false once the group was handed to another member. */
    public static void setUpdating(ConversationOwnerManagerActivity activity, boolean owner) {
        // Sets isOwner, which refreshOwnerToggles reads.
        activity.isOwner = owner;
    }

    /**
     * Only sends the transfer-success broadcast.
     */
    public static void refreshAdmins(ConversationOwnerManagerActivity activity) {
        activity.sendTransferSuccessBroadcast();
    }

    /**
     * Runs refreshOwnerToggles, which can finish the page.
     */
    public static void loadGroupInfo(ConversationOwnerManagerActivity activity) {
        activity.refreshOwnerToggles();
    }

    public static void handleIntent(ConversationOwnerManagerActivity activity, Intent intent) {
        activity.handleAddAdminResult(intent);
    }

    public static void handleResult(ConversationOwnerManagerActivity activity, Intent intent) {
        activity.handleRemoveAdminResult(intent);
    }

    /**
     * Loads the ring for the id carried by the ring change broadcast.
     */
    public static void showShareId(ConversationOwnerManagerActivity activity, String ringId) {
        activity.loadGroupRing(ringId);
    }

    public static void updateAtAllPermission(ConversationOwnerManagerActivity activity, int status) {
        activity.updateStatusView(status);
    }

    public static boolean isCurrentConversation(ConversationOwnerManagerActivity activity, Conversation other) {
        return activity.isCurrentConversation(other);
    }

    public static void updateConversation(ConversationOwnerManagerActivity activity, Conversation newConversation) {
        activity.updateConversation(newConversation);
    }

    public static ToggleButton getSyncToggle(ConversationOwnerManagerActivity activity) {
        return activity.syncFilesToggle;
    }

    public static void refreshSyncToggle(ConversationOwnerManagerActivity activity) {
        activity.refreshCspaceSyncSection();
    }

    /**
     * Tag changes rebuild the file sync section.
     */
    public static void refreshGroupTags(ConversationOwnerManagerActivity activity) {
        activity.refreshCspaceSyncSection();
    }

    public static void updateLivePermission(ConversationOwnerManagerActivity activity, int status) {
        activity.refreshLiveStreamPermission(status);
    }

    public static void refreshMemberLimit(ConversationOwnerManagerActivity activity) {
        activity.refreshMemberLimitText();
    }

    public static void refreshPermissionSettings(ConversationOwnerManagerActivity activity) {
        activity.refreshAllPermissions();
    }

    /**
     * Only logs the current permission list.
     */
    public static void refreshAdminSettings(ConversationOwnerManagerActivity activity) {
        activity.logPermissions();
    }

    public static void handleConversationClosed(ConversationOwnerManagerActivity activity, Conversation conversation) {
        activity.onConversationStatusChanged(conversation);
    }

    /**
     * Syncs a matching conversation and re-checks the group id row.
     */
    public static void refreshGroupId(ConversationOwnerManagerActivity activity, Conversation conversation) {
        activity.onConversationLoaded(conversation);
    }

    /**
     * Returns adminOnlyToggle, the same as adminOnlyToggleOf.
     */
    public static ToggleButton atAllToggleOf(ConversationOwnerManagerActivity activity) {
        return activity.adminOnlyToggle;
    }

    public static ToggleButton adminOnlyToggleOf(ConversationOwnerManagerActivity activity) {
        return activity.adminOnlyToggle;
    }

    public static ToggleButton onlyAdminToggleOf(ConversationOwnerManagerActivity activity) {
        return activity.onlyAdminToggle;
    }

    /**
     * Returns the forbid-private-chat toggle.
     */
    public static ToggleButton memberAddToggleOf(ConversationOwnerManagerActivity activity) {
        return activity.forbiddenPrivateChatToggle;
    }

    /**
     * Returns the join validation toggle.
     */
    public static ToggleButton pinMsgToggleOf(ConversationOwnerManagerActivity activity) {
        return activity.onlyMasterValidateToggle;
    }

    /**
     * Returns the group id searchable toggle.
     */
    public static ToggleButton inviteToggleOf(ConversationOwnerManagerActivity activity) {
        return activity.groupIdSearchableToggle;
    }

    /**
     * force true from the owner-only switch, false after the add-friend change succeeds.
     */
    public static void applyTransferToggle(ConversationOwnerManagerActivity activity, boolean force) {
        activity.updateOnlyOwnerModifiable(force);
    }

    /**
     * Saves the add-friend-forbidden state.
     */
    public static void reloadMembers(ConversationOwnerManagerActivity activity) {
        activity.applyAddFriendForbidden();
    }

    /**
     * Shows or hides the private-chat-to-admin row.
     */
    public static void applyAdminState(ConversationOwnerManagerActivity activity, boolean visible) {
        activity.initForbiddenPrivateChat(visible);
    }

    public static void requestAdminSettings(ConversationOwnerManagerActivity activity) {
        activity.applyForbidPrivateChat();
    }

    public static void applyOnlyAdminCanAddMember(ConversationOwnerManagerActivity activity, boolean onlyAdmin) {
        activity.updateOnlyAdminCanAddMember(onlyAdmin);
    }

    public static void showHistoryOption(ConversationOwnerManagerActivity activity, ShowHistoryMsgOptionModel option) {
        activity.updateShowHistoryMsgOption(option);
    }

    public static void showHistoryOptionV2(ConversationOwnerManagerActivity activity, ShowHistoryMsgOptionModel option) {
        activity.updateHistoryOptionText(option);
    }

    public static void showHistoryMsgOptions(ConversationOwnerManagerActivity activity) {
        activity.loadShowHistoryOptions();
    }

    /**
     * Opens the disband confirmation.
     */
    public static void refreshOwnerMembers(ConversationOwnerManagerActivity activity) {
        activity.showDisbandDialog();
    }

    /**
     * Draws the pay-to-join label with the given price.
     */
    public static void updateGroupName(ConversationOwnerManagerActivity activity, String price) {
        activity.setPayIntoGroupPrice(price);
    }

    /**
     * Shows the progress dialog with the given message.
     */
    public static void setMaxAdmins(ConversationOwnerManagerActivity activity, int messageRes) {
        activity.showProgressDialog(messageRes);
    }

    public static void dismissDialog(ConversationOwnerManagerActivity activity) {
        activity.dismissProgressDialog();
    }

    public static DDProgressDialog progressDialogOf(ConversationOwnerManagerActivity activity) {
        return activity.progressDialog;
    }

    public static void showAdminAvatars(ConversationOwnerManagerActivity activity, List<UserProfileObject> profiles) {
        activity.updateAdminVisibility(profiles);
    }

    public static GroupAdminAvatarAdapter adminAvatarAdapterOf(ConversationOwnerManagerActivity activity) {
        return activity.adminAvatarAdapter;
    }

    public static Member.RoleType getDefaultRoleType(ConversationOwnerManagerActivity activity) {
        return activity.currentRole;
    }

    public static void loadUserProfiles(ConversationOwnerManagerActivity activity, List<Long> uids, ApiEventListener<List<UserProfileObject>> callback) {
        activity.fetchUserProfiles(uids, callback);
    }

    /**
     * Returns groupRingName.
     */
    public static TextView getPluginPermissionText(ConversationOwnerManagerActivity activity) {
        return activity.groupRingName;
    }

    public static ConversationSettingContract$Presenter getSettingPresenter(ConversationOwnerManagerActivity activity) {
        return activity.conversationSettingPresenter;
    }

    public static ConversationSettingContract$Presenter getPresenter(ConversationOwnerManagerActivity activity) {
        return activity.conversationSettingPresenter;
    }

    public static void showPermissionPicker(ConversationOwnerManagerActivity activity, int titleRes, GroupOperationPermission permission) {
        activity.showPermissionSheet(titleRes, permission);
    }

    public static void startAddGroupAdmin(ConversationOwnerManagerActivity activity) {
        activity.openAddAdminPicker();
    }

    public static void startRemoveGroupAdmin(ConversationOwnerManagerActivity activity) {
        activity.onRemoveAdminClicked();
    }

    public static void openGroupAdminPage(ConversationOwnerManagerActivity activity) {
        activity.openGroupAdminList();
    }

    /**
     * Returns groupCid, the template id.
     */
    public static String getGroupTemplateUrl(ConversationOwnerManagerActivity activity) {
        return activity.groupCid;
    }

    public static Activity getHostActivity(ConversationOwnerManagerActivity activity) {
        return activity;
    }

    /**
     * Returns conversationTitle, which holds the ring id.
     */
    public static String getGroupRingId(ConversationOwnerManagerActivity activity) {
        return activity.conversationTitle;
    }

    /**
     * The same test as isSharePermission.
     */
    public static boolean isInviteMemberPermission(PermissionObject permissionObject) {
        return permissionObject != null && GroupOperationPermission.SHARE_GROUP.value().equals(permissionObject.permissionGroup);
    }

    /** The permission updateOnlyAdminCanAddMember writes. */
    public static boolean isAddMemberPermission(PermissionObject permissionObject) {
        // Matches the entry name written in updateOnlyAdminCanAddMember.
        return permissionObject != null && "onlyAdminCanAddMem".equals(permissionObject.permissionGroup);
    }

    public final boolean isSameConversation(Conversation other) {
        return isCurrentConversation(other);
    }

    public final void bindConversation(Conversation newConversation) {
        updateConversation(newConversation);
    }

    public final void updatePermissions(GroupOperationPermission permission, GroupOperationPermissionStatus status) {
        onGroupPermissionSelected(permission, status);
    }

    public final RimetURLSpanClickListenerMethod getUrlSpanClickMethod() {
        return createUrlSpanClickMethod();
    }

    /** The group-expansion entry is for the owner only. */
    public final boolean isGroupExpansionVisible() {
        // canTransferOwner with adminAllowed false.
        return canTransferOwner(false);
    }

    public final void refreshExpansionInfo() {
        refreshMemberLimitText();
    }

    public final void updateAdminHeader() {
        updateAdminCount();
    }

    /**
     * cb true wires the member toggle; false forces it and the stored permission to match the
     * owner-only switch.
     */
    public final void refreshOnlyOwnerViews(boolean cb) {
        refreshMemberPermission(cb);
    }

    public final void refreshSyncFileView() {
        refreshCspaceSyncSection();
    }

    /**
     * Loads the admin list and the description text.
     */
    public final void initAdminOnlySettings() {
        setupGroupAdmins();
    }

    public final boolean hasManagePermission() {
        return canManageGroupSetting();
    }

    public final void updateAdminEntryVisibility(boolean show) {
        updateOwnerNameRowVisibility(show);
    }

    public final void updateGroupRing(String ringId) {
        loadGroupRing(ringId);
    }

    public final void loadUserProfiles(List<Long> uids, ApiEventListener<List<UserProfileObject>> callback) {
        fetchUserProfiles(uids, callback);
    }

    public final void refreshShareGroupId() {
        showShareDialog();
    }

    /**
     * Finds the rows and texts the setting steps below use under the names they were written
     * with, then sets up the owner-only switch, the group-number switch and the expansion entry.
     */
    public final void initGroupInfo() {
        // The owner-modify toggle and tips are looked up here by id, so they are set even where
        // initViews took the other branch.
        memberPermissionSwitch = (ToggleButton) findViewById(IdRes3.conversation_setting_owner_modify_toggle);
        groupNameTextView = (TextView) findViewById(IdRes3.conversation_setting_owner_modify_tips);
        // Two names for one view, used by setupOnlyOwnerSwitch and updateOnlyOwnerModifiable.
        ownerManagerTipsView = groupNameTextView;
        adminOnlyToggle = (ToggleButton) findViewById(IdRes3.conversation_setting_owner_modify_member_toggle);
        // The rest copy references found in initViews, so initViews must run first; a view that
        // was null there stays null under the new name.
        groupDescView = groupSearchableTips;
        extraLayout = groupSearchableContainer;
        // The transfer entry is used as the row setupTransferOwnerEntry wires.
        groupDescPermissionView = transmitContainer;
        botsRow = conversationDescContainer;
        botsText = conversationDescSubtitle;
        // The expand tips text, written by refreshMemberLimitText.
        dingtalkPluginText = expandTips;
        dispatchSettingText = enterGroupTypeText;
        bannedLayout = expandContainer;
        // The toolbar toggle, set by onUpdateToolbarStatus and wired in bindPluginItem.
        onlyAdminToggle = toolbarToggle;
        // Both names point at the app management container.
        ownerNameRow = groupAppManageContainer;
        bannedTipLayout = groupAppManageContainer;
        // the permission subtitles, under the names the refresh steps write them by
        addMemberPermissionText = createTopicSubtitle;
        messageSendPermissionText = shareGroupSubtitle;
        mediaPermissionText = sendDingSubtitle;
        memberInvitePermissionText = pinMsgSubtitle;
        atAllPermissionView = groupNoteSubtitle;
        bannerTextView = groupMeetingSubtitle;
        editGroupInfoPermissionView = groupAnnouncementSubtitle;
        // These three steps read the names assigned just above.
        setupOnlyOwnerSwitch();
        setupGroupIdSwitch();
        setupBannedLayout();
    }

    public final void initManageEntries() {
        setupPluginArea();
    }

    public final void initSettingEntries() {
        reloadSettings();
    }

    /**
     * Writes the join validation type on the intent conversation with no callback.
     */
    public final void applyValidateSetting(boolean onlyMaster) {
        conversation.updateJoinValidationType(onlyMaster ? Conversation.JoinValidationType.ONLY_MASTER : Conversation.JoinValidationType.NONE, null);
    }

    public final void showAdminLimitTip() {
        openAddAdminPicker();
    }

    public final void loadGroupSettings() {
        reloadSettings();
    }

    public final void applyOnlyAdminSetting(boolean onlyAdmin) {
        updateOnlyAdminCanAddMember(onlyAdmin);
    }

    public final void loadConversation() {
        initConversation();
    }

    /**
     * Skipped when addMemberPermissionView is not set.
     */
    public final void updateMemberPermission(int status) {
        if (addMemberPermissionView != null) {
            setAdminPermissionText(addMemberPermissionView, status);
        }
    }

    public final void initPermissionSettings() {
        refreshAllPermissions();
    }

    public final boolean isConversationValid(Conversation other) {
        return isCurrentConversation(other);
    }

    public final void refreshConversation(Conversation newConversation) {
        updateConversation(newConversation);
    }

    /**
     * Skipped when inviteMemberPermissionView is not set.
     */
    public final void updateInvitePermission(int status) {
        if (inviteMemberPermissionView != null) {
            setAdminPermissionText(inviteMemberPermissionView, status);
        }
    }

    public final void showTransferConfirm() {
        setupTransferOwnerEntry();
    }

    public final void refreshViews() {
        refreshOwnerToggles();
    }

    public final void updateAtAllPermission(int status) {
        updateStatusView(status);
    }

    public final void showOwnerTransferTip() {
        sendTransferSuccessBroadcast();
    }

    public final void refreshCSpaceSync() {
        refreshCspaceSyncSection();
    }

    public final void saveHistoryOption(ShowHistoryMsgOptionModel option) {
        updateShowHistoryMsgOption(option);
    }

    /**
     * Sends the state for the intent conversation to the toolbar presenter.
     */
    public final void applyMemberAddApp(boolean enabled) {
        toolbarSettingPresenter.updateMemberAddAppStatus(conversation, enabled);
    }

    public final void refreshPermissionViews() {
        refreshAllPermissions();
    }

    public final void handleAdminPicked(Intent intent) {
        handleAddAdminResult(intent);
    }

    public final void showAdmins(List<UserProfileObject> profiles) {
        updateAdminVisibility(profiles);
    }

    /**
     * Feeds the intent straight to identifyReceiver, the same as a broadcast arriving.
     */
    public final void handleOwnerPicked(Intent intent) {
        identifyReceiver.onReceive(this, intent);
    }

    public final void refreshBotsSetting() {
        setupPluginArea();
    }

    public final void showToast(String text) {
        ActivityUtils.showToast(text);
    }

    public final void refreshAdminList() {
        setupGroupAdmins();
    }

    /**
     * Serializable filter passed to the removal picker.
     */
    public static class MemberFilterImpl implements IMemberFilter {
        /**
         * Fixed so the serialized filter in the picker bundle matches this class when read back.
         */
        private static final long serialVersionUID = 4784003663526672266L;

        private final List<UserProfileObject> mAdminProfiles;

        public MemberFilterImpl(List<UserProfileObject> adminProfiles) {
            this.mAdminProfiles = adminProfiles;
        }

        /**
         * Matches by uid; null profiles never match.
         */
        private static boolean matchesProfile(MemberInfo memberInfo, UserProfileObject userProfileObject) {
            return userProfileObject != null && userProfileObject.uid == memberInfo.getUid();
        }

        @Override
        public boolean filter(MemberInfo memberInfo) {
            // filter returns true for a null member and for a member whose uid matches a stored
            // admin profile, false otherwise.
            if (memberInfo == null) return true;
            if (ListUtils.findFirst(mAdminProfiles, userProfileObject -> matchesProfile(memberInfo, userProfileObject)) != null) return true;
            return false;
        }
    }
}
