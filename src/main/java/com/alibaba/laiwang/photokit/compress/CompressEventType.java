package com.alibaba.laiwang.photokit.compress;

/** What happened to an image compression: done, failed or cancelled. */
public enum CompressEventType {
    COMPLETED,
    FAIL,
    CANCEL
}
