package com.alibaba.android.dingtalkbase.widgets.guide;

/** Where a guide bubble sits against the view it points at. */
public enum GuidePosition {
    UP
}
