package com.alibaba.dingtalk.telebase.api;

/**
 * Whether this device is sharing its screen in a conference.
 */
public enum ScreenShareState {
    NotSharing,
    Sharing
}
