package com.alibaba.android.rimet.tab.widgetv2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the current tab app's page on the home.
 */
public class HomeAppContainerView extends FrameLayout {

    public HomeAppContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Before the home slides away, a running scroll or fling in the page is stopped, so the page
     * stays where it was when it comes back.
     */
    public void prepareForSwitch() {
        cancelPendingInputEvents();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).cancelPendingInputEvents();
        }
    }
}
