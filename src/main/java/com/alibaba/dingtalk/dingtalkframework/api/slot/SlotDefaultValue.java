package com.alibaba.dingtalk.dingtalkframework.api.slot;

/** Default values of slots. */
public final class SlotDefaultValue {
    /** No default: the slot reads as null when the config lacks it. */
    public static final String EMPTY = "";

    private SlotDefaultValue() {
    }
}
