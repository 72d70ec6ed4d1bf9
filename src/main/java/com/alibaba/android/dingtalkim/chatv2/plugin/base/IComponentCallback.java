package com.alibaba.android.dingtalkim.chatv2.plugin.base;

/**
 * What the chat page offers the components on it.
 */
public interface IComponentCallback {
    /** A component's size changed the room the page's other parts get (chat header). */
    void onComponentMarginChanged(Object component, LayoutChangeModel model);
}
