package com.alibaba.android.flash.idl.sync;

import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.PushEvent;

/**
 * Hands the flash minutes push events (minutes changed, record status, remote operations, file
 * created) to every registered handler, in registration order.
 */
public final class FlashPushEventDispatcher {

    /** Receives the flash minutes push events while registered. */
    public interface FlashPushEventHandler {
        void onPushEvent(PushEvent event);
    }

    private static final FlashPushEventDispatcher INSTANCE = new FlashPushEventDispatcher();

    private final CopyOnWriteArrayList<FlashPushEventHandler> handlers = new CopyOnWriteArrayList<>();

    private FlashPushEventDispatcher() {
    }

    public static FlashPushEventDispatcher getInstance() {
        return INSTANCE;
    }

    /** A handler registered twice is called once. */
    public void register(FlashPushEventHandler handler) {
        if (handler != null) {
            handlers.addIfAbsent(handler);
        }
    }

    public void unregister(FlashPushEventHandler handler) {
        handlers.remove(handler);
    }

    public void dispatchEvent(PushEvent event) {
        for (FlashPushEventHandler handler : handlers) {
            handler.onPushEvent(event);
        }
    }
}
