/*
 * Draws one filled rounded rectangle behind its children and blends its corner radii and colour by
 * a progress value. setupRadius stores both end states and setProgress moves between them. Both
 * call invalidate, and onDraw rebuilds the path and paint from the current fields on each draw.
 */
package com.alibaba.android.rimet.tab.widgetv2.home;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A rounded background whose top and bottom corner radii and colour move from a start state
 * (progress 0) to an end state (progress 1).
 */
public class AnimateRoundedLayout extends FrameLayout {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final ArgbEvaluator argb = new ArgbEvaluator();
    public float startTopRadius;
    public float endTopRadius;
    public float startBottomRadius;
    public float endBottomRadius;
    public int startColor;
    public int endColor;
    public float progress;

    public AnimateRoundedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this the rounded background would never
        // be painted.
        setWillNotDraw(false);
    }

    public void setupRadius(float startTopRadius, float endTopRadius, float startBottomRadius, float endBottomRadius,
            int startColor, int endColor) {
        this.startTopRadius = startTopRadius;
        this.endTopRadius = endTopRadius;
        this.startBottomRadius = startBottomRadius;
        this.endBottomRadius = endBottomRadius;
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void setProgress(float progress) {
        // Clamped to 0..1, so 1.3 draws the end state and -0.2 draws the start state.
        this.progress = Math.max(0F, Math.min(1F, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Linear blend, e.g. start 0, end 24 and progress 0.5 give 12.
        float top = startTopRadius + (endTopRadius - startTopRadius) * progress;
        float bottom = startBottomRadius + (endBottomRadius - startBottomRadius) * progress;
        // Radii are capped at half the shorter side, e.g. a 200x80 view caps both at 40, so
        // corners never overlap.
        float max = Math.min(getWidth(), getHeight()) / 2F;
        top = Math.min(top, max);
        bottom = Math.min(bottom, max);
        path.reset();
        // The first four values are the x/y radii of the top-left and top-right corners, and the
        // last four are those of the bottom-right and bottom-left corners.
        path.addRoundRect(0, 0, getWidth(), getHeight(),
                new float[]{top, top, top, top, bottom, bottom, bottom, bottom}, Path.Direction.CW);
        // ArgbEvaluator blends each channel, alpha included, in proportion to the same progress.
        paint.setColor((Integer) argb.evaluate(progress, startColor, endColor));
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
