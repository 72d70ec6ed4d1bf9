package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** Checks of what the app may do in the given context. */
public final class ContextChecks {
    private ContextChecks() {
    }

    // pre-join
    /** Whether the app may not follow phone calls (the phone-state permission is not granted). */
    public static boolean isPhoneStateBlocked(Context context) {
        return context == null || context.checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE) != android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the app may notify the user (needed to ring in the background). */
    public static boolean isSupported(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    // flash home
    /**
     * Whether the app may read the user's audio and video (Android 13 and later): answers at once;
     * when not granted, the user is asked, and the listener hears false.
     */
    public static void checkMediaPermission(android.app.Activity activity,
            com.alibaba.android.dingtalkbase.utils.PermissionCheckUtil.OnPermissionCheckListener listener) {
        check(activity, new String[]{"android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO"}, listener);
    }

    /** The same for the shared storage (before Android 13). */
    public static void checkStoragePermission(android.app.Activity activity,
            com.alibaba.android.dingtalkbase.utils.PermissionCheckUtil.OnPermissionCheckListener listener) {
        check(activity, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, listener);
    }

    private static void check(android.app.Activity activity, String[] permissions,
            com.alibaba.android.dingtalkbase.utils.PermissionCheckUtil.OnPermissionCheckListener listener) {
        if (activity == null) {
            return;
        }
        boolean granted = true;
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission)
                    != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!granted) {
            androidx.core.app.ActivityCompat.requestPermissions(activity, permissions, 0);
        }
        if (listener != null) {
            listener.onPermissionChecked(granted);
        }
    }
}
