/*
 * Static int constants that copy R.color ids, one for each colour these screens look up. The class
 * is never instantiated, because its constructor is private. Each value is a resource id that must
 * be resolved through the app's resources before use. It is not a colour itself.
 */
package unnamed;

/**
 * Colours of the contact/login screens.
 */
public final class ColorRes2 {
    private ColorRes2() {
    }

    public static final int swipe_refresh_color1 = R.color.swipe_refresh_color1;
    public static final int swipe_refresh_color2 = R.color.swipe_refresh_color2;
    public static final int ui_common_alert_bg_color = R.color.ui_common_alert_bg_color;
    public static final int ui_common_red1_color = R.color.ui_common_red1_color;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    public static final int ui_common_level3_base_color = R.color.ui_common_level3_base_color;
    public static final int uidic_global_color_6_5 = R.color.uidic_global_color_6_5;
    public static final int C2 = R.color.C2;
    /**
     * ui_common_fg_color, ui_common_level1_base_color and ui_common_bg_color repeat fields of
     * ColorRes and ColorIds with identical ids, so they resolve to the same colours.
     */
    public static final int ui_common_fg_color = R.color.ui_common_fg_color;
    public static final int ui_common_bg_color = R.color.ui_common_bg_color;
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    public static final int ui_common_fg_z1_color = R.color.ui_common_fg_z1_color;
    public static final int line_white_bg = R.color.line_white_bg;
    public static final int uidic_global_color_6_2 = R.color.uidic_global_color_6_2;
    public static final int line_area_top_color_white = R.color.line_area_top_color_white;
    public static final int line_area_down_color_white = R.color.line_area_down_color_white;
    public static final int pure_white = R.color.pure_white;
    public static final int commerce_DingTalkExclusive_color = R.color.commerce_DingTalkExclusive_color;
    public static final int commerce_DingTalkSpecific_color = R.color.commerce_DingTalkSpecific_color;
    public static final int commerce_DingTalkStartup_color = R.color.commerce_DingTalkStartup_color;
    public static final int ui_common_blue1_07_color = R.color.ui_common_blue1_07_color;
    public static final int ui_common_green1_07_color = R.color.ui_common_green1_07_color;
    public static final int ui_common_green1_color = R.color.ui_common_green1_color;
    public static final int ui_common_orange1_color = R.color.ui_common_orange1_color;

    /**
     * This is a separate id from ui_common_bg_color. The class only holds ids, so choosing between
     * the two is left to the caller.
     */
    public static final int ui_common_bg_color_dark = R.color.ui_common_bg_color_dark;
    public static final int ui_common_white1_color = R.color.ui_common_white1_color;
    public static final int ui_common_yellow1_color = R.color.ui_common_yellow1_color;
}
