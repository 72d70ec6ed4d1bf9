/*
 * Draws a filled circle in a fixed red-orange colour, centred in the view, with a diameter equal
 * to the shorter side. For example, a 20×12 view gets a radius of 6.
 */
package com.alibaba.android.dingtalkui.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A red dot badge.
 */
public class DtRedView extends View {
    /**
     * The paint is public, so callers can change its colour; the change shows on the next draw.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DtRedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0xFF, 0x50, 0x3F));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) / 2F;
        canvas.drawCircle(getWidth() / 2F, getHeight() / 2F, r, paint);
    }
}
