/*
 * Two callbacks: one when notifying starts, one when it stops.
 */
package com.alibaba.android.dingtalk.odyssey.base.manager;

public interface IFeedNotifyStatusListener {

    void onStartNotify();

    void onStopNotify();
}
