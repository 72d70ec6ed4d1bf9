package com.alibaba.dingtalk.dingerimpl.data;

/**
 * System control keys sent to the recorder.
 */
public enum IotCtrlCommand {
    CtrlOtaCancel(1);

    private final int value;

    IotCtrlCommand(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
