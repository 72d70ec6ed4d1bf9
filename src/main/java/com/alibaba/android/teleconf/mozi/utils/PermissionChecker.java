package com.alibaba.android.teleconf.mozi.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/** Checks the camera permission before the camera is opened; the answer is whether it is granted. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public interface PermissionCallback {
        void onPermissionResult(boolean granted);
    }

    public static void check(Activity activity, PermissionCallback callback) {
        if (callback == null) {
            return;
        }
        boolean granted = activity != null
                && activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (!granted && activity != null) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
        }
        callback.onPermissionResult(granted);
    }
}
