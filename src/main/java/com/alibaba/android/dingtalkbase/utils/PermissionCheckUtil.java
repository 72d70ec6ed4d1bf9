package com.alibaba.android.dingtalkbase.utils;

/** Permission checks of the app: the answer comes back through a listener. */
public final class PermissionCheckUtil {
    private PermissionCheckUtil() {
    }

    /** Told whether the permissions asked for are granted. */
    public interface OnPermissionCheckListener {
        void onPermissionChecked(boolean granted);
    }
}
