package com.alibaba.android.dingtalkbase.uidic.cells;

import android.content.Context;

/** A text-field cell that leads with an image (e.g. a remove button). */
public class C8E2EditCell extends C8E1EditCell {
    public C8E2EditCell(Context context) {
        super(context);
    }
}
