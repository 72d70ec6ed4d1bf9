package com.alibaba.android.dingtalkim.base.model;

/** How a combined message card is shown. */
public enum MsgDisplayType {
    CombinedDupTextMsgRealTime,
    CombinedKeyword,
    CombinedPraiseRealTime
}
