package com.alibaba.android.dingtalkim.chatv2.service.interfaces;

import android.view.View;

/**
 * The services of one chat page and the page's state.
 */
public interface IChatMsgServiceManager {
    <T extends IChatMsgService> T getService(Class<T> clazz);

    /** Whether the services still run (the page is not destroyed). */
    boolean isActive();

    boolean isResumed();

    View rootView();
}
