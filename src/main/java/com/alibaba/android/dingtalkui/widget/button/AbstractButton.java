package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Base of the app's buttons.
 */
public class AbstractButton extends AppCompatButton {

    public AbstractButton(Context context) {
        super(context);
    }

    public AbstractButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text view that shows the button's label: the button itself draws its text. */
    public android.widget.TextView getTextViewInParent() {
        return this;
    }
}
