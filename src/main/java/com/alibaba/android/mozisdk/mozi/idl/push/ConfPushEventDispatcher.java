package com.alibaba.android.mozisdk.mozi.idl.push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the conference server's pushes to every handler registered for them.
 */
public final class ConfPushEventDispatcher {
    private static final ConfPushEventDispatcher INSTANCE = new ConfPushEventDispatcher();

    private final List<ConfPushEventHandler> handlers = new CopyOnWriteArrayList<>();

    private ConfPushEventDispatcher() {
    }

    public static ConfPushEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void addPushEventHandler(ConfPushEventHandler handler) {
        if (handler != null) {
            handlers.add(handler);
        }
    }

    public void removePushEventHandler(ConfPushEventHandler handler) {
        handlers.remove(handler);
    }

    /** Hands each event, in order, to every handler. */
    public void dispatchPushEvents(List<ConfPushEvent> events) {
        if (events == null) {
            return;
        }
        for (ConfPushEvent event : events) {
            for (ConfPushEventHandler handler : handlers) {
                handler.onPushEvent(event);
            }
        }
    }

    /** Told of each push of the conference server. */
    public interface ConfPushEventHandler {
        void onPushEvent(ConfPushEvent event);
    }
}
