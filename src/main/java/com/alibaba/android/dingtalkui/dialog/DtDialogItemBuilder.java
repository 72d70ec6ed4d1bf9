package com.alibaba.android.dingtalkui.dialog;

import android.content.Context;

/**
 * One item of a list dialog: its text and the style it is drawn in.
 */
public class DtDialogItemBuilder {
    private final Context context;
    public Object style;
    public CharSequence contentText;

    public DtDialogItemBuilder(Context context) {
        this.context = context;
    }

    public DtDialogItemBuilder setStyle(Object style) {
        this.style = style;
        return this;
    }

    public DtDialogItemBuilder setContentText(CharSequence text) {
        this.contentText = text;
        return this;
    }

    public DtDialogItemBuilder setContentText(int textRes) {
        return setContentText(context.getString(textRes));
    }
}
