/*
 * Switches an indeterminate progress bar on and off. startProgress makes it visible and animating;
 * finishProgress stops it and sets it GONE, which frees its layout space.
 */
package com.alibaba.android.dingtalk.doccore.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/** Page-load progress line: shown while a page loads. */
public class DTProgressBar extends ProgressBar {
    public DTProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startProgress() {
        setIndeterminate(true);
        setVisibility(View.VISIBLE);
    }

    public void finishProgress() {
        // Leaving indeterminate mode stops the animation before the bar is hidden.
        setIndeterminate(false);
        setVisibility(View.GONE);
    }
}
