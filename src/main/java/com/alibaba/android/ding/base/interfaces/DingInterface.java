package com.alibaba.android.ding.base.interfaces;

import android.app.Activity;
import android.os.Bundle;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * What the Ding module offers the rest of the program. This base is used while no Ding
 * implementation is registered in ModuleManager: it opens nothing.
 */
public class DingInterface extends BaseIMPlugin {
    public DingInterface() {
    }

    public DingInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static DingInterface getInstance() {
        return ModuleManager.getInstance().getModule(DingInterface.class);
    }

    public static DingInterface getInterfaceImpl() {
        return getInstance();
    }

    /** Opens a new Ding around what another app shared (system share sheet). */
    public void shareToDing(Activity activity, Bundle extras, String action, String mimeType, int flags) {
    }

    /** Opens the detail of a ding; nothing opens until the ding module is registered. */
    public void navToDingDetail(Activity activity, String dingId) {
    }
}
