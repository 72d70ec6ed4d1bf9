package com.alibaba.android.rimet.tools;

import android.content.Context;

import java.io.File;

import unnamed.HolmesFileUtils;
import unnamed.HolmesUploadParams;
import unnamed.HolmesUploader;

/**
 * After login: when a forced upload of the last week's holmes logs was asked for (its marker file
 * exists), uploads them and clears the request.
 */
public class HolmesForceUploader {
    public final Context context;

    public HolmesForceUploader(Context context) {
        this.context = context;
    }

    public void upload() {
        File marker = HolmesFileUtils.getFile(context, "holmesForceUpload");
        if (!marker.exists()) {
            return;
        }
        HolmesUploadParams params = new HolmesUploadParams();
        params.type = "holmes";
        long now = System.currentTimeMillis();
        HolmesUploader.upload(params, now - 604_800_000L, now, result -> HolmesFileUtils.checkPending(marker));
    }
}
