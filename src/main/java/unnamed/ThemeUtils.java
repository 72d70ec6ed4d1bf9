package unnamed;

/**
 * The app's look; each member is added by the part whose callers need it.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** Whether the new (v6) screen style is switched on. */
    public static boolean isNewStyle() {
        return FeatureToggles.getInstance().isEnabled("ui_new_style");
    }

    // asr entry
    /** The app's theme name: "dark" while the system is in night mode, else "light". */
    public static String currentTheme() {
        android.content.res.Configuration config = com.alibaba.doraemon.Doraemon.getContext().getResources().getConfiguration();
        return (config.uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES ? "dark" : "light";
    }

    // running top float
    /** As currentTheme. */
    public static String getThemeMode() {
        return currentTheme();
    }
}
