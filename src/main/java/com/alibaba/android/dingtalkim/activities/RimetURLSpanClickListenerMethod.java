/*
 * Adds a hook to the platform link movement method. On each finger lift it maps the touch point to
 * a character offset and reports the first URL span found there to the listener. It then passes
 * the event to the parent class, so link opening still happens afterwards.
 */
package com.alibaba.android.dingtalkim.activities;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import unnamed.UrlSpanInfo;

/** Opens a text's links as LinkMovementMethod does, and first tells the listener which link was clicked. */
public class RimetURLSpanClickListenerMethod extends LinkMovementMethod {
    public interface RimetURLSpanClickListener {
        void onURLSpanClick(UrlSpanInfo span);
    }

    private RimetURLSpanClickListener listener;

    public void setListener(RimetURLSpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // With no listener set, or on any action other than a lift, the event goes straight to the
        // parent unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            // Touch points are view-relative; removing padding and adding scroll gives layout
            // coordinates, e.g. x 120 with left padding 20 and no scroll becomes 100.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            // Before the text is laid out there is no layout, so nothing is reported.
            if (widget.getLayout() != null) {
                int line = widget.getLayout().getLineForVertical(y);
                int offset = widget.getLayout().getOffsetForHorizontal(line, x);
                URLSpan[] spans = buffer.getSpans(offset, offset, URLSpan.class);
                if (spans.length > 0) {
                    listener.onURLSpanClick(new UrlSpanInfo(spans[0].getURL()));
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
