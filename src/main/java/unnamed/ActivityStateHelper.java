package unnamed;
import android.content.Intent;
import android.view.View;
import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;

import android.view.MenuItem;

/** Menu state helpers; the item may not exist yet before the menu is created. */
public final class ActivityStateHelper {
    public static int getStatusBarHeight(ReplayActivity a0) { return 0; }
    public static boolean isLandscape(ReplayActivity a0) { return false; }
    public static int o(ReplayActivity a0) { return 0; }
    public static String formatDuration(int a0) { return null; }
    public static boolean isCompactMode(ReplayActivity a0) { return false; }
    public static boolean isTablet(ReplayActivity a0) { return false; }
    public static boolean isTabletDevice(ReplayActivity a0) { return false; }
    public static void applyImmersive(ReplayActivity a0) { }
    public static String formatTime(int a0) { return null; }
    public static int getScreenOrientation(ReplayActivity a0) { return 0; }
    public static void handleLockClick(View a0) { }
    public static void recordClick(View a0) { }
    public static void recordIntent(Intent a0) { }
    public static void refreshBarrage(ReplayActivity a0) { }
    private ActivityStateHelper() {
    }

    public static void setMenuItemEnabled(MenuItem item, boolean enabled) {
        if (item != null) {
            item.setEnabled(enabled);
        }
    }
}
