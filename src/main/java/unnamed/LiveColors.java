/*
 * Exposes the color resource id taolive_anchor_transparent_bg as a constant.
 */
package unnamed;

public class LiveColors {
    public static final int taolive_anchor_transparent_bg = R.color.taolive_anchor_transparent_bg;
}
