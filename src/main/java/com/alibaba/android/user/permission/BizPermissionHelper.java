package com.alibaba.android.user.permission;

import android.app.Activity;
import android.content.Context;

import unnamed.PermissionCallback;
import unnamed.PermissionRequester;

/** Permission checks and requests made for a business scene (each scene asks with its own request code). */
public final class BizPermissionHelper {
    private BizPermissionHelper() {
    }

    public enum PermissionScene {
        FRIEND_REC(201);

        final int requestCode;

        PermissionScene(int requestCode) {
            this.requestCode = requestCode;
        }
    }

    public static boolean hasPermissions(Context context, PermissionScene scene, String[] permissions) {
        return PermissionRequester.hasPermissions(context, permissions);
    }

    /** Held permissions grant at once; ones refused for good answer onNeverAsk; others are asked for. */
    public static void requestPermissions(Activity activity, PermissionScene scene, String[] permissions, PermissionCallback callback) {
        if (!PermissionRequester.hasPermissions(activity, permissions)
                && PermissionRequester.isPermanentlyDenied(activity, permissions)) {
            if (callback != null) {
                callback.onNeverAsk();
            }
            return;
        }
        PermissionRequester.requestPermissions(activity, scene.requestCode, permissions, callback);
    }
}
