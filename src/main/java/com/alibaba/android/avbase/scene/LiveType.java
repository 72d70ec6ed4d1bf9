package com.alibaba.android.avbase.scene;

/** Kinds of live: public (anyone with the link) or in a group. */
public enum LiveType {
    PUBLIC_LIVE(1),
    GROUP_LIVE(0);

    private final int value;

    LiveType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
