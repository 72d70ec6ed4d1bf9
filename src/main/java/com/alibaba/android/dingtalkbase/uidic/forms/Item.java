package com.alibaba.android.dingtalkbase.uidic.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A form row: a title and the controls its layout puts in it (such as a toggle).
 */
public class Item extends LinearLayout {

    public Item(Context context) {
        super(context);
    }

    public Item(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
