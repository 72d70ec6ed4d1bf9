package unnamed;

import android.content.Intent;

import java.io.Serializable;

/** Reads typed extras of an intent. */
public final class IntentExtraUtils {
    private IntentExtraUtils() {
    }

    /** The serializable extra under key when it is a clazz; null otherwise or when absent. */
    public static <T> T getExtra(Intent intent, String key, Class<T> clazz) {
        if (intent == null) {
            return null;
        }
        Serializable value = intent.getSerializableExtra(key);
        return clazz.isInstance(value) ? clazz.cast(value) : null;
    }
}
