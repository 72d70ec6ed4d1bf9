/*
 * Turns raw touch events on the timeline into one-finger drag and two-finger pinch callbacks on an
 * OnScaleListener. handleTouch is the only entry point: finger down starts a drag, single-pointer
 * moves report horizontal shifts, two-pointer moves go to handleScale, and finger up or cancel
 * ends everything. It works only while a controller is set and in Normal clip state. Its return
 * value tells the host view whether to consume the event.
 */
package com.alibaba.dingtalk.dingerimpl.clip.ui.timeline;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.alibaba.dingtalk.dingerimpl.clip.data.ClipState;
import com.alibaba.dingtalk.dingerimpl.clip.ui.ClipController;

import unnamed.ActivityUtils;

public class TouchScaleHandler {
    public ClipController controller;

    public interface OnScaleListener {

        void onTimelineScaleStart();

        /**
         * 缩放
         *
         * @param distance      两指距离的像素变化值
         * @param distanceRatio 变化值相对上一次两指距离的比例
         */
        void onTimelineScaling(int distance, float distanceRatio);

        /**
         * 手指按下移动轨道（拖动）
         */
        void onTimelineDragStart();

        /**
         * @param dragDistance 当前MOVE事件与上一次回调位置的dx
         */
        void onTimelineDragging(float dragDistance);

        /**
         * 手指按下移动轨道结束（拖动）
         */
        void onTimelineDragEnd();
    }

    /**
     * dragging lasts from finger down to finger up; scaling starts once two fingers are at least
     * scaleThreshold apart and lasts until reset.
     */
    public boolean dragging = false;
    public boolean scaling;
    public OnScaleListener listener;
    public final int scaleThreshold;
    /**
     * Pointer distance when scaling began; 0 means no baseline yet.
     */
    public float lastDistance;
    public final int dragThreshold;
    /**
     * x of the last reported drag position, not of the last event.
     */
    public float lastX = 0;
    public int activePointerId;
    /**
     * Minimum time in ms between two onTimelineScaling calls.
     */
    public final int scaleIntervalMs = 66;
    public long lastScaleTime = 0;

    public TouchScaleHandler(
            @NonNull Context context, @NonNull OnScaleListener listener) {
        this.listener = listener;
        scaleThreshold = ActivityUtils.dp2px(context, 50.0F);
        dragThreshold = ActivityUtils.dp2px(context, 2.0F);
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isScaling() {
        return scaling;
    }

    public boolean handleTouch(@NonNull MotionEvent event) {

        // Returns false for every event while the controller is missing or not in Normal state,
        // and changes no drag state.
        if (isControllerUnavailable()) {
            return false;
        }

        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 重置缩放状态
                reset();
                // 记录Pointer ID
                activePointerId = event.getPointerId(0);
                dragging = true;
                lastX = x;
                listener.onTimelineDragStart();
                break;

            // After a pinch, scaling stays true until up or cancel, so one remaining finger does
            // not drag.
            case MotionEvent.ACTION_MOVE:
                // 不处于缩放状态 并且有且只有一根手指按住屏幕
                if (!isScaling() && event.getPointerCount() == 1) {
                    // Ignores the move unless the remaining finger is the one that went down.
                    if (event.getPointerId(0) == activePointerId) {
                        float dx = x - lastX;
                        // lastX moves only when a shift is reported, so small moves add up; with a
                        // 4 px threshold, three 2 px moves report 6 px on the third.
                        if (Math.abs(dx) > dragThreshold) {
                            listener.onTimelineDragging(dx);
                            lastX = x;
                        }
                    }
                } else if (event.getPointerCount() == 2) {
                    // 有且只有两根手指按住屏幕
                    handleScale(event);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                reset();
                listener.onTimelineDragEnd();
                break;
        }

        // The host consumes the event while a drag or pinch is active.
        return isDragging() || isScaling();
    }

    /**
     * Leaves dragging unchanged; handleTouch sets and clears that flag itself.
     */
    public void reset() {
        lastDistance = 0;
        lastScaleTime = 0;
        scaling = false;
    }

    public final boolean isControllerUnavailable() {
        return controller == null || controller.getClipState() != ClipState.Normal;
    }

    public void handleScale(MotionEvent event) {
        int currentDistance = getPointerDistance(event);
        // 按下的两根手指的距离要达到阈值才认为要进入缩放状态
        if (!scaling && currentDistance >= scaleThreshold) {
            scaling = true;
        }
        if (!scaling) {
            return;
        }

        // The first scaling move only records the baseline and announces the start.
        if (lastDistance == 0) {
            lastDistance = currentDistance;
            if (listener != null) {
                listener.onTimelineScaleStart();
            }
            return;
        }

        // lastDistance is not updated after a report, so values are measured from the baseline:
        // 200 px at start and 260 px now gives 60 and 0.3.
        if (lastDistance != currentDistance) {
            int distance = (int) (currentDistance - lastDistance);
            float distanceRatio = 1.0f * distance / lastDistance;
            long now = SystemClock.elapsedRealtime();
            // After reset lastScaleTime is 0, so the first report goes through unthrottled.
            if (now - lastScaleTime < scaleIntervalMs) {
                // 响应太快了
                return;
            }

            if (listener != null) {
                listener.onTimelineScaling(distance, distanceRatio);
            }
            lastScaleTime = now;
        }
    }

    public void setController(ClipController controller) {
        this.controller = controller;
    }

    public final int getPointerDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        // Straight-line distance between pointers 0 and 1, truncated to whole pixels.
        return (int) Math.sqrt(dx * dx + dy * dy);
    }
}
