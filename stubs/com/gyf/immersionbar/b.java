// Stands in for the status-bar library's builder (ImmersionBar): with(activity), transparent status bar, font/fit/navigation options, init.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

public final class b {
    private final Activity activity;
    private boolean transparentStatusBar;
    private boolean transparentNavigationBar;

    private b(Activity activity) {
        this.activity = activity;
    }

    /** with(activity). */
    public static b e0(Activity activity) {
        return new b(activity);
    }

    /** transparentStatusBar(). */
    public b b0() {
        transparentStatusBar = true;
        return this;
    }

    /** statusBarDarkFont(dark). */
    public b X(boolean dark) {
        return this;
    }

    /** fitsSystemWindows(fits). */
    public b j(boolean fits) {
        return this;
    }

    /** navigationBarDarkIcon(dark). */
    public b L(boolean dark) {
        return this;
    }

    /** transparentNavigationBar(). */
    public b a0() {
        transparentNavigationBar = true;
        return this;
    }

    /** init(): applies the bar colours to the window. */
    public void B() {
        Window window = activity.getWindow();
        if (transparentStatusBar) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        if (transparentNavigationBar) {
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
}
