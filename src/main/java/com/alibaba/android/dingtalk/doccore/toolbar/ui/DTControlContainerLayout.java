package com.alibaba.android.dingtalk.doccore.toolbar.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Root of the editor popup; the toolbar controller places its panels in it. */
public class DTControlContainerLayout extends FrameLayout {
    public DTControlContainerLayout(Context context) {
        super(context);
    }

    public DTControlContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
