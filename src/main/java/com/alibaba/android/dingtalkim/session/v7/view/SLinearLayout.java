/*
 * A LinearLayout subclass with just the two standard view constructors, so it can be built in code
 * or inflated from XML.
 */
package com.alibaba.android.dingtalkim.session.v7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The header panel over a session list.
 */
public class SLinearLayout extends LinearLayout {
    public SLinearLayout(Context context) {
        super(context);
    }

    public SLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
