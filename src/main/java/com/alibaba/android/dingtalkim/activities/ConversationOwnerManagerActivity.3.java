package com.alibaba.android.dingtalkim.activities;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;
import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;
import java.util.List;
import unnamed.ImServiceLocator;
import unnamed.ResourceUtils;
import unnamed.CallbackProxy;
import unnamed.LifecycleListener;
import unnamed.ColorRes;
import unnamed.MessageChecks;
import unnamed.IdRes3;
import unnamed.GroupPermissionState;
import unnamed.Logger2;
import unnamed.GroupEntryResult;
import unnamed.StatisticsLogger;
import unnamed.GroupManageHelper;
import unnamed.ChatConfig;
import unnamed.DescriptionManager;
import unnamed.AppContextHolder;
import unnamed.ConversationChecks;
import unnamed.ChatSettingManager;
import unnamed.StringRes5;
import unnamed.ImSwitches;
import unnamed.SpmTracker;
import unnamed.ActivityUtils;
import unnamed.ChatMessageLoader;

/**
 * Settings screen for a group's owner or admins. The caller's role decides which rows are shown
 * and which actions are offered.
 */
public class ConversationOwnerManagerActivity extends IMBaseActivity
        implements ConversationSettingContract.View, ToolbarSettingContract.View, IChatSettingHost {

    private static final int REQUEST_CODE_GROUP_DESC = 1;

    public ToggleButton adminOnlyToggle;
    public ToggleButton forbiddenPrivateChatToggle;
    public DDProgressDialog progressDialog;
    public ChatSettingManager mChatSettingMgr;
    public TextView atAllSubtitle;
    public DescriptionManager descriptionManager;
    public TextView bannerTextView;
    public List<LifecycleListener> lifecycleListeners;
    public TextView groupLiveSubtitle;
    public TextView bannedTipLayout;
    public TextView memberInvitePermissionText;
    public String extraValue;
    public TextView editGroupInfoPermissionView;
    public TextView atAllPermissionView;
    public DingtalkConversation mDingtalkConversation;
    public ToggleButton memberAddAppToggle;
    public View adminEntryRow;
    public View groupValidateLayout;
    public ToggleButton onlyMasterValidateToggle;
    public Conversation conversation;
    public View enterGroupTypeContainer;
    public TextView dispatchSettingText;
    public View bannedLayout;
    public View botsRow;
    public TextView botsText;
    public ToggleButton syncFilesToggle;
    public View extraLayout;
    public View settingItemRow;
    public TextView disbandText;
    public int MAX_ADMIN_LIMIT = 12;
    public boolean isOwner = false;
    public Member.RoleType myRoleType = Member.RoleType.ADMIN;
    /**
     * These flags are read once, when the activity is constructed. A change to a flag only applies
     * to a new instance of the screen.
     */
    public final boolean ownerSettingEnabled = ChatConfig.isOwnerSettingEnabled();
    public final boolean groupNoteEnabled = ChatConfig.isGroupNoteEnabled();
    public final boolean groupBackgroundEnabled = ChatConfig.isGroupBackgroundEnabled();
    public final boolean topicGroupEnabled = ImSwitches.isTopicGroupEnabled();

    /**
     * Reads the conversation from the launching intent. If it is absent, no observers are
     * registered, isOwner stays false and myRoleType keeps its ADMIN default.
     */
    public final void initConversation() {
        Intent intent = getIntent();
        conversation = (Conversation) intent.getSerializableExtra("conversation");

        if (conversation != null) {
            // Ownership comes from comparing the owner id with the signed-in uid. The owner always
            // gets MASTER, whatever role the intent carries.
            isOwner = conversation.getOwnerId() == AppContextHolder.getInstance().getCurrentAccount().getCurrentUid();
            if (isOwner) {
                myRoleType = Member.RoleType.MASTER;
            } else {
                // A missing role extra is read as 0 and passed to fromValue as it is.
                myRoleType = Member.RoleType.fromValue(intent.getIntExtra("intent_key_role_type", 0));
            }

            GroupManageOperationViewModel groupManageOperationViewModel = new ViewModelProvider(this).get(GroupManageOperationViewModel.class);
            // Both observers are bound to this activity's lifecycle. Null emissions are ignored,
            // so the views keep their last state.
            groupManageOperationViewModel.getGroupPermissionLiveData().observe(this, new Observer<GroupPermissionState>() {
                @Override
                public void onChanged(GroupPermissionState groupPermission) {
                    if (groupPermission == null) {
                        return;
                    }
                    updatePermissions(groupPermission.permission, groupPermission.status);
                }
            });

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
     * Null or empty text shows the placeholder string instead of a blank row.
     */
    public final void setGroupDesc(String desc) {
        if (!TextUtils.isEmpty(desc)) {
            botsText.setText(desc);
        } else {
            botsText.setText(StringRes5.dt_conversation_setting_group_desc_null_content);
        }
    }

    /**
     * This only ever hides the view and never makes it visible again. It does nothing while the
     * topic-group switch is off.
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
     * With no price, the plain label is shown. Otherwise the price fills the format string's
     * placeholder.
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
     * A null view is skipped. Visibility follows canTransferOwner for the given flag.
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
     * When disband is allowed, a frozen conversation gets grey text and no click listener is set
     * here. Otherwise the text is red and clickable. Topic-group banned changes only the text, not
     * the color.
     */
    public final void updateFreezeStatus() {
        if (!ConversationUtils.canShowDisband(mDingtalkConversation.mConversation, myRoleType)) {
            ChatMessageLoader.setVisibility(disbandText, View.GONE);
        } else {
            ChatMessageLoader.setVisibility(disbandText, View.VISIBLE);
            if(MessageChecks.isMessageFrozen(conversation, GroupManageHelper.INSTANCE.getCurrentUser())){
                disbandText.setText(
                    StringRes5.dt_im_conversation_freeze_last_msg);
                disbandText.setTextColor(
                    ResourceUtils.getColor(ColorRes.ui_common_level4_base_color));
            }else {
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
     * A false gate hides the view outright. A true gate falls through to the normal rule, which
     * also handles a null view.
     */
    public final void setViewVisibilityWithGate(View view, boolean enable, boolean gate) {
        if (view != null && !gate) {
            view.setVisibility(View.GONE);
        } else {
            setViewVisibility(view, enable);
        }
    }

    /**
     * The cached price from local extras is shown first, so the row is filled before the request
     * returns. The fetched price then replaces it and is written back to local extras for the next
     * open.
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

                    // A null payload leaves the cached price in place. Failures are only logged.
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
        // A missing extra reads as 0. An intent without the key therefore counts as new whenever
        // the current seed is non-zero.
        final long newSeed = intent.getLongExtra("intent_key_at_seed", 0L);
        return getSeed() != newSeed;
    }

    public final void initJoinValidation() {
        onlyMasterValidateToggle = findViewById(IdRes3.conversation_setting_only_master_validate_toggle);
        if (null != mDingtalkConversation && null != mDingtalkConversation.mConversation) {
            // Only ONLY_MASTER checks the toggle. Every other validation type leaves it unchecked.
            if (mDingtalkConversation.mConversation.joinValidationType().equals(Conversation.JoinValidationType.ONLY_MASTER)) {
                onlyMasterValidateToggle.setChecked(true);
            } else {
                onlyMasterValidateToggle.setChecked(false);
            }

            if (isCSpaceEnabledCached(false)) {
                findViewById(IdRes3.rl_only_master_validate).setVisibility(View.GONE);
            } else {
                findViewById(IdRes3.rl_only_master_validate).setVisibility(View.VISIBLE);
            }
        }
        // The row is registered even when there is no conversation. The toggle state and row
        // visibility are only set when there is one.
        mChatSettingMgr.register(IChatSettingPlugin.ManagerSettingItem.GroupValidate, groupValidateLayout);

        onlyMasterValidateToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The conversation is re-checked on every click because it may be null. Checked
                // maps to ONLY_MASTER and unchecked to NONE.
                if (null != getConversationObject(ConversationOwnerManagerActivity.this) && null != getConversationObject(ConversationOwnerManagerActivity.this).mConversation) {
                    SpmTracker.getInstance().ctrlClicked("click_group_join_group_setting");
                    getConversationObject(ConversationOwnerManagerActivity.this).mConversation.updateJoinValidationType(pinMsgToggleOf(ConversationOwnerManagerActivity.this).isChecked() ? Conversation.JoinValidationType.ONLY_MASTER : Conversation.JoinValidationType.NONE, null);
                }
            }
        });

    }

    public final void showDisbandDialog() {
        StatisticsLogger.logEvent(mDingtalkConversation.mConversation, "disband_group_click");
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(ConversationOwnerManagerActivity.this);
        // The positive button is the cancel, with an empty handler. Disbanding runs only from the
        // negative button.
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
                        // Progress is shown before branching, so both disband paths start with the
                        // dialog up.
                        setMaxAdmins(ConversationOwnerManagerActivity.this, StringRes5.conversation_disbanding);
                        SpmTracker.getInstance().uploadClickPropsWithSpmD("groupchat_create_disband_click", getPageArgs());
                        // When both the conversation check and the feature switch apply, the
                        // helper takes over the disband and the direct call below is skipped.
                        if (ConversationUtils.needsDisbandCheck(getGroupConversation(ConversationOwnerManagerActivity.this)) && ChatConfig.isDisbandCheckEnabled()) {
                            GroupManageHelper.INSTANCE.disbandWithDialog(ConversationOwnerManagerActivity.this, getGroupConversation(ConversationOwnerManagerActivity.this), progressDialogOf(ConversationOwnerManagerActivity.this));
                            return;
                        }
                        getConversationObject(ConversationOwnerManagerActivity.this).mConversation.disband(((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // On success the dialog is dismissed before the activity finishes.
                                dismissDialog(ConversationOwnerManagerActivity.this);
                                MainModuleInterface.getInstance().onActivityPreload(ConversationOwnerManagerActivity.this, null);
                                ConversationOwnerManagerActivity.this.finish();
                            }

                            @Override
                            public void onProgress(Void aVoid, int i) {
                            }

                            @Override
                            public void onException(String code, String reason) {
                                // Every failure code except 101002 shows an error to the user. The
                                // progress dialog is dismissed in both cases.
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
     * This returns before touching the row when there is no conversation or the admin entry is not
     * allowed. In that case the row keeps its layout visibility.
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
        // The private-chat-to-admin row is only set up when add-friend is already forbidden. An
        // unchecked toggle does not hide it here.
        if (adminOnlyToggle.isChecked()) {
            initForbiddenPrivateChat(true);
        }

        adminOnlyToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpmTracker.getInstance().ctrlClicked("click_group_disable_add_friend");
                reloadMembers(ConversationOwnerManagerActivity.this);
                applyAdminState(ConversationOwnerManagerActivity.this,
                        atAllToggleOf(ConversationOwnerManagerActivity.this).isChecked());
            }
        });

        TextView descTextView = findViewById(IdRes3.tv_forbidden_add_friend_prompt);
        // The description text depends on the conversation, not on the toggle state.
        if (ConversationUtils.useOwnerAddFriendDesc(conversation)) {
            descTextView.setText(StringRes5.dt_im_conversation_owner_disable_add_friend_desc);
        } else {
            descTextView.setText(StringRes5.dt_group_chat_disable_private_chat_desc);
        }
    }

    /**
     * The toggle and its listener are only bound when the row is shown. With visible false, the
     * field is left as it was.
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

    public final void initGroupDesc() {
        botsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ConversationOwnerManagerActivity.this, GroupDescEditActivity.class);
                final String desc = ConversationUtils.getGroupDesc(getGroupConversation(ConversationOwnerManagerActivity.this));
                // An empty description is not passed on, so the editor receives no extra at all
                // rather than an empty string.
                if (!TextUtils.isEmpty(desc)) {
                    intent.putExtra("intent_key_group_desc", desc);
                }
                // The result comes back under REQUEST_CODE_GROUP_DESC.
                ConversationOwnerManagerActivity.this.startActivityForResult(intent, REQUEST_CODE_GROUP_DESC);
            }
        });
        setGroupDesc(ConversationUtils.getGroupDesc(conversation));
    }
}
