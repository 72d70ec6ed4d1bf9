package com.alibaba.android.dingtalkim.activities;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$View;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$View;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.permission.PermissionObject;
import java.util.List;
import unnamed.ResourceUtils;
import unnamed.IdRes3;
import unnamed.Logger2;
import unnamed.ChatMessageLoader;
import unnamed.ListUtils2;
import unnamed.StringRes5;
import unnamed.SpmTracker;

/**
 * 会话中作为管理者看到的设置界面
 */
public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract$View, ToolbarSettingContract$View, IChatSettingHost {
    /**
     * Each method first asks InstrumentAPI whether this object supports the method's id string. If
     * it does, the call is handed over with the receiver and arguments packed into an Object
     * array, and the method's own body does not run.
     */
    private static transient ISurgeon $surgeonFlag;
    public DingtalkConversation dingtalkConversation;
    public View enterpriseModifyMemberContainer;

    public ToggleButton mainToggleButton;
    public View orgTransferMainLayout;
    public View ownerTransferContainer;
    public View adminSettingContainer;
    public View permissionSettingContainer;

    public final void refreshCspaceSyncSection() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2100794208")) {
            surgeon.surgeon$dispatch("-2100794208", new Object[]{this});
        } else if (!isCSpaceConversation() || !isTagConversation() || !canTransferOwner(true)) {
            this.cspaceSyncView.setVisibility(8);
            ChatMessageLoader.updateVisibility(this.cspaceSyncView, 8);
        } else {
            this.cspaceSyncView.setVisibility(0);
            ChatMessageLoader.updateVisibility(this.cspaceSyncView, 0);
            // The toggle is looked up, and its listener replaced, on every refresh that shows the
            // section. It is never looked up when the section is hidden.
            this.syncFilesToggle = (ToggleButton) findViewById(IdRes3.toggle_sync_file_to_cspace);
            if (this.dingtalkConversation != null && this.dingtalkConversation.mConversation != null) {
                String orgName = ConversationUtils.getOrgName(this.dingtalkConversation.mConversation);
                if (TextUtils.isEmpty(orgName)) {
                    orgName = getString(StringRes5.dt_im_conversation_sync_file_cspace_des_org_name_default);
                }
                this.groupDescPermissionView.setText(ResourceUtils.getString(StringRes5.dt_cspace_chatfile_forever_sync_des_v4));
            }
            // Sync shows as on unless the "orgGroupSync" extension is exactly "0". A missing
            // conversation or a missing extension also leaves the toggle checked.
            if (this.dingtalkConversation == null || this.dingtalkConversation.mConversation == null || !TextUtils.equals(this.dingtalkConversation.mConversation.extension("orgGroupSync"), "0")) {
                this.syncFilesToggle.setChecked(true);
            } else {
                this.syncFilesToggle.setChecked(false);
            }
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
                    // The toggle has already flipped when onClick runs, so an unchecked state
                    // means the user has just switched sync off.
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
                                // The presenter gets the toggle's current state, which is false on
                                // this path.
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
                                // Cancelling re-checks the toggle, because the click had already
                                // unchecked it and the presenter was never told.
                                ConversationOwnerManagerActivity.this.syncFilesToggle.setChecked(true);
                            }
                        });
                        ownerBuilder.show();
                        // Returning here means turning sync off reaches the presenter only through
                        // the positive button.
                        return;
                    }
                    // Turning sync on needs no confirmation and goes straight to the presenter.
                    ConversationOwnerManagerActivity.getSettingPresenter(ConversationOwnerManagerActivity.this).setSyncFilesToSpaceStatus(ConversationOwnerManagerActivity.this, ConversationOwnerManagerActivity.this.syncFilesToggle.isChecked());
                }
            });
        }
    }


    public View cspaceSyncView;
    public Conversation conversation;

    public ToggleButton syncFilesToggle;
    public TextView atAllSubtitle;
    public TextView addMemberPermissionText;
    public TextView groupDescPermissionView;

    public final void logPermissions() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1577573429")) {
            surgeon.surgeon$dispatch("1577573429", new Object[]{this});
        } else if (this.conversation != null) {
            List<PermissionObject> permissionGroups = this.conversation.getAllPermission();
            // Nothing is logged for a null conversation or an empty permission list. Null entries
            // inside the list are skipped.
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
            // Colour 0 is fully transparent, so the activity background shows through the toolbar.
            this.mToolbar.setBackgroundColor(0);
        }
        hideToolbarDivide();
    }

    public final void updateStatusView(int status) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1905048623")) {
            surgeon.surgeon$dispatch("1905048623", new Object[]{this, Integer.valueOf(status)});
            return;
        }
        // The status is dropped when the subtitle view or the conversation is not yet set.
        if (this.atAllSubtitle != null && this.conversation != null) {
            setAdminPermissionText(this.atAllSubtitle, status);
        }
    }

    public final void updatePermissionStatus(List<PermissionObject> permissions) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "586439232")) {
            surgeon.surgeon$dispatch("586439232", new Object[]{this, permissions});
        } else if (this.addMemberPermissionText != null) {
            PermissionObject permission = ListUtils.find(permissions, permissionObject -> isCreateTopicPermission(permissionObject));
            // With no create-topic entry in the list, the text is rendered as status 0.
            setAdminPermissionText(this.addMemberPermissionText, permission != null ? permission.status : 0);
        }
    }
}
