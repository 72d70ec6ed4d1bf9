package com.alibaba.android.dingtalkim.plugin.host;

/**
 * The chat page as the plugins on it see it.
 */
public interface IChatMsgHost {
}
