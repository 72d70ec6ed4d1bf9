/*
 * Hosts the clip timeline: it inflates a layout holding a time scale, the audio waveform and a
 * clip state view, and routes touch input through a TouchScaleHandler. setController hands one
 * controller to this view, the handler and all three children, so they share one source of time,
 * zoom and audio data. Until setController is called, the handler rejects every touch. Gestures
 * come back through scaleListener, which turns pinches into controller.scaleTimeline calls and
 * horizontal drags into seeks plus drag events for other listeners.
 */
package com.alibaba.dingtalk.dingerimpl.clip.ui.timeline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingtalk.dingerimpl.clip.data.ClipState;
import com.alibaba.dingtalk.dingerimpl.clip.data.DragState;
import com.alibaba.dingtalk.dingerimpl.clip.data.EventSource;
import com.alibaba.dingtalk.dingerimpl.clip.data.OnClipListener;
import com.alibaba.dingtalk.dingerimpl.clip.ui.ClipController;

import unnamed.ClipListenerDispatcher;
import unnamed.LayoutRes;
import unnamed.ScaleListenerDefaults;
import unnamed.ViewIdRes;

public class TimelineView extends FrameLayout implements OnClipListener {

    public TimeScaleView timeScaleView;
    public TimelineAudioWaveView audioWaveView;
    public ClipStateView clipStateView;
    public TouchScaleHandler touchScaleHandler;
    public ClipController controller;

    public TimelineView(@NonNull Context context) {
        this(context, null);
    }

    public TimelineView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, LayoutRes.view_dinger_clip_timeline, this);
        // scaleListener is a field initializer, which Java runs before this constructor body, so
        // it is already set here even though it is declared further down.
        touchScaleHandler = new TouchScaleHandler(context, scaleListener);
        // These ids must exist in view_dinger_clip_timeline; otherwise findViewById yields null
        // and setController would throw on the child calls.
        timeScaleView = findViewById(ViewIdRes.timeline_scale_view);
        audioWaveView = findViewById(ViewIdRes.v_timeline_audio_wave_view);
        clipStateView = findViewById(ViewIdRes.v_clip_state);
    }

    /**
     * Consumes the event while the handler reports a drag or pinch in progress; otherwise falls
     * back to FrameLayout handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 当前处于拖动或者缩放时，要拦截触摸事件
        if (event != null && touchScaleHandler.handleTouch(event)) {
            // Only on the first touch does it ask the parent not to intercept, so a scrolling
            // parent cannot take over the rest of the gesture.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                // 如果得到了事件，父元素不能再拦截后续事件
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Must be called after construction; the handler's controller stays null until then, so all
     * touches are refused.
     */
    public void setController(@NonNull ClipController controller) {
        this.controller = controller;
        controller.addClipListener(this);
        touchScaleHandler.setController(controller);
        timeScaleView.setController(controller);
        audioWaveView.setController(controller);
        clipStateView.setController(controller);
    }

    /**
     * Each callback first passes itself to ScaleListenerDefaults, then acts on the controller.
     */
    public final TouchScaleHandler.OnScaleListener scaleListener =
            new TouchScaleHandler.OnScaleListener() {
                @Override
                public void onTimelineScaleStart() {
                    ScaleListenerDefaults.onTimelineScaleStart(this);
                }

                @Override
                public void onTimelineScaling(int distance, float distanceRatio) {
                    ScaleListenerDefaults.onTimelineScaling(this, distance, distanceRatio);
                    // Zooming is skipped until audio data is loaded.
                    if (controller == null
                            || controller.getAudioWaveData() == null) {
                        return;
                    }
                    controller.scaleTimeline(distance, distanceRatio);
                }

                @Override
                public void onTimelineDragStart() {
                    ScaleListenerDefaults.onTimelineDragStart(this);
                    // The handler fires this on finger down, so other listeners hear of a timeline
                    // drag before any movement.
                    if (controller != null) {
                        controller.dispatchDragEvent(
                                EventSource.DragTimeline,
                                DragState.DragStart);
                    }
                }

                @Override
                public void onTimelineDragging(float dx) {
                    ScaleListenerDefaults.onTimelineDragging(this, dx);
                    if (controller == null
                            || controller.getAudioWaveData() == null) {
                        return;
                    }
                    // Converts the finger shift to time at ms per pixel and moves against it; with
                    // a 300 px timeline covering 3000 ms, a 20 px drag to the right seeks 200 ms
                    // earlier.
                    long totalTime = controller.getAudioWaveData().getDuration();
                    int frameRate = controller.getTimelineWidth();
                    float timeWidthMs = controller.getTimelineDuration();
                    long seekTo = controller.getCurrentTime()
                            - (long) (timeWidthMs * 1.0f / frameRate * dx);
                    // Clamps the target to the range 0 through the audio duration before seeking.
                    if (seekTo < 0) {
                        seekTo = 0;
                    } else if (seekTo > totalTime) {
                        seekTo = totalTime;
                    }
                    controller.seekTo(seekTo);
                    if (controller != null) {
                        controller.dispatchDragEvent(
                                EventSource.DragTimeline, DragState.Dragging);
                    }
                }

                @Override
                public void onTimelineDragEnd() {
                    ScaleListenerDefaults.onTimelineDragEnd(this);
                    // Reached from both finger up and cancel, so a cancelled gesture also reports
                    // DragEnd.
                    if (controller != null) {
                        controller.dispatchDragEvent(
                                EventSource.DragTimeline, DragState.DragEnd);
                    }
                }
            };

    /**
     * Clip state and audio updates are handled by the child views, which registered their own
     * listeners.
     */
    @Override
    public void onClipStateChanged(@NonNull ClipState state) {}

    @Override
    public void onClipPlayTimeChanged() {
        // Delegated to ClipListenerDispatcher, like the other non-empty callbacks below.
        ClipListenerDispatcher.onClipPlayTimeChanged(this);
    }

    @Override
    public void onClipRangeChanged() {}

    @Override
    public void onTimelineGapTimeUpdate() {
        ClipListenerDispatcher.onTimelineGapTimeUpdate(this);
    }

    @Override
    public void onAudioDataUpdate() {

    }

    @Override
    public void onClipBarDragEvent(EventSource source, DragState state) {
        ClipListenerDispatcher.onClipBarDragEvent(this, source, state);
    }

    @Override
    public void onAiClipProgress(int index, int progress) {
        ClipListenerDispatcher.onAiClipProgress(this, index, progress);
    }

    @Override
    public void onDestroy() {}
}
