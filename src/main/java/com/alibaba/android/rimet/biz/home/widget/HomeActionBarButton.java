/*
 * FrameLayout with only the two-argument constructor, the one used when inflating from XML.
 */
package com.alibaba.android.rimet.biz.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class HomeActionBarButton extends FrameLayout {

    public HomeActionBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
