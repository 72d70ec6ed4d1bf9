package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/** Colours of the current theme. */
public final class ThemeUtil {
    private ThemeUtil() {
    }

    /** The theme's secondary text colour, which icons in text are drawn in (grey without one). */
    public static int getIconColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorSecondary});
        try {
            return a.getColor(0, Color.GRAY);
        } finally {
            a.recycle();
        }
    }
}
