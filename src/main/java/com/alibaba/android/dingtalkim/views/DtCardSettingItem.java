/*
 * Builds a horizontal row in code: a title taking the spare width, then a switch at the end. The
 * checked state and its listener pass straight through to the switch.
 */
package com.alibaba.android.dingtalkim.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * A settings row on a card: its title (the row's content description) and a switch.
 */
public class DtCardSettingItem extends LinearLayout {
    private final TextView mTitle;
    private final SwitchCompat mSwitch;

    public DtCardSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        // The title is read once, here, from the content description the XML attributes set; later
        // changes to the description do not update the text.
        mTitle.setText(getContentDescription());
        // Width 0 with weight 1 pushes the switch to the row's end.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mSwitch = new SwitchCompat(context);
        addView(mSwitch, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }

    public void setChecked(boolean checked) {
        mSwitch.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mSwitch.setOnCheckedChangeListener(listener);
    }
}
