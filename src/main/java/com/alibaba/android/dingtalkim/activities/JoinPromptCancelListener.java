/*
 * Cancel button of the enterprise add-member prompt: it ends the add flow and records step "2" as
 * failed with code "1020" and no server code.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.DialogInterface;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.StatTracker;

public class JoinPromptCancelListener implements DialogInterface.OnClickListener {

    private static transient ISurgeon $surgeonFlag;

    public final AddMembersDataCallback dataCallback;

    public JoinPromptCancelListener(AddMembersDataCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-925203686")) {
            surgeon.surgeon$dispatch("-925203686", new Object[]{this, dialog, which});
            return;
        }
        // Closing the flow here matches the failure path in AddMembersDataCallback, so the screen
        // does not stay waiting for an add.
        ConversationSettingsActivity.finishAddMembers(dataCallback.activity);
        StatTracker.getInstance().commitFail("2","1020",null);
    }

}
