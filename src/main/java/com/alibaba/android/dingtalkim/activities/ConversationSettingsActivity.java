/*
 * Drives a group settings page. onCreate reads the conversation id and the skip-prompt flag from
 * the intent, looks the conversation up in the in-memory cache, and shows its title and picture. A
 * local broadcast receiver, registered in onCreate and removed in onDestroy, takes a picture
 * chosen on the avatar page and uploads it as the group's custom icon. The static helpers take the
 * activity as an argument and reach the group through conversationOf, so when the conversation was
 * not in memory they answer null or false, or pass null on to ConversationUtils. addMembers and
 * finishAddMembers bracket a member add with the addingMembers flag and the loading dialog.
 */
package com.alibaba.android.dingtalkim.activities;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.R;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.utils.IMDialogUtils;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.GroupIconObject;
import com.alibaba.wukong.im.IMEngine;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtil;
import unnamed.ActivityUtils;
import unnamed.ConversationChecks2;
import unnamed.Logger2;

/**
 * The settings page of a group as its members see it (https://qr.dingtalk.com/conversation/public_settings.html,
 * intent extra "conversation_id"): the group picture, which opens the picture menu, and adding members.
 */
public class ConversationSettingsActivity extends IMBaseActivity {
    public static final String TAG = "ConversationSettingsActivity";

    public String conversationCid;
    /**
     * Stays null when the conversation was not in memory at onCreate; every later read of the
     * group goes through this field.
     */
    public DingtalkConversation dingtalkConversation;
    public AvatarImageView groupAvatarView;
    public DDAppCompatAlertDialog.Builder avatarMenuBuilder;
    /**
     * True from the start of an addMembers server call until finishAddMembers, whether the call
     * succeeds or fails.
     */
    public boolean addingMembers;

    /** How adding members goes: skipPrompt (intent extra "skip_add_member_prompt") adds without the enterprise prompt. */
    public static class AddMemberConfig {
        public final boolean skipPrompt;

        public AddMemberConfig(boolean skipPrompt) {
            this.skipPrompt = skipPrompt;
        }

        public boolean isSkipPrompt() {
            return skipPrompt;
        }
    }

