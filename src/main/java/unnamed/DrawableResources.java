/*
 * Holds three drawable ids of the conference pages, each equal to the R.drawable field of the same
 * name.
 */
package unnamed;

/** Drawables of the conference pages. */
public final class DrawableResources {
    private DrawableResources() {
    }

    public static final int bg_rect_solid_fg_alpha_60_round = R.drawable.bg_rect_solid_fg_alpha_60_round;
    public static final int icon_hands_up = R.drawable.icon_hands_up;
    public static final int icon_leave = R.drawable.icon_leave;
}
