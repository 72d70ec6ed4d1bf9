package unnamed;

/**
 * The app's look; each member is added by the part whose callers need it.
 */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    // part 12
    /** Whether the new (v6) screen style is switched on. */
    public static boolean isNewStyle() {
        return FeatureToggles.getInstance().isEnabled("ui_new_style");
    }
}
