/*
 * Groups the callback types a gesture layer reports to: adjust events (long press, adjust type
 * change, brightness, progress and volume), double taps, and transform changes or resets.
 */
package com.alibaba.android.dingtalk.live.ui.gesture;

import android.view.TextureView;







public class MediaPlayGestureController {
    public static void resetRenderView(TextureView a0) { }
    public enum AdjustType {
    ;
    public static Object kFastBackwardOrForward;
    }

    public interface IAdjustListener {
        void longPress(boolean pressed);
        void onAdjustTypeChanged(MediaPlayGestureController.AdjustType adjustType, MediaPlayGestureController.AdjustType prevType);
        void updateBrightness(int brightness);
        void updateVideoProgress(long position, long duration);
        void updateVolume(int volume);
    }

    public interface IDoubleTapListener {
        /**
         * The returned value says whether the double tap was handled; GestureFrameLayout returns
         * it as its detector's result.
         */
        boolean onDoubleTap();
    }

    public interface ITransformListener {
        void onReset();
        void onTransform();
    }
}
