/*
 * Resolves strings, colours, drawables and dimensions through one Context. Overloads without a
 * context always use the app context from AppContextHolder, and those that take one route it
 * through ctx, which swaps in the app context only when it is null. Many methods are aliases that
 * forward to another overload with the same result, so changing a base overload changes all its
 * aliases.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Resource lookups; a null context falls back to the app context. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static Context getContext() {
        return AppContextHolder.getInstance().getContext();
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static Context getApplicationContext() {
        return getContext();
    }

    /**
     * This is the one null check every context-taking overload relies on; a non-null context is
     * used as given, so its configuration and theme apply.
     */
    private static Context ctx(Context context) {
        return context != null ? context : getContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    /**
     * formatArgs fill the string's placeholders as String.format does; a call with only resId
     * resolves to the overload without args, so a plain lookup is not formatted.
     */
    public static String getString(int resId, Object... formatArgs) {
        return getContext().getString(resId, formatArgs);
    }

    public static String getString(Context context, int resId) {
        return ctx(context).getString(resId);
    }

    public static String getString(Context context, int resId, Object... formatArgs) {
        return ctx(context).getString(resId, formatArgs);
    }

    public static String getAppString(int resId) {
        return getString(resId);
    }

    public static String getContextString(Context context, int resId) {
        return getString(context, resId);
    }

    /** The glyph text of an icon-font string resource. */
    public static String getIconText(Context context, int resId) {
        return getString(context, resId);
    }

    /**
     * ContextCompat picks the right platform call for the API level, and the colour comes back as
     * a packed ARGB int.
     */
    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(ctx(context), resId);
    }

    public static int getAppColor(int resId) {
        return getColor(resId);
    }

    public static int getColorCompat(Context context, int resId) {
        return getColor(context, resId);
    }

    /** The colour as the context's theme resolves it. */
    public static int getThemedColor(Context context, int resId) {
        // Unlike getColor, this passes the context's theme, so colours that refer to theme
        // attributes resolve; Resources.getColor(int, Theme) exists only from API 23.
        Context c = ctx(context);
        return c.getResources().getColor(resId, c.getTheme());
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(ctx(context), resId);
    }

    /**
     * getDimension returns the raw float in pixels, while getDimenPx rounds to whole pixels and
     * never turns a non-zero size into 0 (for example 0.4px gives 1).
     */
    public static float getDimension(int resId) {
        return getContext().getResources().getDimension(resId);
    }

    public static int getDimenPx(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getDimenPx(resId);
    }

    public static int getDimensionPixelSize(Context context, int resId) {
        return ctx(context).getResources().getDimensionPixelSize(resId);
    }

    public static int getDimenPixelSize(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }

    public static int getDimen(Context context, int resId) {
        return getDimensionPixelSize(context, resId);
    }
}
