/*
 * Keeps one process-wide list of event listeners and hands each posted event to them in
 * registration order. The copy-on-write list lets post iterate a snapshot while listeners register
 * or unregister, so a listener added mid-post gets only later events.
 */
package unnamed;

import com.alibaba.android.dingtalkbase.event.EventCenterAPI;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the app-wide event listeners and hands each posted event to all of them.
 */
public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();

    private final List<EventCenterAPI.EventListener> listeners = new CopyOnWriteArrayList<>();

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void registerListener(EventCenterAPI.EventListener listener) {
        // Null and already-registered listeners are ignored, so none is called twice per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(EventCenterAPI.EventListener listener) {
        listeners.remove(listener);
    }

    public void post(EventCenterAPI.Event event) {
        for (EventCenterAPI.EventListener listener : listeners) {
            listener.onEvent(event);
        }
    }
}
