package unnamed;

/**
 * Theme colours of the chat text. Each points at the resource of the same name.
 */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;

    // member list
    /** The theme's colour of the attribute; the colour resource when the theme has none. */
    public static int resolveColor(android.content.Context context, int attr, int fallbackColorRes) {
        return ThemeColorUtils.getAttrColor(context, attr, fallbackColorRes);
    }
}
