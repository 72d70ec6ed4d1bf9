package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The app's own version as the package manager tells it.
 */
public final class AppVersionUtils {
    private AppVersionUtils() {
    }

    /** The app's version name; null when the package manager cannot tell it. */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
