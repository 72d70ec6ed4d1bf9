package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Records that a shortcut was opened, with its key and state. */
public final class ShortcutTracker {
    private ShortcutTracker() {
    }

    public static void reportOpen(long key, int state) {
        Map<String, String> params = new HashMap<>();
        params.put("shortcutKey", String.valueOf(key));
        params.put("state", String.valueOf(state));
        SpmTracker.getTracker().uploadClickPropsWithSpmD("im_conversation_shortcut_click", params);
    }
}
