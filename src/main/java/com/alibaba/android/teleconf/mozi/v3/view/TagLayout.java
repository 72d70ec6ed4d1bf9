package com.alibaba.android.teleconf.mozi.v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** A row of short tags (host, external...) under a member's name. */
public class TagLayout extends LinearLayout {
    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these tags, in order (none: the row is hidden). */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (String tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            view.setPadding(0, 0, 8, 0);
            addView(view);
        }
        setVisibility(tags.isEmpty() ? GONE : VISIBLE);
    }
}
