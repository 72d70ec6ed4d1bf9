package com.alibaba.android.teleconf.operation;

/**
 * Holds whether the teleconference state has been set up for this process.
 */
public class TeleConfStateHolder {
    private static final TeleConfStateHolder INSTANCE = new TeleConfStateHolder();

    private boolean initialized;

    public static TeleConfStateHolder getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
