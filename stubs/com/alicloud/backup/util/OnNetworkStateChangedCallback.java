// Stands in for the cloud-drive backup SDK's (com.alicloud) network-state callback.
package com.alicloud.backup.util;

public interface OnNetworkStateChangedCallback {
    void onNetWorkStateChanged(boolean connected, boolean wifi, boolean cellular, boolean vpn);
}
