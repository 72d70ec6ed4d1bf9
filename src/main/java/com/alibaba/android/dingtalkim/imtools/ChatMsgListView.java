package com.alibaba.android.dingtalkim.imtools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * The chat page's message list: scrolls a message to a given place and can hold back the loading
 * of older pages (pre-load) while the page jumps to a message.
 */
public class ChatMsgListView extends ListView {
    private boolean preLoadEnabled = true;

    public ChatMsgListView(Context context) {
        super(context);
    }

    public ChatMsgListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The row view of the adapter position when it is on screen; null otherwise. */
    public View findViewByPosition(int position) {
        int index = position - getFirstVisiblePosition();
        return index < 0 || index >= getChildCount() ? null : getChildAt(index);
    }

    /** Puts the item at position offset pixels below the list's top (smoothly when smooth is set). */
    public void scrollToPosition(int position, int offset, boolean smooth, boolean force) {
        if (!force && findViewByPosition(position) != null) {
            return;
        }
        if (smooth) {
            smoothScrollToPositionFromTop(position, offset);
        } else {
            setSelectionFromTop(position, offset);
        }
    }

    public void setPreLoadEnabled(boolean enabled) {
        preLoadEnabled = enabled;
    }

    public boolean isPreLoadEnabled() {
        return preLoadEnabled;
    }
}
