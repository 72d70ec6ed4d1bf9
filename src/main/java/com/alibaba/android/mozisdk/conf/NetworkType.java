package com.alibaba.android.mozisdk.conf;

/** The kind of network the conference's media goes over. */
public enum NetworkType {
    Unknown, Wifi, Cellular, Ethernet
}
