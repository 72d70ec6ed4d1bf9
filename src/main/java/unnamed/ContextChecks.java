package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Checks of what the app may do in the given context. */
public final class ContextChecks {
    private ContextChecks() {
    }

    /** Whether the app may notify the user (needed to ring in the background). */
    public static boolean isSupported(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
