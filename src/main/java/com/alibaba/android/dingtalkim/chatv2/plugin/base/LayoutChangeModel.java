package com.alibaba.android.dingtalkim.chatv2.plugin.base;

/**
 * A size a chat page component reports to the page: which one, and its new value in px.
 */
public class LayoutChangeModel {
    /** The sizes a component can report. */
    public enum POSITION {
        TOP_MENU_HEIGHT
    }

    public final POSITION position;
    public final int value;

    public LayoutChangeModel(POSITION position, int value) {
        this.position = position;
        this.value = value;
    }
}
