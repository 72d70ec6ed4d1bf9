package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** The app context and resource lookups on a given context (a null one falls back to the app's). */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Context getContext() {
        return ResourceUtils.getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context getApplicationContext() {
        return getContext();
    }

    public static String getString(Context context, int resId) {
        return ResourceUtils.getString(context, resId);
    }

    /** A string of the app's resources. */
    public static String getString(int resId) {
        return getString(getContext(), resId);
    }

    public static String getContextString(Context context, int resId) {
        return ResourceUtils.getString(context, resId);
    }

    public static int getColor(Context context, int resId) {
        return ResourceUtils.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ResourceUtils.getDrawable(context, resId);
    }
}
