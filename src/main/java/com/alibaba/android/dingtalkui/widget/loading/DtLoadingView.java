/*
 * An indeterminate ProgressBar, so it spins without a progress value; setColor tints it with one
 * colour for every state.
 */
package com.alibaba.android.dingtalkui.widget.loading;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The app's spinning loading mark. */
public class DtLoadingView extends ProgressBar {
    public DtLoadingView(Context context) {
        this(context, null);
    }

    public DtLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void setColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
