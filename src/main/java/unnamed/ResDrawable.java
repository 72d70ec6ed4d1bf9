/*
 * Mirrors drawable ids from R under the same names, so callers refer to them through this class.
 * Each field holds exactly the int of the R field it names, read once when the class initializes.
 */
package unnamed;

/**
 * ResDrawable: drawable resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class ResDrawable {
    /**
     * No instances are made; only the static ids are meant to be read.
     */
    private ResDrawable() {
    }

    public static final int ic_actbar_guide = R.drawable.ic_actbar_guide;
    public static final int transparent = R.drawable.transparent;
    /**
     * The rounded, rounded_top and rounded_bottom variants are separate resources, each with its
     * own id here.
     */
    public static final int ui_common_cell_fg_z1_rounded_v1 = R.drawable.ui_common_cell_fg_z1_rounded_v1;
    public static final int ui_common_cell_fg_z1_rounded_top_v1 = R.drawable.ui_common_cell_fg_z1_rounded_top_v1;
    public static final int ui_common_cell_fg_z1_rounded_bottom_v1 = R.drawable.ui_common_cell_fg_z1_rounded_bottom_v1;
    public static final int ui_common_cell_fg_z1 = R.drawable.ui_common_cell_fg_z1;
    public static final int cmail_cainiao_logo = R.drawable.cmail_cainiao_logo;
    // friend list
    public static final int ic_my_group_v2 = R.drawable.ic_my_group_v2;
    public static final int phone_contact_empty_guide = R.drawable.phone_contact_empty_guide;
    public static final int shape_common_blue_button = R.drawable.shape_common_blue_button;
}
