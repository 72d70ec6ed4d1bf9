package com.alibaba.android.rimet.launch;

/**
 * Whether the app is still starting (until the home has been shown).
 */
public class LaunchMonitor {
    private static final LaunchMonitor INSTANCE = new LaunchMonitor();
    public volatile boolean launching = true;

    public static LaunchMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isLaunching() {
        return launching;
    }

}
