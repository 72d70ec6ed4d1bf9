package unnamed;

/**
 * Colours the conference screens read; each is defined in src/main/res.
 */
public final class ColorResources {
    private ColorResources() {
    }

    public static final int ui_common_level4_base_color = R.color.ui_common_level4_base_color;
    public static final int ui_theme_primary1_color = R.color.ui_theme_primary1_color;

    // asr entry
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;

    // create page
    public static final int ui_common_bg_color = R.color.ui_common_bg_color;
    public static final int tele_ui_member_item_bg_color = R.color.tele_ui_member_item_bg_color;
}
