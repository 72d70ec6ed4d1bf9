package com.alibaba.android.dingtalkbase.widgets.richedit.media;

/** The kind of a picked media file: a picture or a video. */
public enum MediaType {
    IMAGE,
    VIDEO
}
