/*
 * Turns touches on the frame into tap callbacks. onTouchEvent passes each event to a
 * GestureDetector, whose listener sends a confirmed single tap to the click listener and a double
 * tap to the double-tap listener. handleTouchEvent decides whether the detector sees events at
 * all. gesturesEnabled gates only the double tap, so single taps still arrive while gestures are
 * off. The adjust listener and the video kit are only stored. resetGestureTransform tells the
 * transform listener about a reset only when the transformed flag is set.
 */
package com.alibaba.android.dingtalk.live.ui.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalk.videokit.base.IVideoKit;

/**
 * Frame around the video: a confirmed single tap goes to the tap listener, a double tap to the
 * double-tap listener. Nothing is handled while touch handling or gestures are disabled.
 */
public class GestureFrameLayout extends FrameLayout implements IGestureLayout {

    private View.OnClickListener singleTapListener;
    private MediaPlayGestureController.IDoubleTapListener doubleTapListener;
    private MediaPlayGestureController.IAdjustListener adjustListener;
    private MediaPlayGestureController.ITransformListener transformListener;
    private IVideoKit videoKit;
    private boolean handleTouchEvent = true;
    private boolean gesturesEnabled = true;
    private boolean transformed;
    private final GestureDetector detector;

    public GestureFrameLayout(Context context) {
        this(context, null);
    }

    public GestureFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes the view consume ACTION_DOWN, so it goes on to receive the
                // rest of the sequence; without that no tap or double tap could be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This runs whatever gesturesEnabled says, and the tap is consumed even when no
                // listener is set.
                if (singleTapListener != null) {
                    singleTapListener.onClick(GestureFrameLayout.this);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The double tap counts as handled only when gestures are enabled, a listener is
                // set and that listener returns true; otherwise the detector reports false.
                return gesturesEnabled && doubleTapListener != null && doubleTapListener.onDoubleTap();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch handling off the detector is never fed, so no tap callbacks fire and the
        // plain FrameLayout behaviour applies.
        if (!handleTouchEvent) {
            return super.onTouchEvent(event);
        }
        // The detector runs first, and super.onTouchEvent is reached only when it returns false;
        // because onDown returns true, ACTION_DOWN is always consumed here.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    public void setEnableHandleTouchEvent(boolean enable) {
        handleTouchEvent = enable;
    }

    @Override
    public void setEnableGestures(boolean enable) {
        gesturesEnabled = enable;
    }

    @Override
    public boolean handlingGesture() {
        return false;
    }

    @Override
    public void resetGesture() {
    }

    @Override
    public void resetGestureTransform() {
        // The flag is cleared before the listener is told, so a second call in a row does nothing
        // and onReset fires at most once per transform.
        if (transformed) {
            transformed = false;
            if (transformListener != null) {
                transformListener.onReset();
            }
        }
    }

    @Override
    public void setSingleTapConfirmed(View.OnClickListener listener) {
        singleTapListener = listener;
    }

    @Override
    public void setDoubleTapListener(MediaPlayGestureController.IDoubleTapListener listener) {
        doubleTapListener = listener;
    }

    @Override
    public void setAdjustListener(MediaPlayGestureController.IAdjustListener listener) {
        adjustListener = listener;
    }

    @Override
    public void setTransformListener(MediaPlayGestureController.ITransformListener listener) {
        transformListener = listener;
    }

    @Override
    public void setVideoKit(IVideoKit videoKit) {
        this.videoKit = videoKit;
    }
}
