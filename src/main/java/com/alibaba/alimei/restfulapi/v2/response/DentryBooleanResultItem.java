package com.alibaba.alimei.restfulapi.v2.response;

/**
 * Whether the server did what one item of a request asked.
 */
public class DentryBooleanResultItem {
    private final boolean success;

    public DentryBooleanResultItem(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
