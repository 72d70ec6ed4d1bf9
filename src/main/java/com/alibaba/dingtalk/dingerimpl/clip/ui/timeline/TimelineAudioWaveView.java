/*
 * Draws the loaded audio waveform as evenly spaced vertical bars, placed so that the controller's
 * current play time sits on the view's horizontal centre. As play time changes, the waveform
 * scrolls past that midline. The controller supplies the time, the timeline width and duration,
 * and the wave samples. The view registers itself as a listener and redraws on play-time,
 * audio-data and gap-time updates. updatePaint rebuilds the paint when the size or clip state
 * changes, because the gradient spans the current height. Nothing is drawn until setController has
 * been called and the view has a non-zero size.
 */
package com.alibaba.dingtalk.dingerimpl.clip.ui.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.dingtalk.dingerimpl.clip.data.ClipState;
import com.alibaba.dingtalk.dingerimpl.clip.data.DragState;
import com.alibaba.dingtalk.dingerimpl.clip.data.EventSource;
import com.alibaba.dingtalk.dingerimpl.clip.data.OnClipListener;
import com.alibaba.dingtalk.dingerimpl.clip.ui.ClipController;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AudioWaveData;
import unnamed.ClipListenerDispatcher;
import unnamed.ColorRes;

public class TimelineAudioWaveView extends View implements OnClipListener {
    /**
     * Set only through setController; while it is null, both updatePaint and drawWave return
     * early.
     */
    public ClipController controller;
    public final int[] gradientColors =
        new int[] {
            ContextCompat.getColor(
                getContext(), ColorRes.dinger_ai_gradient_color_start),
            ContextCompat.getColor(
                getContext(), ColorRes.dinger_ai_gradient_color_center),
            ContextCompat.getColor(
                getContext(), ColorRes.dinger_ai_gradient_color_end)
        };
    // 波形柱宽度
    public final int barWidth = ActivityUtils.dp2px(getContext(), 1.0F);
    // 波形柱间隔
    public final int barGap = ActivityUtils.dp2px(getContext(), 2.0F);
    @NonNull
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Tallest bar in pixels, set in onSizeChanged and zero before the first non-zero size.
     */
    public int maxWaveHeight;

    public TimelineAudioWaveView(Context context) {
        this(context, null);
    }

    public TimelineAudioWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimelineAudioWaveView(
        Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke style with round caps and a stroke width of barWidth makes each drawLine call a
        // rounded vertical bar one bar wide.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(barWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setController(@NonNull ClipController controller) {
        this.controller = controller;
        controller.addClipListener(this);
    }

    /**
     * Needs a measured height because the gradient runs from y 0 to the view height; onSizeChanged
     * and onClipStateChanged call this again.
     */
    public final void updatePaint() {
        if (getHeight() == 0 || controller == null) {
            return;
        }
        if (controller.getClipState() == ClipState.Normal) {
            paint.setColor(Color.GRAY);
            LinearGradient gradient =
                new LinearGradient(
                    0,
                    0,
                    0,
                    getHeight(),
                    gradientColors,
                    null,
                    Shader.TileMode.CLAMP);
            // In Normal state the shader supplies the bar colours from gradientColors, top to
            // bottom, instead of the gray set above.
            paint.setShader(gradient);
        } else {
            paint.setColor(
                ContextCompat.getColor(
                    getContext(), ColorRes.ui_common_level4_base_color));
            paint.setShader(null);
        }
    }

