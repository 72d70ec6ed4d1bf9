package com.alibaba.android.mozisdk.conf.config;

/** The media client's settings for the room, as the server handed them (kept whole for the screens). */
public class ClientConfig {
    public String json;
}
