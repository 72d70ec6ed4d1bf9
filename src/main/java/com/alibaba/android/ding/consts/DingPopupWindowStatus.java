package com.alibaba.android.ding.consts;

/**
 * Whether a Ding popup is to be shown (SHOW) or taken away (CLOSE).
 */
public enum DingPopupWindowStatus {
    SHOW,
    CLOSE
}
