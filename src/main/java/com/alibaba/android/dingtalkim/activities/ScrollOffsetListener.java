package com.alibaba.android.dingtalkim.activities;

/**
 * Hears where the item of a scroll task is; the task it belongs to is its owner.
 */
public class ScrollOffsetListener {
    public final ScrollOffsetTask owner;

    public ScrollOffsetListener(ScrollOffsetTask owner) {
        this.owner = owner;
    }
}
