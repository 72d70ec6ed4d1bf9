package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences.
 */
public class PreferenceUtils {
    public static final String PREFS = "dingtalk_prefs";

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

    // part 12: the app's own preferences
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(AppContextHolder.getInstance().getContext(), key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(AppContextHolder.getInstance().getContext(), key, value);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs(AppContextHolder.getInstance().getContext()).getLong(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt(AppContextHolder.getInstance().getContext(), key, defaultValue);
    }

    public static void putInt(String key, int value) {
        putInt(AppContextHolder.getInstance().getContext(), key, value);
    }
}
