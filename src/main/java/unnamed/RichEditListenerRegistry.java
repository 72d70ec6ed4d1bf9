package unnamed;

import com.alibaba.android.dingtalkim.chat.input.richedit.OnRichEditListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The listeners of open rich editors, by the id RichEditActivity.start puts in the param (the
 * listener itself cannot travel in the Intent). A null id finds nothing.
 */
public final class RichEditListenerRegistry {
    private static final Map<String, OnRichEditListener> LISTENERS = new HashMap<>();

    private RichEditListenerRegistry() {
    }

    public static synchronized void register(String id, OnRichEditListener listener) {
        if (id != null && listener != null) {
            LISTENERS.put(id, listener);
        }
    }

    public static synchronized OnRichEditListener get(String id) {
        return id == null ? null : LISTENERS.get(id);
    }

    public static synchronized void remove(String id) {
        if (id != null) {
            LISTENERS.remove(id);
        }
    }
}
