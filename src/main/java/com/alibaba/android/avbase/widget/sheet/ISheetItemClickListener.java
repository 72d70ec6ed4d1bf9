package com.alibaba.android.avbase.widget.sheet;

import android.view.View;

/** A tap on the sheet's row at the given position. */
public interface ISheetItemClickListener {
    void onItemClick(View view, int position);
}
