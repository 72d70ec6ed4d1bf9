package unnamed;

import android.content.res.Configuration;

/** Whether the app shows its wide (tablet or unfolded) layout: 600 dp or wider. */
public final class LayoutUtils {
    private static volatile boolean wide;

    private LayoutUtils() {
    }

    /** Re-reads the screen width. */
    public static void refresh() {
        Configuration config = ContextUtils.getAppContext().getResources().getConfiguration();
        wide = config.screenWidthDp >= 600;
    }

    public static boolean isWideLayout() {
        return wide;
    }
}
