package com.alibaba.android.dingtalk.videokit.base.model;

/** The business a video kit player is loaded for. */
public enum BusinessType {
    FLASH_MINUTES
}
