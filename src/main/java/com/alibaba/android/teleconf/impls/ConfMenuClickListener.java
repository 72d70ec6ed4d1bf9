package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.DialogInterface;

import com.alibaba.wukong.im.Conversation;

import unnamed.ConfCreateNavigator;

/**
 * The tap on the conference entry of a group chat's call sheet: starts a video conference from the chat.
 */
public class ConfMenuClickListener implements DialogInterface.OnClickListener {
    private final TelConfInterfaceImpl impl;
    private final Conversation conversation;
    private final Activity activity;

    public ConfMenuClickListener(TelConfInterfaceImpl impl, Conversation conversation, Activity activity) {
        this.impl = impl;
        this.conversation = conversation;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfCreateNavigator.getInstance().navToCreateVideoConfFromConversation(activity, conversation, null);
    }
}
