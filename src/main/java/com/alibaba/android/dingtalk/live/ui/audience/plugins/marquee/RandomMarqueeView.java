/*
 * A FrameLayout whose setTextAlpha, start, release and stop have empty bodies; getText returns
 * null and getAnimDuration returns 0 whatever start was given, so callers timing on the duration
 * get zero.
 */
package com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import android.view.ViewGroup;







public class RandomMarqueeView extends FrameLayout {

    public RandomMarqueeView(Context context) {
        super(context);
    }

    public RandomMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextAlpha(Object a0) { }
    public void start(CharSequence a0, long a1) { }
    public String getText() { return null; }
    public long getAnimDuration() { return 0L; }
    public void release() { }
    public void stop() { }
}
