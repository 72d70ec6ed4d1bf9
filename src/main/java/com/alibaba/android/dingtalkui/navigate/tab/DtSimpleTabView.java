package com.alibaba.android.dingtalkui.navigate.tab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Tabs that share the row's width equally.
 */
public class DtSimpleTabView extends AbstractTabView {

    public DtSimpleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
