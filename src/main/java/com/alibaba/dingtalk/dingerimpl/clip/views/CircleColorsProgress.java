/*
 * Draws a circular progress ring as a full translucent grey track with a gradient arc on top,
 * whose sweep is proportional to a progress value from 0 to 100. onSizeChanged builds the gradient
 * shader and the arc bounds, so onDraw relies on it having run with a positive size. setProgress
 * clamps its input and triggers a redraw.
 */
package com.alibaba.dingtalk.dingerimpl.clip.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import unnamed.ActivityUtils;
import unnamed.ColorRes;

public class CircleColorsProgress extends View {

    public int progress = 0;
    public final int[] gradientColors;
    public final RectF bounds;
    public final Paint progressPaint;
    public final Paint trackPaint;

    /**
     * Out-of-range values are clamped rather than rejected, so 150 becomes 100 and -5 becomes 0;
     * invalidate then schedules onDraw with the new value.
     */
    public void setProgress(@IntRange(from = 0, to = 100) int progressNew) {
        if (progressNew < 0) {
            progress = 0;
        } else if (progressNew > 100) {
            progress = 100;
        } else {
            this.progress = progressNew;
        }
        invalidate();
    }

    public CircleColorsProgress(Context context) {
        this(context, null);
    }

    public CircleColorsProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleColorsProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gradientColors = new int[]{ContextCompat.getColor(getContext(), ColorRes.dinger_ai_gradient_color_start),
                ContextCompat.getColor(getContext(), ColorRes.dinger_ai_gradient_color_center),
                ContextCompat.getColor(getContext(), ColorRes.dinger_ai_gradient_color_end)};
        bounds = new RectF();
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ActivityUtils.dp2px(context, 4.0F));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Copying progressPaint gives the track the same anti-aliasing, stroke width and round
        // cap; the copy is made before any shader is set, so the track stays one flat colour.
        trackPaint = new Paint(progressPaint);
        trackPaint.setColor(Color.parseColor("#297E868E"));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Multiplying by 1f forces float math so the division does not truncate; progress 25 gives
        // 25 / 100 * 360 = 90 degrees.
        float sweepAngle = progress * 1f / 100 * 360;
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // The arc starts at 90 degrees, the bottom of the circle in canvas angles, and sweeps
        // clockwise.
        canvas.drawArc(bounds, 90f, sweepAngle, false, progressPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero-size layout is skipped, which leaves bounds empty and the progress paint without
        // a shader.
        if (w > 0 && h > 0) {
            // The gradient runs diagonally from the top-left corner to the bottom-right corner;
            // with null positions the three colours are spread evenly, and CLAMP extends the end
            // colours.
            LinearGradient gradient = new LinearGradient(
                    0,
                    0,
                    getWidth(),
                    getHeight(),
                    gradientColors,
                    null,
                    Shader.TileMode.CLAMP);
            progressPaint.setShader(gradient);
            float borderWidth = progressPaint.getStrokeWidth();
            float halfWidth = borderWidth / 2f;
            // The stroke is centred on the arc path, so insetting by half its width keeps the ring
            // inside the view; an 8 px stroke gives a 4 px inset on every side.
            bounds.set(
                    halfWidth,
                    halfWidth,
                    getWidth() - halfWidth,
                    getHeight() - halfWidth);
        }
    }

}
