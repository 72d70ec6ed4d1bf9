package com.alibaba.android.teleconf.operation;

/**
 * Shows the floating window of the running teleconference.
 */
public class TeleFloatingConfManager extends BaseFloatingManager {
    private static final TeleFloatingConfManager INSTANCE = new TeleFloatingConfManager();

    public static TeleFloatingConfManager getInstance() {
        return INSTANCE;
    }

    public void showFloatingWindow(FloatingType type) {
        showing = type;
    }

    public void showFloating(FloatingType type) {
        showFloatingWindow(type);
    }

}
