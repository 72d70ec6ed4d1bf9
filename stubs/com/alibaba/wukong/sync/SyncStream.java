// Stands in for the IM SDK's (com.alibaba.wukong) sync stream: an in-process stream that hands each
// package pushed into it to the package handlers registered for its stream, keeping the items whose
// type their filter takes (with a model of that type), and answers the handler's ack. Each push is
// logged into the app's developer log, as the network layer does. Pushes of one
// topic and biz type go to the data handlers registered for them, with the models of their class.
package com.alibaba.wukong.sync;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public final class SyncStream {
    private static final SyncStream INSTANCE = new SyncStream();

    private final List<SyncPackageDataHandler> handlers = new CopyOnWriteArrayList<>();
    private final AtomicLong tags = new AtomicLong();

    private SyncStream() {
    }

    public static SyncStream getInstance() {
        return INSTANCE;
    }

    public void register(SyncPackageDataHandler handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    public void unregister(SyncPackageDataHandler handler) {
        handlers.remove(handler);
    }

    private final List<SyncDataHandler<?>> dataHandlers = new CopyOnWriteArrayList<>();

    /** Registers the handler of its topic and biz type; one of the same class registered before is replaced. */
    public void register(SyncDataHandler<?> handler) {
        for (SyncDataHandler<?> each : dataHandlers) {
            if (each.getClass() == handler.getClass()) {
                dataHandlers.remove(each);
            }
        }
        dataHandlers.add(handler);
    }

    /**
     * Pushes models of the topic's biz type to the data handlers registered for them (on the
     * caller's thread), each taking those of its model class; returns the ack of the last handler
     * that took any, null when none did.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public SyncAck push(String topic, int bizType, List<?> models) {
        unnamed.DevLogManager.getInstance().logPush(topic + "/" + bizType, models);
        SyncAck last = null;
        for (SyncDataHandler handler : dataHandlers) {
            if (!handler.getTopic().equals(topic) || handler.getBizType() != bizType) {
                continue;
            }
            List<Object> taken = new ArrayList<>();
            for (Object model : models) {
                if (handler.getModelClass().isInstance(model)) {
                    taken.add(model);
                }
            }
            if (taken.isEmpty()) {
                continue;
            }
            long now = System.currentTimeMillis();
            last = new SyncAck(topic + ":" + tags.incrementAndGet(), 0, now, now, 0);
            handler.onReceived(taken, last);
        }
        return last;
    }

    /**
     * Pushes a package of stream streamId to its handlers (on the caller's thread) and returns the
     * ack of the last handler that took items; null when no handler took any.
     */
    public SyncAck push(String streamId, List<SyncData> items, int pushType, int reconnectType) {
        unnamed.DevLogManager.getInstance().logPush(streamId, items);
        SyncAck last = null;
        for (SyncPackageDataHandler handler : handlers) {
            SyncDataHandler.TypeFilter filter = handler.getTypeFilter();
            if (streamId == null || !streamId.equals(filter.getStreamId())) {
                continue;
            }
            List<SyncData> taken = new ArrayList<>();
            for (SyncData item : items) {
                Class<?> modelClass = item == null ? null : filter.getModelClass(item.type);
                if (modelClass != null && modelClass.isInstance(item.model)) {
                    taken.add(item);
                }
            }
            if (taken.isEmpty()) {
                continue;
            }
            long now = System.currentTimeMillis();
            last = new SyncAck(streamId + ":" + tags.incrementAndGet(), pushType, now, now, reconnectType);
            handler.onReceived(taken, last);
        }
        return last;
    }
}
