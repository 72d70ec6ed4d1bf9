/*
 * Each getter checks the intent for null and returns the given default, or null, instead of
 * calling into it. The ...Extra names only forward to getString, getInt and getBoolean.
 */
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
    public static int getIntExtra(Intent intent, String key, int defaultValue) {
        return getInt(intent, key, defaultValue);
    }

    // core
    public static String getStringExtra(Intent intent, String key) {
        return getString(intent, key);
    }

    public static boolean getBooleanExtra(Intent intent, String key, boolean defaultValue) {
        return getBoolean(intent, key, defaultValue);
    }

    public static java.io.Serializable getSerializableExtra(Intent intent, String key) {
        return intent == null ? null : intent.getSerializableExtra(key);
    }

    /** The intent's extras as a Bundle (empty when it has none). */
    public static android.os.Bundle toBundle(Intent intent) {
        android.os.Bundle extras = intent == null ? null : intent.getExtras();
        // A new empty Bundle stands in when there are no extras, so callers can read from the
        // result without a null check.
        return extras != null ? extras : new android.os.Bundle();
    }

    public static boolean getBoolean(Intent intent, String key, boolean defaultValue) {
        return intent == null ? defaultValue : intent.getBooleanExtra(key, defaultValue);
    }

    @SuppressWarnings("unchecked")
    public static <T extends android.os.Parcelable> T getParcelable(Intent intent, String key) {
        // Unchecked cast: the type comes from the caller's variable, so a mismatch shows up as a
        // ClassCastException where the result is used.
        return intent == null ? null : (T) intent.getParcelableExtra(key);
    }

    public static long getLong(Intent intent, String key, long defaultValue) {
        // As with the other getters, a null intent and a missing key both give defaultValue.
        return intent == null ? defaultValue : intent.getLongExtra(key, defaultValue);
    }
}
