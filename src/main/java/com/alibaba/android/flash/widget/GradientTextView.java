/*
 * Paints text with a horizontal gradient across the view's width. setGradientColors copies the
 * list and rebuilds the paint's shader. onSizeChanged rebuilds it again, because the gradient runs
 * from x = 0 to the current width.
 */
package com.alibaba.android.flash.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A TextView whose text is painted with a left-to-right gradient of the given colours. */
public class GradientTextView extends AppCompatTextView {

    /**
     * Never null, because a null argument becomes an empty list.
     */
    private List<Integer> gradientColors = Collections.emptyList();

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public List<Integer> getGradientColors() {
        return gradientColors;
    }

    public void setGradientColors(List<Integer> colors) {
        gradientColors = colors == null ? Collections.emptyList() : new ArrayList<>(colors);
        updateShader();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    /**
     * Before layout the width is 0, so the shader waits for onSizeChanged.
     */
    private void updateShader() {
        // One colour or none paints the plain text colour.
        if (gradientColors.size() < 2 || getWidth() == 0) {
            getPaint().setShader(null);
            return;
        }
        int[] colors = new int[gradientColors.size()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = gradientColors.get(i);
        }
        // Null positions spread the colours evenly: three colours over 300 px fall at 0, 150 and
        // 300.
        getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
    }
}
