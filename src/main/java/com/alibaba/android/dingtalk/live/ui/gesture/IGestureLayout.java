/*
 * Lets the player drive a gesture view without knowing its class. addView and setLayoutParams let
 * it be placed like any ViewGroup, and the enable switches and reset calls control its handling.
 * The setters hand over the listeners and the video kit. GestureFrameLayout meets addView and
 * setLayoutParams through FrameLayout's own methods.
 */
package com.alibaba.android.dingtalk.live.ui.gesture;

import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.dingtalk.videokit.base.IVideoKit;

/** The player's gesture layer: taps, double taps, adjust (seek/volume/brightness) and zoom. */
public interface IGestureLayout {

    void addView(View child, int index, ViewGroup.LayoutParams params);

    void setLayoutParams(ViewGroup.LayoutParams params);

    void setEnableHandleTouchEvent(boolean enable);

    void setEnableGestures(boolean enable);

    boolean handlingGesture();

    void resetGesture();

    void resetGestureTransform();

    void setSingleTapConfirmed(View.OnClickListener listener);

    void setDoubleTapListener(MediaPlayGestureController.IDoubleTapListener listener);

    void setAdjustListener(MediaPlayGestureController.IAdjustListener listener);

    void setTransformListener(MediaPlayGestureController.ITransformListener listener);

    void setVideoKit(IVideoKit videoKit);
}
