package com.alibaba.android.dingtalkbase.widgets.richtext;

import android.view.View;

/** A span of rich text that reacts to a tap on it. */
public interface IClickableSpan {
    void onClick(View view);
}
