/*
 * Draws a seconds ruler centred on the controller's current time, with the view's width spanning
 * the controller's timeline duration. setController registers the view as a clip listener, and a
 * change of play time or timeline gap only invalidates it; with no controller or a zero width
 * nothing is drawn.
 */
package com.alibaba.dingtalk.dingerimpl.clip.ui.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.dingtalk.dingerimpl.clip.data.OnClipListener;
import com.alibaba.dingtalk.dingerimpl.clip.ui.ClipController;

import java.util.Locale;

/**
 * The time ruler above the wave: a mark and "m:ss" each second at the current zoom, centred on the
 * play position.
 */
public class TimeScaleView extends View implements OnClipListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ClipController controller;

    public TimeScaleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF747677);
        paint.setTextSize(24f);
    }

    public void setController(@NonNull ClipController controller) {
        this.controller = controller;
        controller.addClipListener(this);
    }

    @Override
    public void onClipPlayTimeChanged() {
        invalidate();
    }

    @Override
    public void onTimelineGapTimeUpdate() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (controller == null || getWidth() == 0) {
            return;
        }
        // Pixels per millisecond of audio across the view.
        float pxPerMs = getWidth() / controller.getTimelineDuration();
        // Time at the left edge: width 1000, 0.1 px/ms and current time 30,000 ms give 25,000.
        long start = (long) (controller.getCurrentTime() - getWidth() / 2f / pxPerMs);
        // Starts at the whole second at or below that time, never below 0, and stops after the
        // total duration or past the right edge, so the first mark may sit left of the view.
        for (long t = Math.max(0, start / 1000 * 1000); t <= controller.getTotalDuration(); t += 1000) {
            float x = getWidth() / 2f + (t - controller.getCurrentTime()) * pxPerMs;
            if (x > getWidth()) {
                break;
            }
            canvas.drawLine(x, 0, x, getHeight() / 3f, paint);
            canvas.drawText(String.format(Locale.US, "%d:%02d", t / 60000, t / 1000 % 60), x + 4, getHeight() - 4, paint);
        }
    }
}
