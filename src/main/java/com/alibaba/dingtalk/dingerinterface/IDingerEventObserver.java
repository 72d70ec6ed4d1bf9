package com.alibaba.dingtalk.dingerinterface;

/**
 * Receives the recorder device's push events (event name and JSON payload).
 */
public interface IDingerEventObserver {
    default void onDingerPushEvent(String event, String data) {
    }
}
