// Stands in for the app framework's (com.alibaba.doraemon) media permission helper: which permissions saving or reading pictures needs on this Android version.
package com.alibaba.doraemon.utils;

import android.Manifest;
import android.os.Build;

public final class MediaPermissionUtils {
    private MediaPermissionUtils() {
    }

    /** Saving a picture needs storage write access before Android 10; later the app's own media needs none. */
    public static String[] getWriteImagePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[0];
    }
}
