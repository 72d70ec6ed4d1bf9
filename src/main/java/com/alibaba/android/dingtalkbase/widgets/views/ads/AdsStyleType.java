/*
 * Six display styles, each with a fixed integer code from 1 to 6, returned by getValue in
 * declaration order.
 */
package com.alibaba.android.dingtalkbase.widgets.views.ads;

/** How an ads widget draws its position. */
public enum AdsStyleType {
    STYLE_REDDOT(1),
    STYLE_NUM(2),
    STYLE_REDDOT_PIC_TEXT(3),
    STYLE_AVATAR_REDDOT(4),
    STYLE_TEXT_AVATAR_REDDOT(5),
    STYLE_TEXT_IN_RED(6);

    private final int value;

    AdsStyleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
