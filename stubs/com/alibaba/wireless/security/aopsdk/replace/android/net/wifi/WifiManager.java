// Stand-in for the security SDK's guarded calls (com.alibaba.wireless.security.aopsdk): hands on to android.net.wifi.WifiManager.
package com.alibaba.wireless.security.aopsdk.replace.android.net.wifi;

import android.net.wifi.WifiConfiguration;

import java.util.List;

public class WifiManager {
    @SuppressWarnings("MissingPermission")
    public static List<WifiConfiguration> getConfiguredNetworks(android.net.wifi.WifiManager manager) {
        return manager.getConfiguredNetworks();
    }
}
