package com.alibaba.android.dingtalkbase.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The placeholder a list shows when it has no rows: the layout puts its icon and text in it.
 */
public class RimetListEmptyView extends LinearLayout {

    public RimetListEmptyView(Context context) {
        super(context);
    }

    public RimetListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ImageView emptyImage;
    private TextView emptyDescription;

    /** The image above the description (added on first use). */
    public void setEmptyImageResource(int resId) {
        ensureViews();
        emptyImage.setImageResource(resId);
    }

    public void setEmptyDescription(int resId) {
        ensureViews();
        emptyDescription.setText(resId);
    }

    private TextView emptyAction;

    /** The action button under the description (added on first use). */
    public void setEmptyActionText(int resId) {
        ensureAction();
        emptyAction.setText(resId);
    }

    public void setEmptyActionBackgroundResource(int resId) {
        ensureAction();
        emptyAction.setBackgroundResource(resId);
    }

    public void setEmptyActionListener(OnClickListener listener) {
        ensureAction();
        emptyAction.setOnClickListener(listener);
    }

    private void ensureAction() {
        ensureViews();
        if (emptyAction == null) {
            emptyAction = new TextView(getContext());
            emptyAction.setTextColor(0xFFFFFFFF);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            emptyAction.setPadding(pad * 2, pad / 2, pad * 2, pad / 2);
            addView(emptyAction);
        }
    }

    private void ensureViews() {
        if (emptyImage == null) {
            setOrientation(VERTICAL);
            setGravity(android.view.Gravity.CENTER);
            emptyImage = new ImageView(getContext());
            emptyDescription = new TextView(getContext());
            emptyDescription.setTextColor(0xFF888888);
            addView(emptyImage);
            addView(emptyDescription);
        }
    }
}
