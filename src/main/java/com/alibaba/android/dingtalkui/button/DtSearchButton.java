package com.alibaba.android.dingtalkui.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The search entry button: a tappable box with a hint text. */
public class DtSearchButton extends AppCompatTextView {
    public DtSearchButton(Context context) {
        super(context);
    }

    public DtSearchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
