/*
 * A vertical, centred LinearLayout that builds its own grey detail TextView and a Button below it.
 * The button stays gone until setAction or setButton gives it text and a listener.
 */
package com.alibaba.android.dingtalkui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The design system's empty state: a detail text and an action button.
 */
public class DtEmptyView extends LinearLayout {
    private final TextView detailView;
    private final Button actionButton;

    public DtEmptyView(Context context) {
        // Passes null attributes, so code-built views take the same setup as inflated ones.
        this(context, null);
    }

    public DtEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        detailView = new TextView(context);
        detailView.setTextColor(0xFF888888);
        actionButton = new Button(context);
        // GONE takes no space, so the detail text stays centred alone until an action is set.
        actionButton.setVisibility(GONE);
        addView(detailView);
        addView(actionButton);
    }

    public void setDetailText(CharSequence text) {
        detailView.setText(text);
    }

    public void setAction(CharSequence text, View.OnClickListener listener) {
        actionButton.setText(text);
        actionButton.setOnClickListener(listener);
        // No method here hides the button again once it is shown.
        actionButton.setVisibility(VISIBLE);
    }

    /** The action button: shown with this text, running listener when tapped. */
    public void setButton(CharSequence text, View.OnClickListener listener) {
        setAction(text, listener);
    }
}
