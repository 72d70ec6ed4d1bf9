package com.alibaba.dingtalk.projection;

import android.content.Context;
import android.content.Intent;

import unnamed.ModuleManager;

/**
 * The screen-projection module, looked up in the plugin registry; with no projection module
 * installed it builds no projection screen.
 */
public class FocusInterface {
    public static FocusInterface getInstance() {
        return ModuleManager.getInstance().getInterface(FocusInterface.class);
    }

    /** The intent of the projection screen; null when no projection module is installed. */
    public Intent buildProjectionIntent(Context context) {
        return null;
    }

    /** Hands the projection module the container its screen is shown in; without the module nothing is put there. */
    public void bindContainer(android.widget.FrameLayout container) {
    }
}
