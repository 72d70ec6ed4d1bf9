package com.alibaba.dingtalk.dingerimpl.Bluetooth;

/**
 * Connection state of the recorder over BLE.
 */
public enum BleDeviceState {
    UNKNOWN, DISCONNECT, SCANNING, PRE_CONNECT, CONNECT
}
