package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Checks of what the app may do in the given context. */
public final class ContextChecks {
    private ContextChecks() {
    }

    // part 11 (pre-join)
    /** Whether the app may not follow phone calls (the phone-state permission is not granted). */
    public static boolean isPhoneStateBlocked(Context context) {
        return context == null || context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app may notify the user (needed to ring in the background). */
    public static boolean isSupported(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
