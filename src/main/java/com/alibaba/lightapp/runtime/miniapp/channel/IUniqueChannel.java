package com.alibaba.lightapp.runtime.miniapp.channel;

import com.alibaba.fastjson.JSONObject;

/** A named event channel between the native side and web/mini-app pages. */
public interface IUniqueChannel {
    /** With sticky, the subscriber also gets the last sticky payload already published. */
    void subscribe(String event, boolean sticky, IUniSubscriber subscriber);

    void unsubscribe(String event, IUniSubscriber subscriber);

    /** A sticky payload is kept for subscribers that come later. */
    void publish(String event, boolean sticky, JSONObject payload);
}
