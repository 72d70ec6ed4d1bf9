package com.alibaba.dingtalk.watermark;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import com.alibaba.doraemon.Doraemon;

/**
 * The camera the watermark opens: a plain stand-in for the capture kit. The device is supported
 * when it has a camera; opening asks the device's camera app for a photo.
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

    /** Returns whether a camera app was started. */
    public boolean openCamera(Activity activity, boolean video) {
        if (activity == null) {
            return false;
        }
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
        return true;
    }
}
