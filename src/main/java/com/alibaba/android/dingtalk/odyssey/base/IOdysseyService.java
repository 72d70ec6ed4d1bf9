/*
 * An empty interface; INavigationService extends it.
 */
package com.alibaba.android.dingtalk.odyssey.base;

public interface IOdysseyService {
}
