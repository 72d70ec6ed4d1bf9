/*
 * A ListView that adds nothing of its own: each of its three constructors passes its arguments
 * unchanged to the matching ListView constructor, so it behaves as a plain ListView.
 */
package com.alibaba.android.dingtalkbase.widgets.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The app's list view (a ListView). */
public class MotionTrackListView extends ListView {
    public MotionTrackListView(Context context) {
        super(context);
    }

    public MotionTrackListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionTrackListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
