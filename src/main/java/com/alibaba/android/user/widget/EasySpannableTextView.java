package com.alibaba.android.user.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that appends texts carrying a span (a clickable span makes the text a link). */
public class EasySpannableTextView extends AppCompatTextView {

    public EasySpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void appendSpan(CharSequence text, Object span) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        append(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
