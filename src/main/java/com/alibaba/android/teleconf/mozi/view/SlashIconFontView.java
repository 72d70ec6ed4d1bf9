/*
 * Draws the icon as IconFontTextView does, then, while slashShown, a diagonal line from top-left
 * to bottom-right. showSlash and hideSlash only flip the flag and invalidate to redraw.
 */
package com.alibaba.android.teleconf.mozi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;

/**
 * An icon that can be struck through with a slash (a muted microphone).
 */
public class SlashIconFontView extends IconFontTextView {

    private final Paint slashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean slashShown;

    public SlashIconFontView(Context context) {
        this(context, null);
    }

    public SlashIconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 3 dp stroke: density 2.0, for example, gives 6 px.
        slashPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void showSlash() {
        slashShown = true;
        invalidate();
    }

    public void hideSlash() {
        slashShown = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (slashShown) {
            // The color is taken at draw time, so the slash follows the text color as it changes,
            // including with view state.
            slashPaint.setColor(getCurrentTextColor());
            canvas.drawLine(0, 0, getWidth(), getHeight(), slashPaint);
        }
    }
}
