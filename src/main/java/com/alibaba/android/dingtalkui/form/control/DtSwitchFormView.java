/*
 * Lays out a horizontal form row: a label that takes the free width and a DtSwitchView at the end.
 * The three methods pass straight through to the switch.
 */
package com.alibaba.android.dingtalkui.form.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.widget.DtSwitchView;

/**
 * A form row with a label (the view's tag) and a switch.
 */
public class DtSwitchFormView extends LinearLayout {
    private final DtSwitchView switchView;

    public DtSwitchFormView(Context context) {
        this(context, null);
    }

    public DtSwitchFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels; at density 2 this is 32, so the sides get 32 px and the top and bottom
        // 16 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        TextView label = new TextView(context);
        label.setTextColor(0xFF333333);
        // The tag is read once, here. The View constructor has already applied an android:tag from
        // the layout, but a later setTag does not change the label.
        label.setText(getTag() == null ? "" : String.valueOf(getTag()));
        // Width 0 with weight 1 lets the label fill whatever the switch leaves.
        addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new DtSwitchView(context);
        addView(switchView);
    }

    public void setOnCheckListener(DtSwitchView.OnCheckedChangeListener listener) {
        switchView.setOnCheckedChangeListener(listener);
    }

    public void setChecked(boolean checked) {
        switchView.setChecked(checked);
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }
}