    public AddMemberConfig addMemberConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_conversation_settings_activity);
        conversationCid = getIntent().getStringExtra("conversation_id");
        // The flag defaults to false, so the enterprise prompt is kept unless the intent asks to
        // skip it.
        addMemberConfig = new AddMemberConfig(getIntent().getBooleanExtra("skip_add_member_prompt", false));
        groupAvatarView = findViewById(R.id.conversation_settings_avatar);
        groupAvatarView.setOnClickListener(new AvatarEditClickListener(this));
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        // Only the in-memory copy is read. With no cid, no service or no cached conversation, the
        // page keeps its default title and picture and dingtalkConversation stays null.
        Conversation conversation = conversationCid == null || service == null ? null : service.getConversationFromMemory(conversationCid);
        if (conversation != null) {
            dingtalkConversation = DingtalkConversation.castToDisplay(conversation);
            groupAvatarView.setAvatar(conversation.title(), conversation.groupIcon());
            setTitle(conversation.title());
        }
        // Registered last and removed in onDestroy, so the receiver lives as long as the page;
        // only broadcasts with the action "intent_key_set_avatar_action" reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(avatarReceiver, new IntentFilter("intent_key_set_avatar_action"));
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops avatar broadcasts from reaching a destroyed
        // page.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(avatarReceiver);
        super.onDestroy();
    }

    /** The picture chosen on the avatar page this page opened (ActivityUtil.openGroupIconEditor) becomes the group's own. */
    public final BroadcastReceiver avatarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String avatar = intent.getStringExtra("avatar");
            Conversation conversation = conversationOf(ConversationSettingsActivity.this);
            // Three guards apply. The group must be known, the avatar extra must be non-empty, and
            // the extra "request_code" (default 0) must equal this page's seed cast to an int, so
            // pictures chosen for another page are ignored.
            if (conversation == null || TextUtils.isEmpty(avatar) || intent.getIntExtra("request_code", 0) != (int) getSeed()) {
                return;
            }
            showLoadingDialog();
            // The picture is uploaded as a CUSTOM group icon; on success the view shows the
            // returned icon object's groupIcon, with no title.
            conversation.updateGroupIcon(Conversation.GroupIconType.CUSTOM, avatar, null, new Callback<GroupIconObject>() {
                @Override
                public void onSuccess(GroupIconObject icon) {
                    dismissLoadingDialog();
                    groupAvatarView.setAvatar(null, icon.groupIcon);
                }

                @Override
                public void onException(String code, String reason) {
                    dismissLoadingDialog();
                    // On failure the old picture stays and the error is shown.
                    ActivityUtils.showError(code, reason);
                }
            });
        }
    };

    public boolean isGroupConversation() {
        // True only when both wrappers are present and the conversation's type() equals 2;
        // anything else, including a conversation that was not loaded, is false.
        return dingtalkConversation != null && dingtalkConversation.mConversation != null
                && dingtalkConversation.mConversation.type() == 2;
    }

    public void showUserProfile(long uid) {
        // Reads dingtalkConversation without a null check, so it may only be called once the
        // conversation was found.
        ActivityUtil.navToUserProfileByUid(this, dingtalkConversation.mConversation, uid, null);
    }

    private static Conversation conversationOf(ConversationSettingsActivity activity) {
        // Null-safe access for the static helpers below: with no wrapper it yields null, which
        // they either check or pass on.
        return activity.dingtalkConversation == null ? null : activity.dingtalkConversation.mConversation;
    }

    public static boolean isOwner(ConversationSettingsActivity activity) {
        Conversation conversation = conversationOf(activity);
        // Owner means the conversation's owner id equals the signed-in uid reported by IMEngine.
        return conversation != null && conversation.getOwnerId() == IMEngine.getUid();
    }

    public static boolean isAdmin(ConversationSettingsActivity activity) {
        Conversation conversation = conversationOf(activity);
        return conversation != null && ConversationChecks2.isAdmin(conversation);
    }

    public static long getOrgId(ConversationSettingsActivity activity) {
        return ConversationUtils.getOrgId(conversationOf(activity));
    }

    public static boolean isOrgGroup(ConversationSettingsActivity activity) {
        return ConversationUtils.isOrgGroup(conversationOf(activity));
    }

    /** Whether the group is an org's enterprise group (extension "enterprise_group" "1"), which only org members join freely. */
    public static boolean isEnterpriseGroup(ConversationSettingsActivity activity) {
        Conversation conversation = conversationOf(activity);
        return conversation != null && "1".equals(conversation.extension("enterprise_group"));
    }

    /** The prompt is skipped when the user only adds themself. */
    public static boolean shouldSkipPrompt(ConversationSettingsActivity activity, List members, long orgId) {
        // A null or empty member list never skips the prompt.
        if (members == null || members.isEmpty()) {
            return false;
        }
        long me = IMEngine.getUid();
        for (Object member : members) {
            // Members may be UserProfileObject or UserIdentityObject; any other element gets uid
            // 0, which fails the check unless the current uid is itself 0. For example, [profile
            // of me, identity of me] returns true, while [profile of me, profile of uid 42]
            // returns false at the second element.
            long uid = member instanceof UserProfileObject ? ((UserProfileObject) member).uid
                    : member instanceof UserIdentityObject ? ((UserIdentityObject) member).uid : 0L;
            if (uid != me) {
                return false;
            }
        }
        return true;
    }

    public static AddMemberConfig getAddMemberConfig(ConversationSettingsActivity activity) {
        return activity.addMemberConfig;
    }

    /** Adds the contacts to the group, then ends the add flow. */
    public static void addMembers(final ConversationSettingsActivity activity, List<UserProfileObject> contacts,
                                  IMDialogUtils.ADD_MEMBER_DIALOG_TYPE dialogType, String extra) {
        Conversation conversation = conversationOf(activity);
        // With no conversation or no contact list the flow ends at once: the flag and loading
        // dialog are reset and no server call is made.
        if (conversation == null || contacts == null) {
            finishAddMembers(activity);
            return;
        }
        List<Long> uids = new ArrayList<>();
        for (UserProfileObject contact : contacts) {
            // Null entries are skipped; duplicate uids are passed through as they are.
            if (contact != null) {
                uids.add(contact.uid);
            }
        }
        // The flag is set before the call, so it covers the whole request.
        activity.addingMembers = true;
        activity.showLoadingDialog();
        conversation.addMembers(uids, null, new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Logger2.log(TAG, "addMembers done");
                // Both outcomes end in finishAddMembers, so the loading dialog closes whether the
                // add worked or not.
                finishAddMembers(activity);
            }

            @Override
            public void onException(String code, String reason) {
                // The error is shown before the flow ends.
                ActivityUtils.showError(code, reason);
                finishAddMembers(activity);
            }
        });
    }

    public static void finishAddMembers(ConversationSettingsActivity activity) {
        activity.addingMembers = false;
        activity.dismissLoadingDialog();
    }

    /** Shows the picture big, in a dialog. */
    public static void showLargeAvatar(ConversationSettingsActivity activity, String mediaId) {
        // The view is built in code with no attribute set and is given the media id without a
        // title.
        AvatarImageView large = new AvatarImageView(activity, null);
        large.setAvatar(null, mediaId);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(large).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The picture's layout params, full width and wrapped height, are set only after show().
        large.setLayoutParams(new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * This getter and the setter below let code outside this class keep one avatar menu builder on
     * the page.
     */
    public static DDAppCompatAlertDialog.Builder getAvatarMenuBuilder(ConversationSettingsActivity activity) {
        return activity.avatarMenuBuilder;
    }

    public static void setAvatarMenuBuilder(ConversationSettingsActivity activity, DDAppCompatAlertDialog.Builder builder) {
        activity.avatarMenuBuilder = builder;
    }

    public static AvatarImageView getGroupAvatarView(ConversationSettingsActivity activity) {
        return activity.groupAvatarView;
    }
}
