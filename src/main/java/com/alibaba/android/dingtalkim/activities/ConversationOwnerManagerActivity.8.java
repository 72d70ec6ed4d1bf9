package com.alibaba.android.dingtalkim.activities;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import com.alibaba.android.dingtalkbase.domain.DDDomain;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$Presenter;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$View;
import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsModel;
import com.alibaba.android.dingtalkim.models.idl.ListShowHistoryMsgOptionsReqModel;
import com.alibaba.android.dingtalkim.models.idl.ShowHistoryMsgOptionModel;
import com.alibaba.android.dingtalkim.models.idl.UpdateShowHistoryMsgOptionReqModel;
import com.alibaba.android.dingtalkim.models.idl.service.IMIService;
import com.alibaba.android.dingtalkim.plugin.extension.IChatSettingPlugin;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$Presenter;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$View;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.conversation.SubDomain;
import com.alibaba.wukong.im.permission.PermissionObject;
import com.alibaba.wukong.im.permission.PermissionStatus;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImLogger;
import unnamed.LoadCallback;
import unnamed.DeviceUtils;
import unnamed.LifecycleListener;
import unnamed.PluginRestriction;
import unnamed.Logger2;
import unnamed.ActivityUtils;
import unnamed.HistoryMsgOptionUtils;
import unnamed.ChatMessageLoader;
import unnamed.ChatConfig;
import unnamed.ConversationChecker;
import unnamed.StringRes5;
import unnamed.ChatSettingPluginHelper;
import unnamed.ToolbarSettingModel;
import unnamed.ServiceLocator2;
import unnamed.SpmTracker;

