// Stand-in for the security SDK's guarded calls (com.alibaba.wireless.security.aopsdk): hands on to android.net.wifi.WifiInfo.
package com.alibaba.wireless.security.aopsdk.replace.android.net.wifi;

public class WifiInfo {
    public static String getSSID(android.net.wifi.WifiInfo info) {
        return info.getSSID();
    }
}
