package com.alibaba.android.teleconf.mozi.utils;

import android.Manifest;
import android.app.Activity;

import unnamed.PermissionCallback2;
import unnamed.PermissionRequester;

/** Checks the camera permission before the camera is opened; the answer, once the user has given it, is whether it is granted. */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public interface PermissionCallback {
        void onPermissionResult(boolean granted);
    }

    public static void check(Activity activity, final PermissionCallback callback) {
        if (callback == null) {
            return;
        }
        if (activity == null) {
            callback.onPermissionResult(false);
            return;
        }
        PermissionRequester.requestPermissions(activity, 0, new String[]{Manifest.permission.CAMERA}, new PermissionCallback2() {
            @Override
            public void grant() {
                callback.onPermissionResult(true);
            }

            @Override
            public void onDenied() {
                callback.onPermissionResult(false);
            }
        });
    }
}
