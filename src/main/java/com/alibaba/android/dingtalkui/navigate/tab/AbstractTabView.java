/*
 * A horizontal row of text tabs with one selected tab, tracked in selectedIndex. setItems rebuilds
 * the row and clears the selection. Each tab's click handler calls setSelect and then the
 * listener. setSelect only restyles the tabs, so code can call it to highlight a tab without
 * triggering onSwitch.
 */
package com.alibaba.android.dingtalkui.navigate.tab;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs, one selected. A tap on another tab selects it and tells the listener
 * which tab was left and which was chosen.
 */
public abstract class AbstractTabView extends LinearLayout {

    public interface OnTabSwitchListener {
        void onSwitch(View srcView, int srcIndex, View destView, int destIndex);
    }

    public OnTabSwitchListener switchListener;
    /**
     * -1 means no tab is selected, and it stays so until setSelect runs or a tab is tapped.
     */
    public int selectedIndex = -1;

    public AbstractTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSwitchListener(OnTabSwitchListener listener) {
        switchListener = listener;
    }

    public void setItems(String[] items) {
        removeAllViews();
        // New tabs start with no selection, so the first tap reports src -1.
        selectedIndex = -1;
        for (int i = 0; i < items.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(items[i]);
            tab.setGravity(Gravity.CENTER);
            final int index = i;
            tab.setOnClickListener(v -> {
                // src is read before setSelect overwrites selectedIndex; with tabs A, B, C, A
                // selected and a tap on C, the listener gets (A, 0, C, 2).
                int src = selectedIndex;
                if (src == index) {
                    return;
                }
                setSelect(index);
                if (switchListener != null) {
                    // The first switch from no selection passes a null source view with index -1.
                    switchListener.onSwitch(src >= 0 ? getChildAt(src) : null, src, v, index);
                }
            });
            // Zero width with weight 1 splits the row's width equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1F));
        }
    }

    /** Highlights the tab at index without telling the listener. */
    public void setSelect(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An index outside the children, such as -1, is still stored but leaves every tab
            // unselected.
            child.setSelected(i == index);
            if (child instanceof TextView) {
                ((TextView) child).setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }
}
