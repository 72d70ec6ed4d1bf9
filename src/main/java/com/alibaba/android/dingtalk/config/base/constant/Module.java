package com.alibaba.android.dingtalk.config.base.constant;

/**
 * Config modules; the value names the module in the config store.
 */
public enum Module {
    IM("im"),
    SWORK("swork"),
    DING("ding"),
    GENERAL("general");

    private final String value;

    Module(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
