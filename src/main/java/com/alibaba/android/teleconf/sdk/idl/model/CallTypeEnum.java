package com.alibaba.android.teleconf.sdk.idl.model;

/**
 * Kinds of phone call as the call server numbers them.
 */
public enum CallTypeEnum {
    TYPE_CONF_CALL(2);

    private final int value;

    CallTypeEnum(int value) {
        this.value = value;
    }

    /** The server's number of the kind. */
    public int valueOf() {
        return value;
    }
}
