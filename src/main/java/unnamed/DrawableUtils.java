package unnamed;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Colours drawables.
 */
public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** Tints the drawable in place with one colour. */
    public static void tint(Drawable drawable, int color) {
        if (drawable != null) {
            DrawableCompat.setTint(drawable.mutate(), color);
        }
    }

    // chat header
    /** Tints the drawable in place with the colour list. */
    public static void tint(Drawable drawable, android.content.res.ColorStateList colors) {
        if (drawable != null) {
            DrawableCompat.setTintList(drawable.mutate(), colors);
        }
    }
}
