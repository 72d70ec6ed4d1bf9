package unnamed;

/**
 * ColorRes: color resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 * Each part adds the fields its files read, under its own part marker.
 */
public final class ColorRes {
    private ColorRes() {
    }
    public static final int ui_common_theme_icon_bg_color = R.color.ui_common_theme_icon_bg_color;
}
