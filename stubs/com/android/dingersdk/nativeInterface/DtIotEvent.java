// Stand-in for the recorder device SDK (com.android.dingersdk): connection events told to the SDK.
package com.android.dingersdk.nativeInterface;

public enum DtIotEvent {
    BleDisconnect(1), BleClose(2);

    private final int value;

    DtIotEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