public class ConversationOwnerManagerActivity extends IMBaseActivity implements
        ConversationSettingContract$View, ToolbarSettingContract$View, IChatSettingHost {
    private static transient ISurgeon $surgeonFlag;

    public TextView groupRingName;

    public TextView historyMsgOptionText;

    public TextView addMemberPermissionText;

    public TextView dingtalkPluginText;

    public TextView atAllPermissionText;

    public TextView messageSendPermissionText;

    public TextView dispatchSettingText;

    public TextView mediaPermissionText;

    public TextView memberInvitePermissionText;

    public View ownerTransferContainer;

    public View groupValidateLayout;

    public View enterpriseModifyMemberContainer;

    public TextView disbandText;

    public View bannedLayout;

    public View bannedTipLayout;

    public View groupIdContainer;

    public TextView groupIdText;

    public View memberAddAppLayout;

    public View extraLayout;

    public ToggleButton groupIdSearchableToggle;

    public ToggleButton onlyAdminToggle;

    public ToggleButton adminOnlyToggle;

    public TextView descriptionText;

    public ToggleButton syncFilesToggle;

    public View groupTemplateContainer;

    public View enterGroupTypeContainer;

    public Conversation conversation;

    public ToggleButton memberAddAppToggle;

    public DingtalkConversation dingtalkConversation;

    public String groupCid;

    public ToggleButton mainToggleButton;

    public ToggleButton memberPermissionSwitch;

    public View adminEntryRow;

    public List<LifecycleListener> lifecycleListeners;

    /**
     * This is the role passed to setGroupIdSearchable when the user confirms the first-time
     * searchable tip.
     */
    public Member.RoleType currentRole = Member.RoleType.ADMIN;

    /**
     * This is read once when the activity is constructed. Later changes to the device setting are
     * not seen by this instance.
     */
    public final boolean isAllowOwnerOnlySetting = DeviceUtils.isDefaultAllMembersEnabled();

    public String conversationTitle;

    public ChatSettingPluginHelper chatSettingPlugin;

    public ConversationSettingContract$Presenter conversationSettingPresenter;
    public ToolbarSettingContract$Presenter toolbarSettingPresenter;

    /**
     * With cb true, this installs the click handler and, if the switch is on, loads the stored
     * "onlyAdminCanAddMem" state into adminOnlyToggle. With cb false, it copies the switch state
     * into adminOnlyToggle and pushes it. In both cases memberAddAppLayout is shown only while
     * memberPermissionSwitch is checked.
     */
    public final void refreshMemberPermission(final boolean cb) {
        // Every method here first asks InstrumentAPI whether its id string is supported. If it is,
        // the call goes to $surgeonFlag.surgeon$dispatch with the receiver and arguments, and the
        // local body is skipped. The id in the support check and in the dispatch must stay
        // identical.
        if (!InstrumentAPI.support($surgeonFlag, "667903393")) {
            boolean check = memberPermissionSwitch.isChecked();
            ChatMessageLoader.setVisibility(memberAddAppLayout, check ? View.VISIBLE : View.GONE);
            if (cb) {
                adminOnlyToggle.setOnClickListener(new View.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(View v) {
                        if (!InstrumentAPI.support($surgeonFlag, "-32091683")) {
                            ConversationOwnerManagerActivity activity = ConversationOwnerManagerActivity.this;
                            updateMemberAddAppStatus2(activity, adminOnlyToggleOf(activity).isChecked());
                            Logger2.logWithArgs("ConversationOwnerManagerActivity", "click MemberPermission null, set:",
                                    adminOnlyToggleOf(ConversationOwnerManagerActivity.this).isChecked());
                        } else {
                            $surgeonFlag.surgeon$dispatch("-32091683", new Object[]{this, v});
                        }
                    }
                });
                // Nothing is read when conversation is null or the switch is off, so
                // adminOnlyToggle keeps its previous state.
                if (null != conversation && check) {
                    PermissionObject permissionObject = conversation.getPermissionObject("onlyAdminCanAddMem");
                    // A missing permission object is treated as on: the toggle is checked and the
                    // true value is written back, so the stored state matches the screen.
                    if (null == permissionObject) {
                        adminOnlyToggle.setChecked(true);
                        updateOnlyAdminCanAddMember(true);
                        Logger2.log("ConversationOwnerManagerActivity", "refreshMemberPermission null, set true");
                    } else {
                        Logger2.logWithArgs("ConversationOwnerManagerActivity", "refreshMemberPermission set:",
                                permissionObject.status);
                        // Only STATUS_OPEN counts as checked; any other status value unchecks the
                        // toggle.
                        adminOnlyToggle.setChecked(permissionObject.status == PermissionStatus.STATUS_OPEN.typeValue());
                    }
                }
            } else {
                adminOnlyToggle.setChecked(check);
                Logger2.logWithArgs("ConversationOwnerManagerActivity", "updateMemberPermission set:", check);
                // This writes the switch value on every call without cb, even if it equals the
                // stored value.
                updateOnlyAdminCanAddMember(check);
            }
        } else {
            $surgeonFlag.surgeon$dispatch("667903393", new Object[]{this, cb});
        }
    }

    public final void setAdminPermissionText(@NonNull TextView textView, int status) {
        if (!InstrumentAPI.support($surgeonFlag, "2117276648")) {
            // A negative status leaves the current text untouched. The update methods below pass
            // -1 to mean "nothing known, show nothing new".
            if (status < 0) {
                return;
            }
            // Only 0 maps to the all-members text; every other non-negative status shows the
            // owner-and-admins text.
            textView.setText(status == 0 ? StringRes5.dt_im_conv_setting_admin_all_group_member
                    : StringRes5.dt_im_conv_setting_admin_only_owner_admins);
        } else {
            $surgeonFlag.surgeon$dispatch("2117276648", new Object[]{this, textView, status});
        }
    }

    public final void loadShowHistoryOptions() {
        if (!InstrumentAPI.support($surgeonFlag, "780890635")) {
            // With no conversation there is no cid to query, so no sheet is shown.
            if (conversation == null) {
                return;
            }

            ListShowHistoryMsgOptionsReqModel reqModel = new ListShowHistoryMsgOptionsReqModel();
            reqModel.cid = conversation.conversationId();

            IMIService service = ServiceLocator2.getService(IMIService.class);

            // If the service cannot be found, nothing happens and nothing is logged.
            if (service != null) {

                service.listShowHistoryMsgOptions(reqModel, new LoadCallback<ListShowHistoryMsgOptionsModel>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onLoadSuccess(ListShowHistoryMsgOptionsModel entRealmGlobalModelResult) {
                        if (InstrumentAPI.support($surgeonFlag, "-1503896991")) {
                            $surgeonFlag.surgeon$dispatch("-1503896991", new Object[]{this, entRealmGlobalModelResult});
                            return;
                        }
                        // A null result or null option list only logs, so no sheet appears. An
                        // empty list still opens the sheet.
                        if (entRealmGlobalModelResult == null || entRealmGlobalModelResult.options == null) {
                            Logger2.log("ConversationOwnerManagerActivity", "entRealmGlobalModelResult is null or options is null");
                            return;
                        }
                        // The options are copied into an ArrayList because Bundle.putSerializable
                        // needs a Serializable value, which the List interface does not promise.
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

    public final void updateAtAllPermissionText(List<PermissionObject> permissionObjects) {
        if (InstrumentAPI.support($surgeonFlag, "1000843869")) {
            $surgeonFlag.surgeon$dispatch("1000843869", new Object[]{this, permissionObjects});
            return;
        }
        if (memberInvitePermissionText == null) {
            return;
        }
        // This fills memberInvitePermissionText from the first object matched by isPinPermission.
        // If none matches, it falls back to ALL_MEMBERS, so a null or empty list still sets text.
        PermissionObject permissionObject = ListUtils.findFirst(permissionObjects, objects -> isPinPermission(objects));
        int status = permissionObject != null
                ? permissionObject.status
                : GroupOperationPermissionStatus.ALL_MEMBERS.value();
        setAdminPermissionText(memberInvitePermissionText, status);
    }

    @Override
    public void showGroupId(final long groupId) {
        if (InstrumentAPI.support($surgeonFlag, "1681136080")) {
            $surgeonFlag.surgeon$dispatch("1681136080", new Object[]{this, groupId});
            return;
        }
        // A group id of 0 hides the id row. showGroupIdSearchable relies on this to hide the id
        // when the group is not searchable.
        if (groupId == 0) {
            groupIdContainer.setVisibility(View.GONE);
        } else {
            groupIdContainer.setVisibility(View.VISIBLE);
            groupIdText.setText(String.valueOf(groupId));
        }
    }

    @Override
    public void showGroupIdSearchable(boolean enable, boolean checked, long groupId) {
        if (InstrumentAPI.support($surgeonFlag, "-325089102")) {
            $surgeonFlag.surgeon$dispatch("-325089102", new Object[]{this, enable, checked, groupId});
            return;
        }
        // The searchable row is shown only when the presenter enables it and owner transfer is
        // available. When hidden, the toggle is not updated.
        if (enable && isOwnerTransferAvailable()) {
            extraLayout.setVisibility(View.VISIBLE);
            groupIdSearchableToggle.setEnabled(true);
            groupIdSearchableToggle.setChecked(checked);
        } else {
            extraLayout.setVisibility(View.GONE);
        }
        // The id row follows the checked flag even when the searchable row itself is hidden.
        showGroupId(checked ? groupId : 0);
        // This runs last, so the plugin gets extraLayout after its visibility for this call has
        // been set.
        chatSettingPlugin.applySettingItem(IChatSettingPlugin.ManagerSettingItem.GroupCanBeSearched, this.extraLayout);
    }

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
                    // Confirming dismisses the dialog first and then applies the searchable value
                    // with currentRole. Cancel and an outside touch only dismiss, so the setting
                    // stays unchanged.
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
        // Updates that arrive after the activity is destroyed are dropped, so views are not
        // touched.
        if (isDestroyed()) {
            return;
        }
        if (syncFilesToggle != null) {
            syncFilesToggle.setChecked(enable);
        }
    }

    public final void updateMediaPermissionText(List<PermissionObject> permissionObjects) {
        if (InstrumentAPI.support($surgeonFlag, "389693539")) {
            $surgeonFlag.surgeon$dispatch("389693539", new Object[]{this, permissionObjects});
            return;
        }
        if (mediaPermissionText == null) {
            return;
        }
        PermissionObject permissionObject = ListUtils.findFirst(permissionObjects, objects -> isSendDingPermission(objects));
        // Unlike the pin and share texts, this falls back to ALL_MEMBERS only when
        // isAllowOwnerOnlySetting holds. Otherwise -1 keeps the existing text.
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

    public final void updateTopicPermissionText(List<PermissionObject> permissionObjects) {
        if (InstrumentAPI.support($surgeonFlag, "1089623081")) {
            $surgeonFlag.surgeon$dispatch("1089623081", new Object[]{this, permissionObjects});
            return;
        }
        if (messageSendPermissionText == null) {
            return;
        }
        // This fills messageSendPermissionText from the isSharePermission match. A missing object
        // falls back to ALL_MEMBERS.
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
        String text = HistoryMsgOptionUtils.getOptionText(optionModel);
        historyMsgOptionText.setText(text);
    }

    public final void updateShowHistoryMsgOption(final ShowHistoryMsgOptionModel option) {
        if (InstrumentAPI.support($surgeonFlag, "-890996215")) {
            $surgeonFlag.surgeon$dispatch("-890996215", new Object[]{this, option});
            return;
        }
        // A null option sends no request and changes no text.
        if (option == null) {
            return;
        }

        Logger2.log("ConversationOwnerManagerActivity", "update show history message option to optionModel:{"
                + "type:" + option.type + ", scope:" + option.scope + "}");

        UpdateShowHistoryMsgOptionReqModel reqModel = new UpdateShowHistoryMsgOptionReqModel();
        // Unlike loadShowHistoryOptions, this does not check conversation for null before reading
        // the cid.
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

                    // The option is shown through showHistoryOptionV2 only after the server
                    // accepts it. On failure, a toast appears and the old option stays on screen.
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

    public final void updatePluginPermissionText(List<PermissionObject> permissionObjects) {
        if (InstrumentAPI.support($surgeonFlag, "-1777939794")) {
            $surgeonFlag.surgeon$dispatch("-1777939794", new Object[]{this, permissionObjects});
            return;
        }
        if (atAllPermissionText == null) {
            return;
        }
        // This fills atAllPermissionText from the isStickPermission match, with the same
        // isAllowOwnerOnlySetting fallback as the media text.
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
     * All checks must pass: the global plugin switch, no restriction, a non-personal sub-domain,
     * and a conversation that supports plugins. Any single failure returns false.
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

    public final void bindPluginItem(@NonNull final ToolbarSettingModel plugin) {
        if (InstrumentAPI.support($surgeonFlag, "-2000916350")) {
            $surgeonFlag.surgeon$dispatch("-2000916350", new Object[]{this, plugin});
            return;
        }
        // When canEditOwnerMember rejects the plugin, the section and admin entry are hidden and
        // no click handlers are installed. Handlers from an earlier bind stay attached.
        if (!canEditOwnerMember(plugin)) {
            bannedLayout.setVisibility(View.GONE);
            updateAdminEntryVisibility(false);
            return;
        }

        bannedLayout.setVisibility(View.VISIBLE);
        boolean isToolbarEnable = plugin.isToolbarEnabled();
        // The toolbar state is applied to both the status and the shortcut visibility before
        // handlers are set, so the first click already sees the current state.
        onUpdateToolbarStatus(isToolbarEnable);
        setToolbarShortcutVisible(isToolbarEnable);

        memberAddAppToggle.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                if (!InstrumentAPI.support($surgeonFlag, "40294875")) {
                    // Without dingtalkConversation the click is ignored silently. The toggle still
                    // shows the flipped state.
                    if (dingtalkConversation == null) {
                        return;
                    }
                    // spm 点击事件
                    SpmTracker.getInstance().ctrlClicked("plugin_customize_verify_switch_change");
                    // ToggleButton flips its checked state before the click listener runs, so
                    // isChecked here is the value the user just chose.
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
                    // getOwnerName supplies the page URI. An empty or null value makes the tap do
                    // nothing.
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

        bannedTipLayout.setOnClickListener(pluginEntryClick);

        onlyAdminToggle.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                if (!InstrumentAPI.support($surgeonFlag, "315054489")) {
                    // With either conversation object missing, the user gets a generic error and a
                    // report names which one was null. No update is sent, but the toggle stays
                    // flipped.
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
}
