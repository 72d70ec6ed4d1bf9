/*
 * A FrameLayout subclass that only passes its context to the parent constructor.
 */
package com.alibaba.android.dingtalk.odyssey.base;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseOdysseyBottomBar extends FrameLayout {

    public BaseOdysseyBottomBar(Context context) {
        super(context);
    }
}
