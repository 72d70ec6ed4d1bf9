package com.alibaba.android.dingtalkbase.widgets.guide;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.GuideContent;

/** A guide bubble laid over the page next to the view it explains. */
public class CommonGuideView extends LinearLayout {

    public CommonGuideView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Shows content over the activity's page, above (UP) the target view. */
    public void showGuide(View target, GuideContent content, GuidePosition position, final OnGuideClickListener listener) {
        removeAllViews();
        addText(content.title);
        addText(content.content);
        if (!TextUtils.isEmpty(content.cancelText)) {
            addText(content.cancelText).setOnClickListener(v -> listener.onCancelClick());
        }
        if (!TextUtils.isEmpty(content.nextText)) {
            addText(content.nextText).setOnClickListener(v -> listener.onNextClick());
        }
        if (getParent() == null && getContext() instanceof Activity) {
            ViewGroup page = ((Activity) getContext()).findViewById(android.R.id.content);
            int[] at = new int[2];
            target.getLocationInWindow(at);
            int[] pageAt = new int[2];
            page.getLocationInWindow(pageAt);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = at[0] - pageAt[0];
            measure(MeasureSpec.makeMeasureSpec(page.getWidth() - params.leftMargin, MeasureSpec.AT_MOST),
                    MeasureSpec.UNSPECIFIED);
            params.topMargin = Math.max(0, at[1] - pageAt[1] - getMeasuredHeight());
            page.addView(this, params);
        }
        setVisibility(VISIBLE);
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        addView(view);
        return view;
    }
}
