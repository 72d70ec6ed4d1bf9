package com.alibaba.android.mozisdk.mozi.client;

/**
 * Brings the media streams back after the media connection dropped.
 */
public interface RecoveryController {
    void enableRecovery(boolean enable);
}
