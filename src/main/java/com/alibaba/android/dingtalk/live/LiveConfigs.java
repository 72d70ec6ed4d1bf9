/*
 * Provides a static reset() that callers may invoke; it changes no state.
 */
package com.alibaba.android.dingtalk.live;

public class LiveConfigs {
    public static void reset() { }
}
