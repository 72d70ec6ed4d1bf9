/*
 * Static helpers that read an activity's resources, configuration or window on each call, and
 * format play times. The only state kept between calls is lastIntent, which each recordIntent call
 * overwrites.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;

import android.view.MenuItem;

import java.util.Locale;

/** Menu state helpers; the item may not exist yet before the menu is created. */
public final class ActivityStateHelper {
    // state of the live replay page
    private static Intent lastIntent;

    /** Height of the status bar in px (0 when the system defines none). */
    public static int getStatusBarHeight(Activity activity) {
        // getIdentifier returns 0 when the platform defines no such dimen, so 0 is returned then.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isLandscape(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static int getScreenOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }

    public static boolean isTablet(Activity activity) {
        // smallestScreenWidthDp is the shorter screen side, so the result does not change with
        // rotation.
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTabletDevice(Activity activity) {
        return isTablet(activity);
    }

    public static boolean isCompactMode(Activity activity) {
        // True only for a non-tablet in portrait. A tablet, or any landscape screen, gives false.
        return !isTablet(activity) && !isLandscape(activity);
    }

    /** mm:ss, or h:mm:ss from an hour on, of a time in ms. */
    public static String formatTime(int ms) {
        // Negative times clamp to 0 ("00:00"). For example, 3,725,000 ms is 3725 s, so h=1, m=2,
        // s=5 gives "1:02:05". 65,000 ms gives "01:05".
        long seconds = Math.max(0, ms) / 1000L;
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    public static String formatDuration(int ms) {
        return formatTime(ms);
    }

    public static void applyImmersive(Activity activity) {
        // LAYOUT_FULLSCREEN lets the content draw under the status bar. LAYOUT_STABLE keeps the
        // insets the same when system bars hide or show.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void recordIntent(Intent intent) {
        // Held in a static field until the next call replaces it.
        lastIntent = intent;
    }

    public static void recordClick(View view) {
    }

    public static void handleLockClick(View view) {
    }

    public static void refreshBarrage(Activity activity) {
    }

    private ActivityStateHelper() {
    }

    public static void setMenuItemEnabled(MenuItem item, boolean enabled) {
        if (item != null) {
            item.setEnabled(enabled);
        }
    }
}
