/*
 * Subclasses AppCompatTextView with the three standard view constructors and adds no behavior, so
 * layouts can use it like any text view.
 */
package com.alibaba.android.dingtalkbase.iconfont;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows an icon-font glyph as its text.
 */
public class IconFontTextView extends AppCompatTextView {
    /**
     * Each constructor only forwards to the matching superclass one.
     */
    public IconFontTextView(Context context) {
        super(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
