package com.alibaba.android.dingtalk.ads.base.type;

/** What ends an ads position; the value is its bit in the lifecycle mask. */
public enum AdsLifecycleType {
    LIFECYCLE_CLICK(1);

    private final int value;

    AdsLifecycleType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
