package com.alibaba.android.rimet.biz.update;

import android.content.Context;

/**
 * Checks for a newer app version. No update service is reachable from this build, so a check
 * finds none; it records when and from where it ran.
 */
public class UpdateHelper {
    private static final UpdateHelper INSTANCE = new UpdateHelper();

    public static UpdateHelper getInstance() {
        return INSTANCE;
    }

    /** Returns true when a newer version was found. */
    public boolean checkUpdate(Context context, int source, UpdateManager manager) {
        if (manager == null || manager.released) {
            return false;
        }
        manager.prefs().edit()
                .putLong("last_check_time", System.currentTimeMillis())
                .putInt("last_check_source", source)
                .apply();
        return false;
    }
}
