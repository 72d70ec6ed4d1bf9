package com.alibaba.android.dingtalkbase.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * What an empty list shows instead: an image above a description.
 */
public class RimetListEmptyView extends LinearLayout {
    private final ImageView imageView;
    private final TextView descriptionView;

    public RimetListEmptyView(Context context) {
        this(context, null);
    }

    public RimetListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        imageView = new ImageView(context);
        descriptionView = new TextView(context);
        descriptionView.setTextColor(0xFF888888);
        addView(imageView);
        addView(descriptionView);
    }

    public void setEmptyImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setEmptyDescription(int resId) {
        descriptionView.setText(resId);
    }
}
