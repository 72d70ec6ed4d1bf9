package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Colours taken from the current theme.
 */
public final class ThemeColorUtils {
    private ThemeColorUtils() {
    }

    /** The colour the theme gives the attribute, or the fallback colour when the theme has none. */
    public static int getAttrColor(Context context, int attr, int fallbackColorRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        return ContextCompat.getColor(context, fallbackColorRes);
    }
}
