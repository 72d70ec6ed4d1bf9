package com.alibaba.android.dingtalkim.plugin.host;

/**
 * The chat page's header box as the bars under it see it.
 */
public interface IOneBoxHost {
    boolean isOneBoxShown();
}
