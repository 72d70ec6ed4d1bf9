/*
 * Confirm button of the enterprise add-member prompt: it records step "2" as a success and adds
 * the loaded profiles using the settings from AddMembersDataCallback.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.DialogInterface;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.List;

import unnamed.StatTracker;

public class JoinPromptConfirmListener implements DialogInterface.OnClickListener {

    private static transient ISurgeon $surgeonFlag;

    public final AddMembersDataCallback dataCallback;
    /**
     * Holds the profile list received by AddMembersDataCallback.onDataReceived, not that
     * callback's own members field.
     */
    public final List members;

    public JoinPromptConfirmListener(AddMembersDataCallback dataCallback, List members) {
        this.dataCallback = dataCallback;
        this.members = members;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1045735771")) {
            surgeon.surgeon$dispatch("1045735771", new Object[]{this, dialog, which});
            return;
        }
        StatTracker.getInstance().commitSuccess("2");
        // The dialog type and extra come from the callback, so the add matches the path taken
        // without a prompt.
        ConversationSettingsActivity.addMembers(dataCallback.activity, members, dataCallback.dialogType, dataCallback.extra);
    }

}
