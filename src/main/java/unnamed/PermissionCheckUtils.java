package unnamed;

import android.Manifest;
import android.content.Context;

/** Whether the app may read the phone contacts. */
public final class PermissionCheckUtils {
    private PermissionCheckUtils() {
    }

    public static boolean hasPermission(Context context) {
        return PermissionRequester.hasPermission(context, Manifest.permission.READ_CONTACTS);
    }
}
