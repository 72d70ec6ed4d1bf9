/*
 * A tooltip builder: create makes a padded TextView inside a wrap-content PopupWindow. The chained
 * setters store the text, anchor and direction. build returns the same object. show places the
 * window relative to the anchor, and dismiss and the dismiss listener pass straight to the
 * PopupWindow.
 */
package com.alibaba.android.dingtalkui.tooltip;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip bubble shown next to an anchor view.
 */
public class DtToolTipPopup {

    private final PopupWindow window;
    private final TextView textView;
    private View anchorView;
    /**
     * This defaults to 0, so unless setDirection(5) is called, show centres the bubble.
     */
    private int direction;

    private DtToolTipPopup(Activity activity) {
        textView = new TextView(activity);
        // 8dp of padding on every side; at density 3 that is 24px.
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        window = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setOutsideTouchable(true);
    }

    public static DtToolTipPopup create(Activity activity) {
        return new DtToolTipPopup(activity);
    }

    public DtToolTipPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        window.setOnDismissListener(listener);
        return this;
    }

    public DtToolTipPopup setText(CharSequence text) {
        textView.setText(text);
        return this;
    }

    public DtToolTipPopup setAnchorView(View view) {
        anchorView = view;
        return this;
    }

    /**
     * Where the bubble sits around the anchor; 5 is below it.
     */
    public DtToolTipPopup setDirection(int direction) {
        this.direction = direction;
        return this;
    }

    /**
     * Nothing is built here; the setters already applied their values.
     */
    public DtToolTipPopup build() {
        return this;
    }

    /**
     * anchorView is read only here, so setAnchorView must come first.
     */
    public void show() {
        // Only 5 drops the bubble below the anchor; any other value centres it in the anchor's
        // window with no offset.
        if (direction == 5) {
            window.showAsDropDown(anchorView);
        } else {
            window.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        window.dismiss();
    }
}
