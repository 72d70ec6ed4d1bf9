package com.alibaba.dingtalk.dingerimpl.wifi;

/**
 * Told when the phone has joined the recorder's hotspot, or why it could not.
 */
public interface OnWifiConnectListener {
    void onWifiConnected(WifiLinkData wifiLinkData);

    void onWifiConnectFailed(WifiError wifiError);
}
