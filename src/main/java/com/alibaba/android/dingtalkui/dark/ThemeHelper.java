package com.alibaba.android.dingtalkui.dark;

import android.content.res.Configuration;

import com.alibaba.doraemon.Doraemon;

/**
 * Whether the app shows its dark theme: it follows the system's night mode.
 */
public class ThemeHelper {

    public static boolean isDarkMode() {
        if (Doraemon.getContext() == null) {
            return false;
        }
        int night = Doraemon.getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The same answer, under the name the flash home asks it by. */
    public static boolean isDarkTheme() {
        return isDarkMode();
    }
}
