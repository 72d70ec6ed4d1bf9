// Stands in for the IM SDK's (com.alibaba.wukong) sync stream: an in-process stream that hands each
// package pushed into it to the package handlers registered for its stream, keeping the items whose
// type their filter takes (with a model of that type), and answers the handler's ack.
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

    /**
     * Pushes a package of stream streamId to its handlers (on the caller's thread) and returns the
     * ack of the last handler that took items; null when no handler took any.
     */
    public SyncAck push(String streamId, List<SyncData> items, int pushType, int reconnectType) {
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
