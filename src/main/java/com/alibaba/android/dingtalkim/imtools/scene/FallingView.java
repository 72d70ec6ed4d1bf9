package com.alibaba.android.dingtalkim.imtools.scene;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer over the chat list where the pictures of a celebration fall.
 */
public class FallingView extends View {
    public FallingView(Context context) {
        this(context, null);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
