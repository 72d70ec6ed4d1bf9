/*
 * The setters store a style choice and invalidate. onDraw builds a fresh shader from the current
 * colours and positions on every frame and rotates it about the centre by the stored angle. It
 * then strokes the outline, inset by half the stroke width. Nothing is drawn until at least two
 * colours are set. The animation advances the angle inside onDraw and schedules the next frame
 * there, so it stops on the first frame drawn after needAnimation becomes false.
 */
package com.alibaba.android.teleconf.mozi.biz.subtitle.content;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view that draws a gradient border (a circle or a rounded rectangle) round its bounds; with
 * animation on, the gradient turns a little on each frame.
 */
public class GlowingBorderAvatarView extends View {
    public enum BorderType {
        CIRCLE, ROUNDED_RECT
    }

    public enum GradientType {
        SWEEP, LINEAR
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * This matrix is reused on every frame to rotate the shader, so onDraw allocates no matrix.
     */
    private final Matrix matrix = new Matrix();
    private BorderType borderType = BorderType.CIRCLE;
    private GradientType gradientType = GradientType.SWEEP;
    /**
     * Corner radius in pixels, used only for ROUNDED_RECT; it starts at 0, which gives square
     * corners.
     */
    private float borderRadius;
    private boolean needAnimation = true;
    private int[] gradientColors;
    /**
     * This may stay null, and the gradient then spaces the colours evenly. If set, it must have
     * the same length as gradientColors.
     */
    private float[] gradientPositions;
    /**
     * The shader angle in degrees, kept within 0 to 360 by onDraw.
     */
    private float rotation;

    public GlowingBorderAvatarView(Context context) {
        this(context, null);
    }

    public GlowingBorderAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp, so on a density-3 screen it is 6 px.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBorderType(BorderType type) {
        borderType = type;
        invalidate();
    }

    public void setBorderRadius(int radius) {
        borderRadius = radius;
        invalidate();
    }

    public void setNeedAnimation(boolean need) {
        needAnimation = need;
        invalidate();
    }

    public void setGradientType(GradientType type) {
        gradientType = type;
        invalidate();
    }

    public void setGradientColors(int[] colors) {
        gradientColors = colors;
        invalidate();
    }

    public void setGradientPositions(float[] positions) {
        gradientPositions = positions;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Skip drawing before layout has given a size, or with fewer than two colours, which the
        // gradient classes refuse.
        if (w == 0 || h == 0 || gradientColors == null || gradientColors.length < 2) {
            return;
        }
        // Inset by half the stroke so the whole stroke stays inside the view; a 6 px stroke on a
        // 100 px view is drawn on a rect from 3 to 97.
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, w - half, h - half);
        // LINEAR runs left to right across the full width, while SWEEP goes round the view's
        // centre.
        Shader shader = gradientType == GradientType.LINEAR
                ? new LinearGradient(0, 0, w, 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP)
                : new SweepGradient(w / 2f, h / 2f, gradientColors, gradientPositions);
        // Rotating about the centre makes the border colours turn in place.
        matrix.setRotate(rotation, w / 2f, h / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        if (borderType == BorderType.CIRCLE) {
            canvas.drawOval(rect, paint);
        } else {
            canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
        }
        if (needAnimation) {
            // At 2 degrees per frame a full turn takes 180 frames, about 3 s at 60 fps; the modulo
            // wraps 358 + 2 back to 0.
            rotation = (rotation + 2) % 360;
            // Scheduling the next frame here keeps the loop running only while the view draws and
            // animation is on.
            postInvalidateOnAnimation();
        }
    }
}
