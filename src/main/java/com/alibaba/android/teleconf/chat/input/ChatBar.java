package com.alibaba.android.teleconf.chat.input;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The conference chat bar; marks when chat has messages the user has not seen.
 */
public class ChatBar extends FrameLayout {
    private boolean hasNewMessage;

    public ChatBar(Context context) {
        super(context);
    }

    public ChatBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHasNewMessage(boolean hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
        setActivated(hasNewMessage);
    }
}
