/*
 * Shows a plain progress spinner at the top centre while refreshing and hides it otherwise. The
 * spinner starts hidden, setRefreshing switches its visibility and setColorScheme tints it.
 */
package com.alibaba.android.dingtalkbase.widgets.views.swiperefresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Refresh indicator: a spinner shown while refreshing, tinted with the first colour of the scheme.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private final ProgressBar spinner;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setVisibility(View.GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setColorScheme(int... colorResIds) {
        if (colorResIds != null && colorResIds.length > 0) {
            // Only the first resource id is used: it is resolved to a colour and applied as a
            // single-colour indeterminate tint. Null or empty input leaves the tint as it was.
            spinner.setIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(colorResIds[0])));
        }
    }

    public void setRefreshing(boolean refreshing) {
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }
}
