package unnamed;

/**
 * ResColor: color resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class ResColor {
    private ResColor() {
    }

    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    public static final int ui_common_red1_color = R.color.ui_common_red1_color;
    public static final int ui_common_red3_color = R.color.ui_common_red3_color;
    public static final int ui_common_content_fg_color_alpha_28 = R.color.ui_common_content_fg_color_alpha_28;
    // friend list
    public static final int ui_common_green1_color = R.color.ui_common_green1_color;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int highlight_search_keyword = R.color.highlight_search_keyword;
}