    /**
     * waves holds one value per sample. Each drawn bar uses every breakCount-th sample, and bars
     * are placed so the sample at the current time falls on the centre.
     */
    public final void drawWave(Canvas canvas, List<Integer> waves) {
        if (controller == null
            || controller.getAudioWaveData() == null
            || getWidth() == 0) {
            return;
        }
        int center = getWidth() / 2;
        long current = controller.getCurrentTime();
        int frameRate = controller.getTimelineWidth();
        float timeWidthMs = controller.getTimelineDuration(); // 当前时间轴宽度对应的时长单位ms

        // Milliseconds per pixel and pixels per millisecond at the current zoom; for example, a
        // 300 px timeline covering 3000 ms gives 10 ms per px and 0.1 px per ms.
        float timeToPx = timeWidthMs * 1.0f / frameRate;
        float pxToTime = frameRate * 1.0f / timeWidthMs;
        // One bar plus its gap is the step between bar positions, and frameTime is that step
        // expressed as time.
        int pixelWidth = barWidth + barGap;
        long frameTime =
            controller.widthToTime(pixelWidth); // 一个波形柱宽度对应的时长
        controller.getTimelineDuration();
        long totalTimeMs = controller.getAudioWaveData().getDuration();
        // Number of bars the whole audio spans, e.g. 9000 ms at 90 ms per bar gives 100 bars; zero
        // would make the division below fail, so drawing stops.
        long totalPixel = totalTimeMs / frameTime;
        if (totalPixel == 0) {
            return;
        }
        //  采样点间隔
        int breakCount =
            (int) (controller.getAudioWaveData().getWaveData().size() / totalPixel);
        // Samples per bar, at least 1: 500 samples over 100 bars gives 5, and with fewer samples
        // than bars every sample is drawn.
        breakCount = Math.max(breakCount, 1);

        // 需要显示的波形数据的起始时间（ms)
        long originX = 0L;
        // start_i is the first sample index to draw, originX the time of the first drawn bar, and
        // offsetX that bar's pixel x.
        int start_i = 0;
        float offsetX = 0;
        // 视图左边缘对应的时间
        long lineTime = (long) (current - (center) * 1L * timeToPx);
        getWidth();
        // With centre 150 and 10 ms per px, at 1000 ms the left edge time is -500, so the first
        // bar starts at 150 - 100 = 50 px. At 5000 ms the edge is at 3500 ms, so offset is 38 bars
        // of 90 ms, originX 3420, start_i 190 and offsetX -8.
        if (lineTime <= 0) {
            // 左边出现空白，从0开始画
            offsetX = center - current * pxToTime;
        } else {
            // 左边缘之前完整的波形柱个数
            long offset =
                (lineTime) / frameTime;
            originX = offset * frameTime;
            start_i = (int) (offset * breakCount);
            offsetX = -(lineTime - originX) * pxToTime;
        }
        if (start_i >= waves.size() || start_i < 0) {
            return;
        }
        // 逐个点处理
        boolean flag = true;
        // Bar height treats the sample as a percentage of maxWaveHeight with a 1 px floor; 50 with
        // maxWaveHeight 38 gives 19 px.
        for (int i = start_i; i < waves.size(); i += breakCount) {
            // 画布竖向区域
            int yMin =
                Math.max(1, (int) (waves.get(i) * 1f / 100 * maxWaveHeight));
            int offset = i / breakCount;
            int left;
            if (offsetX > 0) {
                // The n-th bar after start_i sits n bar steps to the right of offsetX.
                left =
                    (int)
                        (offsetX
                            + ((i - start_i) * 1f / breakCount)
                                * (barWidth + barGap));
            } else {
                left =
                    (int)
                        (((i - start_i) * 1f / breakCount)
                                * (barWidth + barGap)
                            + offsetX);
            }

            int top = (getHeight() - yMin) / 2;
            int bottom = (getHeight() - yMin) / 2 + yMin;
            if (flag) {
                flag = false;
            }
            // Bars go left to right, so once one starts beyond the right edge no later bar can be
            // visible.
            if (left > getWidth()) {
                return;
            }
            // 超出音频总时长时停止绘制
            long drawingX =
                (long)
                    (originX
                        + (((left - offsetX))
                            * timeToPx));
            // Maps the bar's x back to time from originX; bars at or past the audio duration are
            // skipped even when samples remain.
            if (drawingX >= totalTimeMs) {
                break;
            }
            canvas.drawLine(left, top, left, bottom, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // The gradient is rebuilt here because its end point is the new height; the tallest
            // bar is kept 2dp shorter than the view.
            updatePaint();
            maxWaveHeight = h - ActivityUtils.dp2px(getContext(), 2.0F);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Draws only in Normal clip state, with a controller, a non-zero size and non-empty wave
        // data.
        if (controller == null
            || controller.getClipState() != ClipState.Normal
            || getWidth() == 0
            || getHeight() == 0) {
            return;
        }

        AudioWaveData audioWaveData = controller.getAudioWaveData();
        if (audioWaveData == null || audioWaveData.getWaveData().isEmpty()) {
            return;
        }
        drawWave(canvas, audioWaveData.getWaveData());
    }

    @Override
    public void onClipStateChanged(@NonNull ClipState state) {
        // A state change switches between gradient and solid paint, then redraws.
        updatePaint();
        invalidate();
    }

    @Override
    public void onAiClipProgress(int index, int progress) {
        // Delegates to ClipListenerDispatcher; this view does nothing of its own for AI progress
        // or clip-bar drags.
        ClipListenerDispatcher.onAiClipProgress(this, index, progress);
    }

    @Override
    public void onClipBarDragEvent(EventSource source, DragState state) {
        ClipListenerDispatcher.onClipBarDragEvent(this, source, state);
    }

    @Override
    public void onClipPlayTimeChanged() {
        // A new play time moves which time lies on the centre, so the bars must be repositioned.
        invalidate();
    }

    @Override
    public void onClipRangeChanged() {}

    @Override
    public void onAudioDataUpdate() {
        invalidate();
    }

    @Override
    public void onTimelineGapTimeUpdate() {
        // Redraws using whatever timeline width and duration the controller now reports.
        invalidate();
    }

    @Override
    public void onDestroy() {}
}
