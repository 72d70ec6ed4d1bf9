package com.alibaba.dingtalk.watermark;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.alibaba.doraemon.Doraemon;

/**
 * The camera the watermark opens: a plain stand-in for the capture kit. The device is supported
 * when it has a camera; opening shows the kit's camera page (TaoPaiCameraActivity).
 */
public final class TaoPaiManager {
    private static final TaoPaiManager INSTANCE = new TaoPaiManager();
    /** Request code of the photo asked for. */
    public static final int REQUEST_CAPTURE = 1040;

    private TaoPaiManager() {
    }

    public static TaoPaiManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupported() {
        return Doraemon.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /** Returns whether the camera is open: its page is started, or the caller is already it. */
    public boolean openCamera(Activity activity, boolean video) {
        if (activity == null) {
            return false;
        }
        if (!(activity instanceof TaoPaiCameraActivity)) {
            activity.startActivityForResult(new Intent(activity, TaoPaiCameraActivity.class), REQUEST_CAPTURE);
        }
        return true;
    }
}
