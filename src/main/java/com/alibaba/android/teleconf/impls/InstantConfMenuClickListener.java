package com.alibaba.android.teleconf.impls;

import android.app.Activity;
import android.content.DialogInterface;

import com.alibaba.wukong.im.Conversation;

import unnamed.ConfCreateNavigator;

/**
 * The tap on the instant conference entry of a group chat's call sheet: starts an audio conference from the chat.
 */
public class InstantConfMenuClickListener implements DialogInterface.OnClickListener {
    private final TelConfInterfaceImpl impl;
    private final Conversation conversation;
    private final Activity activity;

    public InstantConfMenuClickListener(TelConfInterfaceImpl impl, Conversation conversation, Activity activity) {
        this.impl = impl;
        this.conversation = conversation;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ConfCreateNavigator.getInstance().navToCreateAudioConfFromConversation(activity, conversation, null);
    }
}
