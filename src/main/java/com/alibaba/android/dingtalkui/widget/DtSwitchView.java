package com.alibaba.android.dingtalkui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

/** The UI kit's on/off switch; its listener gets the view and the new state. */
public class DtSwitchView extends SwitchCompat {
    /** Also a CompoundButton listener, so a lambda given to setOnCheckedChangeListener takes this form. */
    public interface OnCheckedChangeListener extends android.widget.CompoundButton.OnCheckedChangeListener {
        void onCheckChanged(View view, boolean isChecked);

        @Override
        default void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
            onCheckChanged(buttonView, isChecked);
        }
    }

    public DtSwitchView(Context context) {
        super(context);
    }

    public DtSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCheckedChangeListener(final OnCheckedChangeListener listener) {
        if (listener == null) {
            super.setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) null);
        } else {
            super.setOnCheckedChangeListener((buttonView, isChecked) -> listener.onCheckChanged(buttonView, isChecked));
        }
    }
}
