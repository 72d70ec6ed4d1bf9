package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.widgets.views.WrapGridView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.adapters.GroupAdminAvatarAdapter;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$View;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$View;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.im.Conversation;
import unnamed.ActivityUtil;
import unnamed.ChatConfig;
import unnamed.ChatMessageLoader;
import unnamed.IdRes3;
import unnamed.PinMessageHelper;
import unnamed.ResourceUtils;
import unnamed.SpmTracker;
import unnamed.StringRes5;
import unnamed.TopicHelper;

/**
 * Group owner's management page: the admin list, the permission rows for group operations and the
 * group-level options. It serves as the view for both setting contracts and as the chat setting
 * host.
 */
public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract$View, ToolbarSettingContract$View, IChatSettingHost {
    // Hotfix hook, set by the patch framework by name
    private static transient ISurgeon $surgeonFlag;
    /**
     * Public view fields filled by initViews. Those assigned inside a conditional branch stay null
     * when that branch is not taken.
     */
    public View adminHeaderView;
    public TextView adminCountView;
    public WrapGridView adminAvatarGrid;
    public TextView descriptionText;
    public TextView createTopicSubtitle;
    public TextView modifyGroupNameSubtitle;
    public TextView shareGroupSubtitle;
    public TextView modifyGroupAvatarSubtitle;
    public TextView atAllSubtitle;
    public TextView sendDingSubtitle;
    public TextView msgStickOnTopSubtitle;
    public TextView pinMsgSubtitle;
    public TextView groupNoteSubtitle;
    public TextView groupLiveSubtitle;
    public TextView groupMeetingSubtitle;
    public TextView groupAnnouncementSubtitle;
    public TextView groupBotsSubtitle;
    public View groupIdContainer;
    public TextView groupIdText;
    public TextView historyMsgOptionText;
    public TextView ownerModifyTips;
    public View enterpriseModifyMemberContainer;
    public ToggleButton memberModifyToggle;
    public View toolbarLayout;
    public ToggleButton toolbarToggle;
    public TextView toolbarHint;
    public View memberAddAppLayout;
    public ToggleButton memberAddAppToggle;
    public View groupAppManageContainer;
    public View groupTemplateContainer;
    public View groupValidateLayout;
    public ToggleButton onlyMasterValidateToggle;
    public Conversation conversation;
    public View enterGroupTypeContainer;
    public TextView enterGroupTypeText;
    public ToggleButton groupIdSearchableToggle;
    public TextView groupSearchableTips;
    public View groupSearchableContainer;
    public View conversationDescContainer;
    public ToggleButton ownerModifyToggle;
    public TextView conversationDescSubtitle;
    public View cspaceSyncView;
    public ToggleButton syncFilesToggle;
    public TextView syncFileDetailText;
    public View banWordsContainer;
    public Button addGroupAdminButton;
    public View expandContainer;
    public View transmitContainer;
    public TextView expandTips;
    public TextView disbandText;
    public TextView groupRingName;
    /**
     * One adapter per activity instance, attached to the admin grid below.
     */
    public final GroupAdminAvatarAdapter adminAvatarAdapter = new GroupAdminAvatarAdapter();
    /**
     * These flags are read once, when the activity object is constructed and before onCreate. A
     * config change while the page is open is not seen by this instance.
     */
    public final boolean pinMsgEnabled = ChatConfig.isPinMsgEnabled();
    public final boolean groupNoteEnabled = ChatConfig.isGroupNoteEnabled();
    public final boolean groupBackgroundEnabled = ChatConfig.isGroupBackgroundEnabled();

    /**
     * Looks up every view of the page, attaches click handlers and sets the initial visibility.
     * Every field comes from findViewById, so the content view has to be in place first.
     */
    public final void initViews() {
        ISurgeon surgeon = $surgeonFlag;
        // When a dispatch handler supports this id, the call is forwarded with the same arguments
        // and the local body is skipped. The same guard opens every listener below. In listeners
        // the object passed is the listener itself, not the activity.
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
                // This key marks the entry from the no-admin state. The adapter's add action below
                // records a different key for when admins already exist, though both start the
                // same flow.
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

        // Five admin avatars per row.
        adminAvatarGrid.setNumColumns(5);
        // This passes conversation as it is at this moment. initViews also reads it for the
        // fine-grained check, topic support and the pin gate, so it must be assigned before this
        // method runs.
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

        // This call comes after the admin views are looked up and the adapter is attached to the
        // grid.
        updateAdminManageVisibility();
        toolbarLayout = findViewById(IdRes3.layout_toolbar);
        toolbarToggle = (ToggleButton) findViewById(IdRes3.toolbar_toggle);
        toolbarHint = (TextView) findViewById(IdRes3.tv_toolbar_hint);

        // The row is shown first and hideViewIfRestricted runs after it, so the restriction check
        // is the last call to touch its visibility. The rows below keep the same order; swapping
        // the two calls would make setViewVisibility the final word.
        View rlBanWords = findViewById(IdRes3.ll_ban_words_container);
        banWordsContainer = findViewById(IdRes3.conversation_setting_ban_words_v2);
        setViewVisibility(rlBanWords, true);
        hideViewIfRestricted(rlBanWords);

        View rlCreateTopic = findViewById(IdRes3.cl_create_topic);
        View rlModifyGroupName = findViewById(IdRes3.cl_modify_group_name);
        View rlShareGroup = findViewById(IdRes3.cl_share_group);
        View rlModifyGroupAvatar = findViewById(IdRes3.cl_modify_group_avatar);
        View rlGroupAnnouncement = findViewById(IdRes3.cl_group_announcement);
        View rlGroupBots = findViewById(IdRes3.cl_group_bots);

        // The permission section has two shapes. With fine-grained permission each operation gets
        // its own row and picker. Otherwise a single owner-modify switch and a member-modify
        // switch take their place. The operation subtitle fields are assigned only in this branch.
        // ownerModifyToggle, ownerModifyTips, enterpriseModifyMemberContainer and
        // memberModifyToggle are assigned only in the else branch. The fields of whichever branch
        // is skipped stay null, so code that writes to them has to check the same condition.
        if (ChatConfig.supportsFineGrainedPermission(conversation)) {
            // The fine-grained path hides this container. The else branch instead shows
            // rl_enterprise_modify, which is a different id.
            ChatMessageLoader.setVisibility(findViewById(IdRes3.ll_enterprise_modify_container), View.GONE);
            // createTopicSubtitle is set only when topics are supported, so it can be null even on
            // the fine-grained path.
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

            // This row is looked up only on the fine-grained path. On the other path it is left as
            // the layout declares it.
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
            // With group notes off the row is hidden, but its listener and subtitle are still set
            // up above.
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
            // There is no visibility call here, so on this path the announcement row keeps
            // whatever visibility the layout gives it. The else branch hides it explicitly.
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
            // Like the live and meeting rows further down, the bots row gets no show call. Only
            // hideViewIfRestricted acts on it.
            hideViewIfRestricted(rlGroupBots);
        } else {
            // On this path the enterprise modify row and the member modify row are shown. The
            // label is replaced with the owner/admin-only text, and the per-operation rows are
            // hidden below.
            setViewVisibility(findViewById(IdRes3.rl_enterprise_modify), true);
            ownerModifyToggle = (ToggleButton) findViewById(IdRes3.conversation_setting_owner_modify_toggle);
            ownerModifyTips = (TextView) findViewById(IdRes3.conversation_setting_owner_modify_tips);
            enterpriseModifyMemberContainer = findViewById(IdRes3.rl_enterprise_modify_member);
            setViewVisibility(enterpriseModifyMemberContainer, true);
            memberModifyToggle = (ToggleButton) findViewById(IdRes3.conversation_setting_owner_modify_member_toggle);
            ((TextView) findViewById(IdRes3.conversation_setting_owner_modify)).setText(StringRes5.dt_conversation_only_owner_admin_modify);
            ChatMessageLoader.setVisibility(rlModifyGroupName, View.GONE);
            ChatMessageLoader.setVisibility(rlShareGroup, View.GONE);
            ChatMessageLoader.setVisibility(rlModifyGroupAvatar, View.GONE);
            ChatMessageLoader.setVisibility(rlGroupAnnouncement, View.GONE);
            ChatMessageLoader.setVisibility(rlGroupBots, View.GONE);
        }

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
        // The at-all and send-ding rows are shown on both permission paths.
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
        // The stick-on-top row is gated on canManageGroupSetting(), evaluated here.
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
        // && short-circuits, so canPinMessage is never called when pin messages are disabled.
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
                // A null or empty URL makes the click a no-op. The tracking event is sent only
                // after this check, so ignored clicks are not counted.
                final String groupTemplateUrl = getGroupTemplateUrl(ConversationOwnerManagerActivity.this);
                if (TextUtils.isEmpty(groupTemplateUrl)) {
                    return;
                }
                SpmTracker.getStatistics().ctrlClicked("jump_to_group_template_page");
                // The URI is opened through the host activity.
                MainModuleInterface.getInstance().openUri(getHostActivity(ConversationOwnerManagerActivity.this), Uri.parse(groupTemplateUrl), null);
            }
        });
        hideViewIfRestricted(groupTemplateContainer);
        enterGroupTypeContainer = findViewById(IdRes3.rl_enter_group_type);
        enterGroupTypeText = (TextView) findViewById(IdRes3.tv_enter_group_type);
        groupValidateLayout = findViewById(IdRes3.rl_only_master_validate);
        onlyMasterValidateToggle = (ToggleButton) findViewById(IdRes3.conversation_setting_only_master_validate_toggle);

        setViewVisibility(groupValidateLayout, true);
        // initViews only looks this container up and leaves its visibility unchanged.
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
                getPresenter(ConversationOwnerManagerActivity.this).shareGroupId();
            }
        });

        conversationDescContainer = findViewById(IdRes3.conversation_desc);
        setViewVisibility(conversationDescContainer, true);
        conversationDescSubtitle = (TextView) findViewById(IdRes3.conversation_desc_sub_title);

        historyMsgOptionText = (TextView) findViewById(IdRes3.tv_show_history_hint);
        View rlShowHistory = findViewById(IdRes3.rl_show_hirstory);
        setViewVisibility(rlShowHistory, true);
        // The listener is attached only when the row exists in the layout. rlShowHistory is
        // captured by the listener, so it must stay effectively final.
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
                    // This runs on every click, before the tracking call and before the options
                    // are shown.
                    ChatMessageLoader.preventRepeatClick(rlShowHistory);
                    SpmTracker.getStatistics().ctrlClicked("change_view_history_msg_option");
                    showHistoryMsgOptions(ConversationOwnerManagerActivity.this);
                }
            });
        }

        // When the background feature is off, the row is never looked up and keeps its layout
        // visibility.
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
                                        // Here the handler's return value becomes the rewritten
                                        // intent. A forwarded call therefore decides the extras,
                                        // and the ones added below are skipped.
                                        return (Intent) surgeon.surgeon$dispatch("-1066989194", new Object[]{this, intent});
                                    }
                                    // These extras are filled when the navigation builds its
                                    // intent, not when the listener is created. That way the
                                    // conversation id is read at click time.
                                    intent.putExtra("cid", getConversation(ConversationOwnerManagerActivity.this).conversationId());
                                    intent.putExtra("intent_key_menu_seed", getSeed());
                                    // Always true when the page is opened from here.
                                    intent.putExtra("intent_key_chat_theme_source_group", true);
                                    return intent;
                                }
                            });
                }
            });
            hideViewIfRestricted(rlGroupBackground);
        }

        View rlGroupRing = findViewById(IdRes3.conversation_group_ring);
        // groupRingName is assigned only when group ring is enabled and stays null otherwise.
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
                            // The ring id and the conversation are read at navigation time and
                            // passed along as extras.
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
        // This call follows the assignment of the three sync views above.
        refreshSyncFileView();

        expandContainer = findViewById(IdRes3.conversation_setting_expand);
        expandTips = (TextView) findViewById(IdRes3.tv_expand_tips);
        transmitContainer = findViewById(IdRes3.conversation_setting_transmit);
        // The transmit and disband entries are hidden on this page.
        setViewVisibility(transmitContainer, false);
        disbandText = (TextView) findViewById(IdRes3.conversation_setting_disban);
        setViewVisibility(disbandText, false);
    }
}
