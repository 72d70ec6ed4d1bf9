/*
 * Channels are shared per name through a static registry, so every get call with the same name
 * answers one instance, whose subscribers are kept per event in copy-on-write lists. Publishing
 * hands the payload to each subscriber of that event in this channel. A sticky publish also stores
 * the payload, and subscribe replays it to a newcomer that asks for it.
 */
package com.alibaba.lightapp.runtime.miniapp.channel;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The in-process channel of one name: events go to the subscribers of the same channel. */
public final class UniqueChannel implements IUniqueChannel {
    private static final Map<String, UniqueChannel> CHANNELS = new ConcurrentHashMap<>();

    private final String mName;
    private final Map<String, List<IUniSubscriber>> mSubscribers = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> mSticky = new ConcurrentHashMap<>();

    private UniqueChannel(String name) {
        mName = name;
    }

    public static UniqueChannel get(String name) {
        return CHANNELS.computeIfAbsent(name == null ? "" : name, UniqueChannel::new);
    }

    @Override
    public void subscribe(String event, boolean sticky, IUniSubscriber subscriber) {
        if (event == null || subscriber == null) {
            return;
        }
        // A subscriber already on the list is not added twice, but with sticky set it still gets
        // the stored payload again.
        List<IUniSubscriber> list = mSubscribers.computeIfAbsent(event, e -> new CopyOnWriteArrayList<>());
        if (!list.contains(subscriber)) {
            list.add(subscriber);
        }
        JSONObject last = mSticky.get(event);
        if (sticky && last != null) {
            subscriber.handleEvent(mName, event, true, mName, last);
        }
    }

    @Override
    public void unsubscribe(String event, IUniSubscriber subscriber) {
        List<IUniSubscriber> list = event == null ? null : mSubscribers.get(event);
        if (list != null) {
            list.remove(subscriber);
        }
    }

    @Override
    public void publish(String event, boolean sticky, JSONObject payload) {
        if (event == null) {
            return;
        }
        // A null payload leaves any stored one in place, and so does a publish without sticky.
        if (sticky && payload != null) {
            mSticky.put(event, payload);
        }
        List<IUniSubscriber> list = mSubscribers.get(event);
        if (list != null) {
            // The copy-on-write list is iterated over a snapshot, so subscribing or unsubscribing
            // during delivery does not change who gets this event.
            for (IUniSubscriber s : list) {
                s.handleEvent(mName, event, sticky, mName, payload);
            }
        }
    }
}
