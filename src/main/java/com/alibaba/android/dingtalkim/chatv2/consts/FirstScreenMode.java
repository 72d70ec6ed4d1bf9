package com.alibaba.android.dingtalkim.chatv2.consts;

/** Where a message list starts when it opens. */
public enum FirstScreenMode {
    SHOW_NEWEST
}
