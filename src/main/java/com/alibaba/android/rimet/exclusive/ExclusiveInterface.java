package com.alibaba.android.rimet.exclusive;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * The plugin of the dedicated (exclusive) edition, which has its own update channel. This base
 * is the standard edition: no dedicated update checks, no silent time.
 */
public class ExclusiveInterface extends BaseIMPlugin {

    public ExclusiveInterface() {
    }

    public ExclusiveInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static ExclusiveInterface getInstance() {
        return ModuleManager.getInstance().getInterface(ExclusiveInterface.class);
    }

    public boolean isEmasUpdateEnabled() {
        return false;
    }

    public void checkEmasUpdate() {
    }

    public boolean isForegroundUpdateEnabled() {
        return false;
    }

    public boolean isOutOfSilentTime() {
        return true;
    }

    public void checkForegroundUpdate() {
    }
}
