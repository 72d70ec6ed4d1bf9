package unnamed;

import android.content.Intent;

/** Null-safe reads of intent extras. */
public final class IntentExtras {
    private IntentExtras() {
    }

    public static String getString(Intent intent, String key) {
        return intent == null ? null : intent.getStringExtra(key);
    }

    public static int getInt(Intent intent, String key, int defaultValue) {
        return intent == null ? defaultValue : intent.getIntExtra(key, defaultValue);
    }
    // part 05
    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        return getInt(intent, key, defaultValue);
    }
}
