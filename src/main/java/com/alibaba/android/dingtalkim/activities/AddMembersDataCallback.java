/*
 * Handles the result of loading profiles for people being added to a group from the conversation
 * settings screen, and decides whether they are added at once or only after a confirmation dialog.
 * A successful load either calls ConversationSettingsActivity.addMembers directly or shows a
 * prompt whose buttons are JoinPromptConfirmListener and JoinPromptCancelListener. A failed load
 * shows the error and ends the add flow. StatTracker step "1" is closed here as success or
 * failure, and step "2" is begun only when the prompt is shown.
 */
package com.alibaba.android.dingtalkim.activities;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.utils.IMDialogUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.List;

import unnamed.Logger2;
import unnamed.ActivityUtils;
import unnamed.ListUtils2;
import unnamed.StringRes5;
import unnamed.StatTracker;

public class AddMembersDataCallback implements ApiEventListener<List<UserProfileObject>> {

    private static transient ISurgeon $surgeonFlag;

    /**
     * The activity, dialog type and extra are held so that the dialog listeners can read them
     * later through this object.
     */
    public final ConversationSettingsActivity activity;
    /**
     * The list passed in at creation is used only for the skip-prompt check; the list actually
     * added is the profile list this callback receives.
     */
    public final List members;
    public final IMDialogUtils.ADD_MEMBER_DIALOG_TYPE dialogType;
    public final String extra;

    public AddMembersDataCallback(ConversationSettingsActivity activity, List members, IMDialogUtils.ADD_MEMBER_DIALOG_TYPE dialogType, String extra) {
        this.activity = activity;
        this.members = members;
        this.dialogType = dialogType;
        this.extra = extra;
    }

    @Override
    public void onDataReceived(final List<UserProfileObject> confContacts) {
        // If the instrumentation hook in $surgeonFlag supports this method's key, the receiver and
        // arguments go to surgeon$dispatch and the normal body is skipped; each method in these
        // files starts this way.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "41136568")) {
            surgeon.surgeon$dispatch("41136568", new Object[]{this, confContacts});
            return;
        }
        StatTracker.getInstance().commitSuccess("1");
        Logger2.log(ConversationSettingsActivity.TAG, "handleAddMembers onDataReceived = " + ListUtils2.toLogString(confContacts));
        // The non-short-circuit `|` always calls both checks, and the prompt is skipped when
        // either one is true.
        boolean addBySelf = ConversationSettingsActivity.shouldSkipPrompt(activity, members, ConversationSettingsActivity.getOrgId(activity))
                | ConversationSettingsActivity.getAddMemberConfig(activity).isSkipPrompt();

        // The prompt is considered only when the current user is owner or admin, the group is both
        // an org group and an enterprise group, the org id is positive, and neither skip rule
        // applies; for example, an org id of 0 always leads straight to the else branch.
        if ((ConversationSettingsActivity.isOwner(activity) || ConversationSettingsActivity.isAdmin(activity))
                && ConversationSettingsActivity.isOrgGroup(activity)
                && ConversationSettingsActivity.isEnterpriseGroup(activity)
                && ConversationSettingsActivity.getOrgId(activity) > 0 && !addBySelf) {
            // Open-join groups add the members without asking.
            if (ConversationUtils.isOpenJoin(activity.dingtalkConversation)) {
                Logger2.log(ConversationSettingsActivity.TAG, "handleAddMembers isOpenJoin");
                ConversationSettingsActivity.addMembers(activity, confContacts, dialogType, extra);
            } else {
                Logger2.log(ConversationSettingsActivity.TAG, "handleAddMembers dialog");
                StatTracker.getInstance().begin("2");
                // Timing for step "2" begins here, and it is closed by whichever prompt button is
                // pressed.
                new DDAppCompatAlertDialog.Builder(activity)
                        .setMessage(StringRes5.conversation_enterprise_prompt_add_member)
                        .setPositiveButton(StringRes5.sure, new JoinPromptConfirmListener(this, confContacts))
                        .setNegativeButton(StringRes5.cancel , new JoinPromptCancelListener(this))
                        .show();
            }
        } else {
            // Ordinary members, non-enterprise groups and skipped prompts all add directly.
            ConversationSettingsActivity.addMembers(activity, confContacts, dialogType,extra);
        }
    }

    @Override
    public void onException(String code, String reason) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-558923875")) {
            surgeon.surgeon$dispatch("-558923875", new Object[]{this, code, reason});
            return;
        }
        // On failure, step "1" is recorded as a failure with the server code, the error is shown,
        // and the add flow is closed so the screen does not wait for an add that will never start.
        Logger2.log(ConversationSettingsActivity.TAG, "handleAddMembers onException code = " + code + ",reason = " + reason);
        StatTracker.getInstance().commitFail("1","1011",code);
        ActivityUtils.showError(code, reason);
        ConversationSettingsActivity.finishAddMembers(activity);
    }

    @Override
    public void onProgress(Object data, int progress) {
        ISurgeon surgeon = $surgeonFlag;
        // Progress is ignored apart from the hook, and this method has no body after it to skip.
        if (InstrumentAPI.support(surgeon, "433777410")) {
            surgeon.surgeon$dispatch("433777410", new Object[]{this, data, progress});
        }
    }

}
