/*
 * A horizontal row of equal-width TextViews with one checked index. setItems builds a view per
 * item, and each view's click calls selectItem. selectItem stores the index, calls show to restyle
 * every child, and notifies the listener only on a change.
 */
package com.alibaba.android.dingtalkui.widget.segment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.SegmentItem;

/** A row of choices of which one is checked; tapping another checks it and tells the listener. */
public class DtSegmentView extends LinearLayout {
    public interface OnSelectListener {
        void onSelect(int fromIndex, int toIndex);
    }

    /**
     * This defaults to 0, so the first item is checked unless setInitialSelection says otherwise.
     */
    private int checked;
    private OnSelectListener listener;

    public DtSegmentView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /** The choice checked once the items are set. */
    public void setInitialSelection(int index) {
        // Nothing is redrawn here; the index takes effect at the next setItems or selectItem.
        checked = index;
    }

    /**
     * The checked index is kept across rebuilds; if it is past the new item count, no item is
     * highlighted.
     */
    public void setItems(SegmentItem... items) {
        removeAllViews();
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView view = new TextView(getContext());
            view.setText(items[i].title);
            view.setGravity(Gravity.CENTER);
            // The padding of 12 is in raw pixels, not dp.
            view.setPadding(0, 12, 0, 12);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItem(index);
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        show();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public int getChecked() {
        return checked;
    }

    /** Checks index; the listener hears it when it differs from the checked one. */
    public void selectItem(int index) {
        int from = checked;
        // The row is restyled even when the same index is tapped again.
        checked = index;
        show();
        // With 1 checked and a tap on item 3, the listener gets onSelect(1, 3); tapping 1 again
        // gives no call.
        if (from != index && listener != null) {
            listener.onSelect(from, index);
        }
    }

    private void show() {
        for (int i = 0; i < getChildCount(); i++) {
            // The cast holds because setItems adds only TextViews.
            TextView view = (TextView) getChildAt(i);
            boolean on = i == checked;
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(on ? 0xFF1677FF : 0x00000000);
            // The radius of 12 is in pixels.
            bg.setCornerRadius(12);
            view.setBackground(bg);
            view.setTextColor(on ? 0xFFFFFFFF : 0xFF171A1D);
            view.setSelected(on);
        }
    }
}
