package com.alibaba.android.dingtalkim.activities;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.annotation.Nullable;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog;
import com.alibaba.android.dingtalkbase.widgets.views.WrapGridView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.adapters.GroupAdminAvatarAdapter;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$View;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.models.GroupRingObject;
import com.alibaba.android.dingtalkim.plugin.host.IChatSettingHost;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$Presenter;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$View;
import com.alibaba.android.dingtalkui.dialog.DtDialogItemBuilder;
import com.alibaba.android.dingtalkui.dialog.DtListDialogFragment;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.conversation.SubDomain;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.ForwardItemStyle;
import unnamed.ImLogger;
import unnamed.DeviceUtils;
import unnamed.FeatureToggles;
import unnamed.PluginEntry;
import unnamed.IdRes3;
import unnamed.Logger2;
import unnamed.ChatConfig;
import unnamed.PluginManager;
import unnamed.PluginContext;
import unnamed.ListUtils2;
import unnamed.StringRes5;
import unnamed.PlainItemStyle;
import unnamed.LinkStyler;
import unnamed.OwnerMember;
import unnamed.RingManager;
import unnamed.SpmTracker;

public class ConversationOwnerManagerActivity extends IMBaseActivity implements ConversationSettingContract$View,
        ToolbarSettingContract$View, IChatSettingHost {
    /**
     * When InstrumentAPI reports a handler for a method's key, the method hands its arguments to
     * that handler and returns without running its own body. Each anonymous class below keeps its
     * own flag of the same kind.
     */
    private static transient ISurgeon $surgeonFlag;
    public DingtalkConversation dingtalkConversation;
    public List<PluginEntry> lifecycleListeners;
    public ToggleButton forbiddenPrivateChatToggle;
    public PluginManager descriptionManager;
    public String conversationTitle;
    public View adminHeaderView;
    public DDProgressDialog progressDialog;
    public Conversation conversation;
    public ToggleButton memberPermissionSwitch;
    public TextView groupNameTextView;
    public ToggleButton syncFilesToggle;
    public View extraLayout;
    public TextView historyMsgOptionText;
    public WrapGridView adminAvatarGrid;
    public final GroupAdminAvatarAdapter adminAvatarAdapter = new GroupAdminAvatarAdapter();
    public View bannedLayout;
    public Button addGroupAdminButton;
    public View groupValidateLayout;
    public View groupIdContainer;
    public TextView groupIdText;
    public ToggleButton groupIdSearchableToggle;
    public TextView groupBotsSubtitle;
    public TextView descriptionText;
    public ConversationSettingContract$Presenter conversationSettingPresenter;
    public OwnerMember ownerMember;
    public TextView groupRingName;

    /**
     * Starts as ADMIN and stays that way until another role is assigned. Admin visibility, plugin
     * binding and the group id check all read it.
     */
    public Member.RoleType currentRole = Member.RoleType.ADMIN;
    /**
     * Read once, when the activity is constructed. Later changes to the device setting are not
     * picked up.
     */
    public final boolean isAllowOwnerOnlySetting = DeviceUtils.isOwnerOnlySettingAllowed();

    /**
     * Shows the admin permission description and loads the current group admins.
     */
    public final void setupGroupAdmins() {
        ISurgeon surgeon = $surgeonFlag;
        // Every method below opens with this check. A registered handler replaces the whole body,
        // including any early returns in it.
        if (InstrumentAPI.support(surgeon, "1612542092")) {
            surgeon.surgeon$dispatch("1612542092", new Object[]{this});
            return;
        }
        Spanned spanned = Html.fromHtml(MessageFormat.format(getString(StringRes5.dt_im_conversation_admin_power_about), "https://help.example/pc-online/index.html?dtaction=os&showmenu=false"));
        SpannableString spannableString = new SpannableString(spanned);
        LinkStyler.applyUrlSpanStyle(spannableString, descriptionText);
        descriptionText.setText(spannableString);
        RimetURLSpanClickListenerMethod mClickMethod = getUrlSpanClickMethod();
        descriptionText.setMovementMethod(mClickMethod);
        fetchGroupAdmins(new ApiEventListener<List<Long>>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(List<Long> longs) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1273680757")) {
                    surgeon.surgeon$dispatch("1273680757", new Object[]{this, longs});
                    return;
                }
                // A null or empty id list skips the profile lookup. Both the view update and the
                // adapter receive null instead of a list.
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
                            // The adapter is filled before visibility is updated, so a grid that
                            // becomes visible already holds the new admins.
                            adminAvatarAdapterOf(ConversationOwnerManagerActivity.this).setAdmins(userProfileObjects, getDefaultRoleType(ConversationOwnerManagerActivity.this));
                            showAdminAvatars(ConversationOwnerManagerActivity.this, userProfileObjects);
                        }

                        @Override
                        public void onException(String s, String s1) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "-534199795")) {
                                surgeon.surgeon$dispatch("-534199795", new Object[]{this, s, s1});
                                return;
                            }
                            // Failures are only logged. The grid and header keep whatever state
                            // the previous load left them in.
                            Logger2.e("ConversationOwnerManagerActivity", "get group admin profiles fail, code=" + s + ", reason=" + s1);
                        }

                        @Override
                        public void onProgress(Object o, int i) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "1577904498")) {
                                surgeon.surgeon$dispatch("1577904498", new Object[]{this, o, Integer.valueOf(i)});
                            }
                        }
                    });
                }
            }

            @Override
            public void onException(String s, String s1) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1074630784")) {
                    surgeon.surgeon$dispatch("-1074630784", new Object[]{this, s, s1});
                    return;
                }
                // If fetching the ids fails, no profile request is made and nothing on screen
                // changes.
                Logger2.e("ConversationOwnerManagerActivity", "get group admin ids fail, code=" + s + ", reason=" + s1);
            }

            @Override
            public void onProgress(Object o, int i) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1581915557")) {
                    surgeon.surgeon$dispatch("1581915557", new Object[]{this, o, Integer.valueOf(i)});
                }
            }
        });
    }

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
        // Visibility is set after the click listener is attached, so the listener exists even
        // while the layout is hidden.
        bannedLayout.setVisibility(isGroupExpansionVisible() ? View.VISIBLE : View.GONE);
        refreshExpansionInfo();
    }

    public final void updateAdminVisibility(@Nullable List<UserProfileObject> profileObjects) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1867237305")) {
            surgeon.surgeon$dispatch("1867237305", new Object[]{this, profileObjects});
            return;
        }
        // With no admins, a MASTER sees the add button and no header, and an ADMIN sees the header
        // and no add button. For any other role, only the grid is hidden; the button and header
        // keep their current visibility.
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
            // When admins exist, the add button is hidden for every role, and the grid and header
            // are shown.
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
        if (!ChatConfig.isGroupRingEnabled()) {
            return;
        }
        // This is stored only when group rings are enabled. An empty id is stored as well.
        conversationTitle = ringId;
        if (TextUtils.isEmpty(ringId)) {
            if (groupRingName != null) {
                // An empty ring id shows the default option title without any lookup.
                groupRingName.setText(getString(StringRes5.dt_im_group_sound_default_option_title));
            }
        } else {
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
                        // An empty localized name returns early, so the text already shown is left
                        // unchanged.
                        if (TextUtils.isEmpty(name)) {
                            return;
                        }
                        if (getPluginPermissionText(ConversationOwnerManagerActivity.this) != null) {
                            getPluginPermissionText(ConversationOwnerManagerActivity.this).setText(name);
                        }
                    }
                }

                @Override
                public void onException(String s, String s1) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1738703875")) {
                        surgeon.surgeon$dispatch("1738703875", new Object[]{this, s, s1});
                        return;
                    }
                    ImLogger.log("im", null, StringUtils.concat("owner getRingById fail s:", s, " s1:", s1, " ringId:", ringId));
                }

                @Override
                public void onProgress(Object o, int i) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1831576344")) {
                        surgeon.surgeon$dispatch("-1831576344", new Object[]{this, o, Integer.valueOf(i)});
                    }
                }
            }, ApiEventListener.class, this));
        }
    }

    public final boolean isShareEntryVisible() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-352802198")) {
            return (boolean) surgeon.surgeon$dispatch("-352802198", new Object[]{this});
        }
        // A missing conversation hides the entry. The next two checks also return early, so they
        // run in this order: forbidden, then industry.
        if (dingtalkConversation == null || dingtalkConversation.mConversation == null) {
            return false;
        }
        if (ConversationUtils.isShareForbidden(dingtalkConversation.mConversation)) {
            return false;
        }
        if (!ConversationUtils.isIndustryConversation(dingtalkConversation.mConversation)) {
            return true;
        }
        // Industry conversations show the entry only while this feature toggle is disabled. Every
        // other conversation that is not share-forbidden always shows it.
        return !FeatureToggles.getInstance().isEnabled("f_im_industry_setting_show_share");
    }

    public final void setupOnlyOwnerSwitch() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2009133472")) {
            surgeon.surgeon$dispatch("-2009133472", new Object[]{this});
            return;
        }
        // The switch is synced only when a conversation is present. The click listener below is
        // attached either way.
        if (dingtalkConversation != null && dingtalkConversation.mConversation != null) {
            if (dingtalkConversation.mConversation.getOnlyOwnerModifiable()) {
                memberPermissionSwitch.setChecked(true);
            } else {
                memberPermissionSwitch.setChecked(false);
            }
            // The footer text is chosen from the switch state after the refresh. Checked uses the
            // v3 tips and unchecked uses the v2 tips.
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
                // ToggleButton flips its checked state before calling onClick, so the handler sees
                // the state the user just chose.
                applyTransferToggle(ConversationOwnerManagerActivity.this, true);
            }
        });
    }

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

    public final void setupPluginArea() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1195910486")) {
            surgeon.surgeon$dispatch("1195910486", new Object[]{this});
            return;
        }
        ViewGroup ll = (ViewGroup) findViewById(IdRes3.ll_setting_item_plugin_area_v3);
        // Created once, from the conversation held at the first call. Later calls reuse it even if
        // the conversation has been replaced.
        if (descriptionManager == null) {
            descriptionManager = new PluginManager(conversation);
        }
        // The area is rebuilt from scratch on every call, so repeated calls do not stack duplicate
        // plugin views.
        ll.removeAllViews();

        PluginContext pluginContext = new PluginContext();
        // Precondition: dingtalkConversation and its mConversation must be non-null here, because
        // neither is checked.
        pluginContext.conversation = dingtalkConversation.mConversation;
        pluginContext.host = this;
        // Defaults to 0 when the intent carries no menu seed.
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
                        // A view can have only one parent, so removing it first keeps addView from
                        // throwing when the same view appears twice in the list.
                        ll.removeView(view);
                        ll.addView(view);
                        // Only the plugin at index 0 gets a header. If that entry is null, has no
                        // view, or its view is hidden, no header is shown at all. For example,
                        // with plugins [hidden, visible], neither one shows a header.
                        if (i == 0) {
                            plugin.setHeaderVisibility(View.VISIBLE);
                        } else {
                            plugin.setHeaderVisibility(View.GONE);
                        }
                        plugin.setDividerVisibility(View.VISIBLE);
                        // A plugin whose view is not visible loses both its header and its
                        // divider, so it leaves no empty separator.
                        if (view.getVisibility() != View.VISIBLE) {
                            plugin.setHeaderVisibility(View.GONE);
                            plugin.setDividerVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    public final void showProgressDialog(int res) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1805018812")) {
            surgeon.surgeon$dispatch("1805018812", new Object[]{this, res});
            return;
        }
        // Any earlier dialog is dismissed first, so only one is ever showing. If the activity is
        // destroyed, the field still points at the dismissed dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (!isDestroyed()) {
            progressDialog = new DDProgressDialog(this);
            progressDialog.setMessage(getString(res));
            // Not cancelable, so the dialog stays up until code dismisses it.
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
                // The click is tracked before the presenter is asked to change the setting.
                getSettingPresenter(ConversationOwnerManagerActivity.this).setGroupIdSearchable(inviteToggleOf(ConversationOwnerManagerActivity.this).isChecked(), getDefaultRoleType(ConversationOwnerManagerActivity.this));
            }
        });
        // Checked once during setup, using the role held at that moment.
        conversationSettingPresenter.checkGroupIdShow(currentRole);
    }

    public final void showShareDialog() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1723035451")) {
            surgeon.surgeon$dispatch("-1723035451", new Object[]{this});
            return;
        }
        List<DtDialogItemBuilder> itemBuilders = new ArrayList<>();
        itemBuilders.add(new DtDialogItemBuilder(this).setStyle(new ForwardItemStyle()).setContentText(StringRes5.dt_im_forward_to_chat));
        itemBuilders.add(new DtDialogItemBuilder(this).setStyle(new PlainItemStyle()).setContentText(StringRes5.chat_menu_copy));
        itemBuilders.add(new DtDialogItemBuilder(this).setStyle(new PlainItemStyle()).setContentText(StringRes5.cancel));
        DtListDialogFragment.Builder builder = new DtListDialogFragment.Builder(this, getSupportFragmentManager());
        String title = getString(StringRes5.dt_conversation_group_id_share_v2, conversation.title());
        // The message shows only the numeric group id. The shared text combines the title and the
        // id.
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
                        // The indices follow the order the items were added above: 0 forward, 1
                        // copy, 2 cancel. Reordering the items means updating these cases too.
                        switch (which) {
                            // 转发给朋友
                            case 0:
                                Bundle bundle = new Bundle();
                                // Sent as text/plain with ACTION_SEND, so any app that accepts
                                // plain text can receive it.
                                bundle.putString(Intent.EXTRA_TEXT, shareText);
                                IMInterface.getInstance().openLink(ConversationOwnerManagerActivity.this, bundle, Intent.ACTION_SEND, "text/plain");
                                break;

                            // 复制
                            case 1:
                                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                // Without a clipboard service, nothing is copied and no success
                                // toast appears.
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
        builder.show();
    }

    public final void updateConversation(Conversation newConversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1191441391")) {
            surgeon.surgeon$dispatch("1191441391", new Object[]{this, newConversation});
            return;
        }
        // With no wrapped conversation, nothing happens, not even the presenter sync.
        if (dingtalkConversation == null) {
            return;
        }
        if (dingtalkConversation.mConversation == null) {
            return;
        }
        // The wrapped conversation is synced before the decision to replace the field.
        dingtalkConversation.mConversation.sync();

        // The field is replaced only when ChatConfig allows it. The presenter always receives the
        // new conversation, whether or not the field was replaced.
        if (ChatConfig.shouldReplaceOnSync(conversation)) {
            conversation = newConversation;
        }

        conversationSettingPresenter.sync(newConversation);
    }

}
