package com.alibaba.android.teleconf.operation;

/**
 * Base of the managers of the small floating windows a running call or conference leaves on
 * screen; which kind of window is shown.
 */
public class BaseFloatingManager {
    public enum FloatingType {
        FLOATING_CONF,
        FLOATING_VOIP
    }

    protected FloatingType showing;

    public FloatingType getShowing() {
        return showing;
    }
}
