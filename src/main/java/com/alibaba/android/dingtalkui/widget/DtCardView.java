/*
 * A CardView whose constructors each pass their arguments straight to the superclass, so it adds
 * no behaviour; layouts and code get the same card.
 */
package com.alibaba.android.dingtalkui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/** The UI kit's card: a rounded container. */
public class DtCardView extends CardView {

    public DtCardView(Context context) {
        super(context);
    }

    public DtCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
