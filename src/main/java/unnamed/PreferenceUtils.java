/*
 * Static accessors over two private preference files: "dingtalk_prefs", reached either through a
 * given Context or through the app context from AppContextHolder, and "dingtalk_global_prefs".
 * Every write uses apply, so the next read sees it at once while the disk write happens later.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences.
 */
public class PreferenceUtils {
    public static final String PREFS = "dingtalk_prefs";

    /**
     * Every accessor of "dingtalk_prefs" goes through here, so a Context overload and its
     * app-context counterpart read and write the same file.
     */
    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    // the app's own preferences
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(AppContextHolder.getInstance().getContext(), key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(AppContextHolder.getInstance().getContext(), key, value);
    }

    public static long getLong(String key, long defaultValue) {
        // Longs have only app-context accessors; putLong below writes the same file.
        return prefs(AppContextHolder.getInstance().getContext()).getLong(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt(AppContextHolder.getInstance().getContext(), key, defaultValue);
    }

    public static void putInt(String key, int value) {
        putInt(AppContextHolder.getInstance().getContext(), key, value);
    }

    public static boolean getBoolean(Context context, String key) {
        // Defaults to false, exactly as isFlagSet does.
        return getBoolean(context, key, false);
    }

    /** Preferences shared by every signed-in user of the device. */
    public static SharedPreferences globalPrefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences("dingtalk_global_prefs", Context.MODE_PRIVATE);
    }

    public static boolean getGlobalBoolean(String key) {
        return globalPrefs().getBoolean(key, false);
    }

    public static String getGlobalString(String key) {
        // Null, not an empty string, when the key is absent.
        return globalPrefs().getString(key, null);
    }

    // core
    public static void putLong(String key, long value) {
        prefs(AppContextHolder.getInstance().getContext()).edit().putLong(key, value).apply();
    }

    /** The stored value of the key, whatever its type (null when none). */
    public static Object getValue(Context context, String key) {
        // getAll returns every entry, so the value comes back with its stored type, for example an
        // Integer for a key written by putInt, without the ClassCastException the typed getters
        // throw on a type mismatch.
        return prefs(context).getAll().get(key);
    }

    public static boolean isFlagSet(Context context, String key) {
        // Identical to getBoolean with a false default; setFlag likewise just calls putBoolean.
        return getBoolean(context, key, false);
    }

    public static void setFlag(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }
    public static SharedPreferences getSharedPreferences(Context context) {
        // Returns the same "dingtalk_prefs" file as prefs.
        return prefs(context);
    }
}
