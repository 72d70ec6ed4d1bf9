/*
 * A TextView laid out as a settings row, with its text centred vertically, 16 dp side padding and
 * no vertical padding; setContent only sets the text.
 */
package com.alibaba.android.dingtalkbase.uidic.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A settings row that shows one value.
 */
public class TextCell extends TextView {

    public TextCell(Context context) {
        this(context, null);
    }

    public TextCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels, e.g. 48 px at density 3.0.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    public void setContent(CharSequence content) {
        setText(content);
    }
}
