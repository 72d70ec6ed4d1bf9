package com.alibaba.android.dingtalkim.menu;

import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Message;

import unnamed.ChatMenuShowParams;

/**
 * Shows the chat list's message menus.
 */
public final class ChatMenuHelper {
    private ChatMenuHelper() {
    }

    /** Shows the menu for the message of the conversation; nothing without a menu or message. */
    public static void showMenu(IChatMenu menu, Conversation conversation, Message message, ChatMenuShowParams params) {
        if (menu == null || message == null) {
            return;
        }
        menu.show(message, params);
    }
}
