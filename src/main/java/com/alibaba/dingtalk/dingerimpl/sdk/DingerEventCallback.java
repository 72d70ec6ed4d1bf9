package com.alibaba.dingtalk.dingerimpl.sdk;

/**
 * Receives every event the device SDK reports (event number and message).
 */
public interface DingerEventCallback {
    void onDingerEvent(int event, String data);
}
