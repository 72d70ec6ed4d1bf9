package com.alibaba.android.dingtalkbase.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose tappable spans and own long press do not fire together: after a long press the
 * next span tap is dropped (l()), and a span that takes a tap marks it (g()) so the view's own
 * click does not run too.
 */
public class LaiwangSpanFixTextView extends AppCompatTextView {
    private boolean longPressed;
    private boolean spanClicked;

    public LaiwangSpanFixTextView(Context context) {
        super(context);
    }

    public LaiwangSpanFixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performLongClick() {
        longPressed = true;
        return super.performLongClick();
    }

    @Override
    public boolean performClick() {
        if (spanClicked) {
            spanClicked = false;
            return true;
        }
        return super.performClick();
    }

    /** Whether the tap follows a long press (the flag is cleared by asking). */
    public boolean consumeLongPressed() {
        boolean was = longPressed;
        longPressed = false;
        return was;
    }

    /** A span took this tap: the view's own click is skipped once. */
    public void markSpanClicked() {
        spanClicked = true;
    }
}
