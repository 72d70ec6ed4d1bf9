/*
 * Process-wide bus for image-compression events. Post delivers each event on the posting thread to
 * every registered listener whose type set contains the event's type.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands each compression event to the registered listeners that listen for its type. */
public class CompressEventBus {
    private static final CompressEventBus INSTANCE = new CompressEventBus();

    /**
     * Copy-on-write lets a listener register or unregister while post is iterating, without a
     * concurrent-modification error.
     */
    private final List<CompressEventListener> listeners = new CopyOnWriteArrayList<>();

    public static CompressEventBus getInstance() {
        return INSTANCE;
    }

    public void register(CompressEventListener listener) {
        // Null and duplicate registrations are ignored, so a listener hears each event at most
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(CompressEventListener listener) {
        listeners.remove(listener);
    }

    public void post(CompressEvent event) {
        for (CompressEventListener listener : listeners) {
            if (listener.getListenerType().contains(event.getType())) {
                listener.exec(event);
            }
        }
    }
}
