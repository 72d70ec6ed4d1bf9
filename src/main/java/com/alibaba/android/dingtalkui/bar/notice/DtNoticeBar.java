/*
 * Inflates its layout into itself, then finds the icon, text and close views by id. A subclass may
 * override getLayoutId to use another layout, which must still hold those ids for setText and the
 * close listener to work. getLayoutId runs inside the constructor, before a subclass's own fields
 * are set.
 */
package com.alibaba.android.dingtalkui.bar.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.rimet.R;

import unnamed.NoticeBarStyle;

/** A one-line notice with an icon, a text and a close button; getLayoutId picks its layout. */
public class DtNoticeBar extends FrameLayout {
    private final TextView iconView;
    private final TextView textView;
    private final View closeView;

    public DtNoticeBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        iconView = findViewById(R.id.notice_bar_icon);
        textView = findViewById(R.id.notice_bar_text);
        closeView = findViewById(R.id.notice_bar_close);
    }

    public int getLayoutId() {
        return R.layout.layout_dt_notice_bar;
    }

    /** Shows the style's left icon (an icon-font text); 0 shows none. */
    public void setStyle(NoticeBarStyle style) {
        // A layout without an icon view makes the style a no-op.
        if (iconView == null) {
            return;
        }
        int icon = style == null ? 0 : style.getLeftIconRes();
        // No icon means empty text and GONE, so the bar keeps no space for it; a null style counts
        // as no icon.
        iconView.setText(icon == 0 ? "" : getContext().getString(icon));
        iconView.setVisibility(icon == 0 ? GONE : VISIBLE);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setCloseButtonOnClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void setBarOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
