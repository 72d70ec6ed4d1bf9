/*
 * A TextView whose size can be set in pixels.
 */
package com.alibaba.android.user.contact.orgapply;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Shows an organisation name at its normal size.
 */
public class AutoFitOrgNameTextView extends TextView {

    public AutoFitOrgNameTextView(Context context) {
        super(context);
    }

    public AutoFitOrgNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNormalTextSize(int sizePx) {
        // Uses pixels rather than sp, so the user's font scale does not change the size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
    }
}
