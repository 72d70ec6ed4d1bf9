package com.alibaba.android.dingtalkui.navigate.tab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab row used when there can be many tabs (one per organisation).
 */
public class DtScrollableTabView extends AbstractTabView {

    public DtScrollableTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
