/*
 * Declares no methods, so any class can implement it freely.
 */
package com.alibaba.dingtalk.launcherbase.home;

public interface IHomeBottomTabProvider {
}
