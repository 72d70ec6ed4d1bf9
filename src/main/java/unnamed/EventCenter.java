package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the mail SDK's sync events to whoever listens.
 */
public class EventCenter {
    /** Told of each posted event. */
    public interface EventListener {
        void onEvent(SyncEventMessage message);
    }

    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void postEventMessage(SyncEventMessage message) {
        for (EventListener listener : listeners) {
            listener.onEvent(message);
        }
    }
}
