package com.alibaba.android.dingtalkbase.widgets.views.emoji;

/**
 * Hears the entries of an input box's text menu; true when the tap was handled.
 */
public interface OnTextContextMenuClickListener {
    /** The entries of the text menu. */
    enum Menu {
    }

    boolean onClick(Menu menu);
}
