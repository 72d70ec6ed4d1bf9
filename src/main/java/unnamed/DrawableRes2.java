/*
 * Holds four drawable resource ids for the conference list rows, each equal to the R.drawable
 * field of the same name; the private constructor keeps the class from being created.
 */
package unnamed;

/** Drawables of the conference home list rows. */
public final class DrawableRes2 {
    public static final int bg_rect_solid_fg_z1_corner_20 = R.drawable.bg_rect_solid_fg_z1_corner_20;
    public static final int bg_rect_solid_fg_z1_top_corner_20 = R.drawable.bg_rect_solid_fg_z1_top_corner_20;
    public static final int bg_rect_solid_fg_z1_bottom_corner_20 = R.drawable.bg_rect_solid_fg_z1_bottom_corner_20;
    public static final int bg_color_fg_z1_selector_drawable = R.drawable.bg_color_fg_z1_selector_drawable;

    private DrawableRes2() {
    }
}
