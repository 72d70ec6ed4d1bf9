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

    /** The extra under key when it is of the given class (Serializable or Parcelable); null otherwise. */
    public static <T> T getExtra(Intent intent, String key, Class<T> clazz) {
        if (intent == null || intent.getExtras() == null) {
            return null;
        }
        Object value = intent.getExtras().get(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }
}
