/*
 * A PopupWindow that closes on a tap outside it.
 */
package com.alibaba.android.dingtalkbase.widgets.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window that closes when touched outside.
 */
public class DDPopupWindow extends PopupWindow {
    public DDPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        // On older platform versions, outside touches dismiss a popup only when a background is
        // set; a transparent one leaves the look unchanged.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
