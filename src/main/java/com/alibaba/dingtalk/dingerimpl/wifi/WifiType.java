package com.alibaba.dingtalk.dingerimpl.wifi;

/**
 * What the recorder's hotspot is opened for; the value goes to the device in the open-AP request.
 */
public enum WifiType {
    Transfer(0), Ota(1);

    private final int value;

    WifiType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
