package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's standard button.
 */
public class DtButton extends AbstractButton {

    public DtButton(Context context) {
        super(context);
    }

    public DtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // create page
    public static final int SIZE_MIDDLE = 1;
    public static final int SIZE_LARGE = 2;

    /** Sets the button's height and text size: SIZE_LARGE 48dp and 17sp, otherwise 40dp and 16sp. */
    public void setSize(int size) {
        boolean large = size == SIZE_LARGE;
        setMinHeight((int) (getResources().getDisplayMetrics().density * (large ? 48 : 40)));
        setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, large ? 17 : 16);
    }
}
