package com.alibaba.android.dingtalk.live.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.alibaba.android.dingtalk.videokit.base.IVideoKit;

/** Picks the average color of the frame the player shows. */
public class ColorPickerUtils {

    public interface ColorCallback {
        void onColor(int color);
    }

    /** Calls back with the frame's average color; nothing when there is no laid-out render view. */
    public static void pickDominantColor(IVideoKit videoKit, ColorCallback callback) {
        if (videoKit == null || callback == null) {
            return;
        }
        View view = videoKit.getMediaRenderView();
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return;
        }
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(frame));
        Bitmap one = Bitmap.createScaledBitmap(frame, 1, 1, true);
        int pixel = one.getPixel(0, 0);
        callback.onColor(Color.rgb(Color.red(pixel), Color.green(pixel), Color.blue(pixel)));
    }
}
