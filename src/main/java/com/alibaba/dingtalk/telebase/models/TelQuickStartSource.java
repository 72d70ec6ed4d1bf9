package com.alibaba.dingtalk.telebase.models;

/**
 * Where a one-tap call was started from.
 */
public enum TelQuickStartSource {
    MSG_CHAT(1);

    private final int code;

    TelQuickStartSource(int code) {
        this.code = code;
    }

    /** The source's code in the call statistics. */
    public int valueOf() {
        return code;
    }
}
