package com.dingtalk.mzwa.interfaces;

import android.content.Context;

import com.dingtalk.mzwa.manager.MzwaAnnotationManager;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * The screen-annotation plugin. This base offers no annotation surface until the implementation is
 * registered in ModuleManager.
 */
public class MzwaInterface extends BaseIMPlugin {

    public MzwaInterface() {
    }

    public MzwaInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static MzwaInterface getInstance() {
        return ModuleManager.getInstance().getModule(MzwaInterface.class);
    }

    public MzwaViewInterface createMzwaView(Context context) {
        return null;
    }

    public MzwaAnnotationManager getAnnotationManager() {
        return null;
    }

    public void registerPushHandler() {
    }
}
