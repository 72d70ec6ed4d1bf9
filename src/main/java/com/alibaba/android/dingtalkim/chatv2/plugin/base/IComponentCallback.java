package com.alibaba.android.dingtalkim.chatv2.plugin.base;

/**
 * What the chat page offers the components on it.
 */
public interface IComponentCallback {
}
