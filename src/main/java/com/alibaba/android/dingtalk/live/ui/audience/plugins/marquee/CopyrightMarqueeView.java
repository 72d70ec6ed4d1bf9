/*
 * A FrameLayout whose start, setDelayMillis and stop have empty bodies, so no text scrolls;
 * getText returns null even after start is given text.
 */
package com.alibaba.android.dingtalk.live.ui.audience.plugins.marquee;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import android.view.ViewGroup;







public class CopyrightMarqueeView extends FrameLayout {

    public CopyrightMarqueeView(Context context) {
        super(context);
    }

    public CopyrightMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(CharSequence a0, long a1) { }
    public String getText() { return null; }
    public void setDelayMillis(long a0) { }
    public void stop() { }
}
