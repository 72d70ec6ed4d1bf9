package unnamed;

/**
 * ThemeIds: resource ids read by their callers; each entry is defined in src/main/res (shared branch).
 */
public final class ThemeIds {
    private ThemeIds() {
    }

    public static final int DtTheme_DTUI_Widget_Dialog_Alert = R.style.DtTheme_DTUI_Widget_Dialog_Alert;
}
