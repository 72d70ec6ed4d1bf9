package com.alibaba.android.dingtalkim.activities.msgunread;

/** The tab the unread list opens on. */
public enum UnreadPage {
    READ,
    UNREAD
}
