package com.alibaba.android.rimet.biz.update;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app-update state of one caller (source 1 is the home): how often the app was launched and
 * when an update was last checked, kept in preferences.
 */
public class UpdateManager {
    public static final String PREFS = "app_update";
    public final Context context;
    public final int source;
    public boolean released;

    public UpdateManager(Context context, int source) {
        this.context = context.getApplicationContext();
        this.source = source;
    }

    public SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void trackDingTalkLaunched() {
        prefs().edit().putInt("launch_count", getLaunchCount() + 1).apply();
    }

    public int getLaunchCount() {
        return prefs().getInt("launch_count", 0);
    }

    public void release() {
        released = true;
    }
}
