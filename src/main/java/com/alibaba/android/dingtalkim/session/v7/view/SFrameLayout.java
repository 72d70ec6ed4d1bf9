package com.alibaba.android.dingtalkim.session.v7.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame the chat pages put their cards in.
 */
public class SFrameLayout extends FrameLayout {
    public SFrameLayout(Context context) {
        super(context);
    }

    public SFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
