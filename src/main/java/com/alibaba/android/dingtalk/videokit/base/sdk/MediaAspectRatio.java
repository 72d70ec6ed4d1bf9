package com.alibaba.android.dingtalk.videokit.base.sdk;

/** How the video player fits the picture into its view. */
public enum MediaAspectRatio {
    DW_FIT_CENTER,
    DW_CENTER_CROP
}
