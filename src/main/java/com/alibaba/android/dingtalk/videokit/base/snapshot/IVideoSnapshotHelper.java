package com.alibaba.android.dingtalk.videokit.base.snapshot;

import android.graphics.Bitmap;

import com.alibaba.android.dingtalk.videokit.base.IVideoKit;

/** Takes a still of the frame a video kit shows. */
public interface IVideoSnapshotHelper {
    Bitmap snapshot(IVideoKit videoKit);
    void release();
}
