/*
 * Registers and unregisters status listeners, and reports whether notifying is under way.
 */
package com.alibaba.android.dingtalk.odyssey.base.manager;

public interface IFeedNotifyManager {

    void register(IFeedNotifyStatusListener listener);

    void unregister(IFeedNotifyStatusListener listener);

    boolean isNotifying();
}
