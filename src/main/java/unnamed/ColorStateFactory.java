package unnamed;

import android.content.res.ColorStateList;

/** Colour lists for icons: pressed, disabled and the normal colour. */
public final class ColorStateFactory {
    private ColorStateFactory() {
    }

    public static ColorStateList create(int normal, int pressed, int disabled) {
        return new ColorStateList(new int[][]{
                {android.R.attr.state_pressed},
                {-android.R.attr.state_enabled},
                {}
        }, new int[]{pressed, disabled, normal});
    }
}
