package com.alibaba.dingtalk.dingerimpl.wifi;

/**
 * Told when the recorder opened its hotspot, when the phone has joined it (or why it could not),
 * and when the phone left it.
 */
public interface OnWifiConnectListener {
    void onWifiConnected(WifiLinkData wifiLinkData);

    void onWifiConnectFailed(WifiError wifiError);

    default void onOpenApResult(boolean success) {
    }

    default void onWifiDisconnected() {
    }
}
