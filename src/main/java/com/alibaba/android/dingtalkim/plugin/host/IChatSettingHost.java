package com.alibaba.android.dingtalkim.plugin.host;

import android.app.Activity;

import com.alibaba.wukong.im.Conversation;

/** The settings screen that chat-setting plugins are shown in. */
public interface IChatSettingHost {
    Activity getActivity();

    Conversation getConversation();
}
