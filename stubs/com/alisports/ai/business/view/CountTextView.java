// Stands in for the sports-AI SDK's (com.alisports.ai) count text: a TextView whose text gets a gradient fill (a) and a stroke (b).
package com.alisports.ai.business.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

public class CountTextView extends TextView {
    public int strokeColor;
    public int strokeWidth;

    public CountTextView(Context context) {
        super(context);
    }

    /** Fills the text with a vertical gradient from startColor to endColor. */
    public void a(int startColor, int endColor) {
        getPaint().setShader(new LinearGradient(0, 0, 0, getTextSize(), startColor, endColor, Shader.TileMode.CLAMP));
        invalidate();
    }

    /** Outlines the text; gravity and margin place the text inside the view. */
    public void b(int strokeColor, int strokeWidth, int gravity, int marginSide) {
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        setGravity(gravity);
        setPadding(marginSide, getPaddingTop(), marginSide, getPaddingBottom());
    }
}
