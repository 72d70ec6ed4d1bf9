package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import android.view.View;

import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgTopViewModel;

/**
 * The chat page's header box: the state it shows (title, menus) and setting it up in the header.
 */
public interface ChatMsgOneBoxService extends IChatMsgService {
    ChatMsgTopViewModel getTopViewModel();

    void initOneBox(View rootView, Object extra);
}
