package com.alibaba.android.dingtalkbase.widgets.richedit.api.media;

/** What a media object of the rich editor holds. */
public enum RTMediaType {
    IMAGE,
    VIDEO,
    AUDIO
}
