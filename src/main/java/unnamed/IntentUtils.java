package unnamed;

import android.content.Intent;

/**
 * Reads intent extras without failing on a missing intent.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** The boolean extra under key; defaultValue when the intent is null or lacks it. */
    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        return intent == null ? defaultValue : intent.getBooleanExtra(key, defaultValue);
    }
}
