/*
 * An empty interface; implementing it requires no methods at all.
 */
package com.alibaba.dingtalk.launcherbase;

public interface MessageUnreadUpdateListener {
}
