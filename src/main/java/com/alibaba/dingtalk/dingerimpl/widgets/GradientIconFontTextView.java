/*
 * Keeps its own copy of the gradient colours and, whenever they or the width change, sets or
 * clears a horizontal LinearGradient shader on the text paint.
 */
package com.alibaba.dingtalk.dingerimpl.widgets;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An icon text drawn with a left-to-right colour gradient; with no colours it uses its text colour.
 */
public class GradientIconFontTextView extends AppCompatTextView {
    private final List<Integer> colors = new ArrayList<>();

    public GradientIconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradientColors(List<Integer> gradientColors) {
        colors.clear();
        colors.addAll(gradientColors);
        applyShader();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyShader();
    }

    private void applyShader() {
        // With fewer than two colours, or before layout gives a width, the shader is removed and
        // the plain text colour shows.
        if (colors.size() < 2 || getWidth() == 0) {
            getPaint().setShader(null);
            return;
        }
        int[] values = new int[colors.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = colors.get(i);
        }
        // Null positions space the colours evenly, so three colours sit at 0, width/2 and width;
        // CLAMP holds the end colours beyond them.
        getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, values, null, Shader.TileMode.CLAMP));
    }
}
