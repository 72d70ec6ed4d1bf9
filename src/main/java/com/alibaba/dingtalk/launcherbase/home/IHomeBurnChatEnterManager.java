/*
 * One callback, onUnreadChange, taking no arguments and returning nothing.
 */
package com.alibaba.dingtalk.launcherbase.home;

public interface IHomeBurnChatEnterManager {
    void onUnreadChange();
}
