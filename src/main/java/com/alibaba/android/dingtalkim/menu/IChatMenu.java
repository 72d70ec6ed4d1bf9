package com.alibaba.android.dingtalkim.menu;

import android.widget.PopupWindow;

/**
 * A message's long-press menu in the chat list.
 */
public interface IChatMenu {
    void setOnDismissListener(PopupWindow.OnDismissListener listener);

    /** Shows the menu for the message, as params say. */
    void show(com.alibaba.wukong.im.Message message, unnamed.ChatMenuShowParams params);
}
