package com.alibaba.lightapp.runtime.miniapp.channel;

import com.alibaba.fastjson.JSONObject;

/** Receives the events published on a channel it subscribed to. */
public interface IUniSubscriber {
    void handleEvent(String channel, String event, boolean sticky, String source, JSONObject payload);
}
