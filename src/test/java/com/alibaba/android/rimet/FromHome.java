package com.alibaba.android.rimet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;

/** Tests' way in: starts the program at its launcher and opens a screen from the home, as an intent does. */
public final class FromHome {
    private FromHome() {
    }

    /** Opens the screen from the home with the intent's extras and returns it, set up. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        Activity home = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        home.startActivity(new Intent(intent).setClass(home, screen));
        return Robolectric.buildActivity(screen, shadowOf(home).getNextStartedActivity()).setup().get();
    }
}
