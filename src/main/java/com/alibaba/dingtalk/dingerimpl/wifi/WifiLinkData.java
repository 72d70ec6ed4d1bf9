/*
 * Carries the connection details of the recorder's hotspot in immutable fields read through
 * getters.
 */
package com.alibaba.dingtalk.dingerimpl.wifi;

/**
 * The hotspot the recorder opened: ssid, password, file server url and, for OTA, ip and port.
 */
public class WifiLinkData {
    private final String ssid;
    private final String password;
    private final String url;
    private final String ip;
    private final Integer port;

    public WifiLinkData(String ssid, String password, String url, String ip, int port) {
        this.ssid = ssid;
        this.password = password;
        this.url = url;
        this.ip = ip;
        // The int port is boxed into the Integer field, so getPort never returns null for an
        // object built here.
        this.port = port;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public String getUrl() {
        return url;
    }

    public String getIp() {
        return ip;
    }

    public Integer getPort() {
        return port;
    }

    @Override
    public String toString() {
        // The password is left out of the string.
        return "WifiLinkData{ssid=" + ssid + ", url=" + url + ", ip=" + ip + ", port=" + port + "}";
    }
}
