/*
 * Hosts a full-size TimelineView inside a frame and gives it this view's own ClipController, so
 * the timeline and any caller of getController share one controller's state. Wave data arrives
 * through setData and the width through size changes; release is passed straight to the
 * controller.
 */
package com.alibaba.dingtalk.dingerimpl.clip.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.dingtalk.dingerimpl.clip.ui.timeline.TimelineView;

import unnamed.AudioWaveData;

/**
 * The clip area of the clip screen: a timeline over the recording's wave, driven by one
 * ClipController.
 */
public class ClipView extends FrameLayout {
    private final ClipController controller = new ClipController();
    private final TimelineView timelineView;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timelineView = new TimelineView(context);
        addView(timelineView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        timelineView.setController(controller);
    }

    public ClipController getController() {
        return controller;
    }

    public void setData(AudioWaveData data) {
        controller.setAudioWaveData(data);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passed on each resize, since the timeline is laid out to fill the frame and so has this
        // width.
        controller.setTimelineWidth(w);
    }

    public void release() {
        controller.release();
    }
}
