// Stands in for the video engine's frame grabber: the stand-in player draws no frames, so a still is a blank bitmap of the render view's size (null when the view has no size).
package com.alibaba.android.dingtalk.videokit.base;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.android.dingtalk.videokit.base.snapshot.IVideoSnapshotHelper;

public class VideoSnapshotStandIn implements IVideoSnapshotHelper {
    @Override
    public Bitmap snapshot(IVideoKit videoKit) {
        View view = videoKit == null ? null : videoKit.getMediaRenderView();
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    }

    @Override
    public void release() {
    }
}
