/*
 * A horizontal row whose title TextView takes the width the trailing ImageView leaves. setEndIcon
 * shows, describes and wires that icon, and resId 0 hides it. Until setEndIcon is called, the icon
 * has no drawable.
 */
package com.alibaba.android.dingtalkbase.uidic.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list cell of one title line with an optional icon at its end (e.g. an arrow).
 */
public class C1T1TextCell extends LinearLayout {
    private final TextView mTitle;
    private final ImageView mEndIcon;

    public C1T1TextCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        // Zero width with weight 1 gives the title only the space left after the icon, so the icon
        // keeps its own width even next to a long title.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mEndIcon = new ImageView(context);
        addView(mEndIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }

    /** Shows the icon resId at the cell's end; 0 removes it. */
    public void setEndIcon(int resId, CharSequence description, View.OnClickListener listener) {
        if (resId == 0) {
            // Cleared as well as hidden, so no old drawable stays on the view. The description and
            // listener below are applied in both branches, so pass null to clear them.
            mEndIcon.setImageDrawable(null);
            mEndIcon.setVisibility(GONE);
        } else {
            mEndIcon.setImageResource(resId);
            mEndIcon.setVisibility(VISIBLE);
        }
        mEndIcon.setContentDescription(description);
        mEndIcon.setOnClickListener(listener);
    }
}
