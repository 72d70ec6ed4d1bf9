package com.alibaba.dingtalk.telebase.api;

/**
 * Told when screen sharing starts or stops.
 */
public interface ScreenShareObserver {
    void onScreenShareStateChanged(ScreenShareState state);
}
