package com.alibaba.android.dingtalkui.widget.checkbox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * The UI kit's check box drawn with icon-font glyphs; a tap toggles its checked state.
 */
public class DtIconfontCheckbox extends AppCompatCheckBox {
    public DtIconfontCheckbox(Context context) {
        super(context);
    }

    public DtIconfontCheckbox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtIconfontCheckbox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The colour of the glyph while the box is enabled. */
    public void setCheckEnableDefaultColor(int color) {
        setTextColor(new android.content.res.ColorStateList(
                new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{}},
                new int[]{color, getCurrentTextColor()}));
    }

    public boolean isCheckedState() {
        return isChecked();
    }
}
