/*
 * Static int constants that copy R.color ids for the screens that look them up, grouped by the
 * line comments. Each value is an id to resolve through the app's resources, not a colour value.
 * Many fields repeat like-named fields of ColorIds, ColorRes1 and ColorRes2 with identical values.
 */
package unnamed;

/**
 * ColorRes: color resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 * Each part adds the fields its files read, under its own part marker.
 */
public final class ColorRes {
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    public static final int color_20_white = R.color.color_20_white;
    public static final int comment_text_color = R.color.comment_text_color;
    public static final int live_common_level1_base_color = R.color.live_common_level1_base_color;
    public static final int live_tip_popup_bg_color_dark = R.color.live_tip_popup_bg_color_dark;
    public static final int live_tip_popup_shadow_color_dark = R.color.live_tip_popup_shadow_color_dark;
    public static final int text_color_white_alpha_40 = R.color.text_color_white_alpha_40;
    /**
     * The private constructor sits between fields. Its position does not change anything, because
     * static fields are still initialized in the order they are declared.
     */
    private ColorRes() {
    }
    public static final int ui_common_theme_icon_bg_color = R.color.ui_common_theme_icon_bg_color;

    public static final int dinger_ai_gradient_color_start = R.color.dinger_ai_gradient_color_start;
    public static final int dinger_ai_gradient_color_center = R.color.dinger_ai_gradient_color_center;
    public static final int dinger_ai_gradient_color_end = R.color.dinger_ai_gradient_color_end;
    public static final int ui_common_level4_base_color = R.color.ui_common_level4_base_color;
    public static final int ui_common_fg_color = R.color.ui_common_fg_color;
    // favourite emotions
    public static final int uidic_global_color_c5 = R.color.uidic_global_color_c5;
    /**
     * This field holds the same id as ColorIds.ui_common_blue1_color and
     * ColorRes1.ui_common_blue1_color, so changing the resource changes all three.
     */
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    public static final int ui_common_level3_base_color = R.color.ui_common_level3_base_color;
    // chat header
    public static final int ui_common_action_icon_color = R.color.ui_common_action_icon_color;
    public static final int ui_common_theme_icon_bg_v2 = R.color.ui_common_theme_icon_bg_v2;
    // chat header
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int ui_common_level6_base_color = R.color.ui_common_level6_base_color;
    // group owner settings
    public static final int ui_common_bg_color = R.color.ui_common_bg_color;
    /**
     * This field matches ColorRes2.ui_common_red1_color, since both read the same R.color entry.
     */
    public static final int ui_common_red1_color = R.color.ui_common_red1_color;
}
