package com.alibaba.android.dingtalkbase.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The placeholder a list shows when it has no rows: the layout puts its icon and text in it.
 */
public class RimetListEmptyView extends LinearLayout {

    public RimetListEmptyView(Context context) {
        super(context);
    }

    public RimetListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
