package com.alibaba.android.dingtalkim.activities;

import unnamed.ScrollPosition;

/**
 * Scrolls a list to an item once the item is known, keeping it offset (px) below the list's top.
 */
public class ScrollOffsetTask {
    /** Scrolls the list so the item's top sits at the given offset. */
    public interface Callback {
        void scrollTo(ScrollPosition position, int offset);
    }

    public final Callback callback;
    public final int offset;

    public ScrollOffsetTask(Callback callback, int offset) {
        this.callback = callback;
        this.offset = offset;
    }
}
