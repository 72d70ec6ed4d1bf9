package com.alibaba.android.dingtalkbase.uidic.cells;

import android.content.Context;

/** A cell of a leading image and a title. */
public class C3I1ImageCell extends Cell {
    public C3I1ImageCell(Context context) {
        super(context);
    }
}
