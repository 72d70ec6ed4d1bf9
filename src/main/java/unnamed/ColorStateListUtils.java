/*
 * Builds a three-state colour list for buttons, where the order of the entries sets their
 * priority.
 */
package unnamed;

import android.content.res.ColorStateList;

/** Colour state lists of buttons. */
public final class ColorStateListUtils {
    private ColorStateListUtils() {
    }

    /** Disabled, pressed, else normal. */
    public static ColorStateList create(int normal, int pressed, int disabled) {
        // The first match wins, so a pressed disabled button gets the disabled colour. The empty
        // set matches every other state.
        return new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[]{disabled, pressed, normal});
    }
}
