/*
 * Builds a horizontal row with one child view per entry of LabelColorUtils.COLORS. setCurrentIndex
 * repaints every child as a coloured oval and rings only the chosen one. A tap first repaints the
 * row through setCurrentIndex and then reports the index to the listener.
 */
package com.alibaba.android.user.external.manage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.LabelColorUtils;

/** A row of the label colours; the chosen one is drawn with a ring, and a tap chooses another. */
public class LabelColorSelectLayout extends LinearLayout {
    public interface ColorSelectListener {
        void onSelected(int index);
    }

    private ColorSelectListener listener;
    private int currentIndex;

    public LabelColorSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 28 dp dot size is converted to pixels, and the gap is half of it: density 3 gives 84
        // px dots with 42 px gaps.
        int size = (int) (28 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LabelColorUtils.COLORS.length; i++) {
            // Each click handler captures its own copy of the position.
            final int index = i;
            View dot = new View(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = size / 2;
            addView(dot, lp);
            dot.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is repainted before the listener hears, so it sees the new
                    // selection.
                    setCurrentIndex(index);
                    if (listener != null) {
                        listener.onSelected(index);
                    }
                }
            });
        }
        // The first colour starts out chosen.
        setCurrentIndex(0);
    }

    public void setColorSelectListener(ColorSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            // An index outside the children leaves every dot without a ring and unselected.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(LabelColorUtils.COLORS[i]);
            if (i == index) {
                dot.setStroke(4, 0xFF171A1D);
            }
            getChildAt(i).setBackground(dot);
            getChildAt(i).setSelected(i == index);
        }
    }
}
