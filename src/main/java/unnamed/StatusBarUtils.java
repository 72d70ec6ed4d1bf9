package unnamed;

import android.app.Activity;

/** The status bar of a page. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Colours the status bar with the colour resource colorRes. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (activity != null) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        }
    }
}
