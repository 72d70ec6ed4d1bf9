package com.alibaba.android.avbase.widget.sheet;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import unnamed.SheetItem;

/** A list of choices with a title; the selected one is marked, a tap reports its position and closes the sheet. */
public class SheetDialog extends Dialog {

    private final String title;
    private final ISheetItemClickListener listener;
    private final LinearLayout content;

    public SheetDialog(Context context, boolean portrait, String title, ISheetItemClickListener listener) {
        super(context);
        this.title = title;
        this.listener = listener;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
    }

    /** Whether a tap outside closes the sheet. */
    public void setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
        setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    /** Shows the sheet with the given rows. */
    public void showItems(List<SheetItem> items) {
        content.removeAllViews();
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        content.addView(titleView);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            SheetItem item = items.get(i);
            TextView row = new TextView(getContext());
            row.setText(item.text);
            row.setSelected(item.selected);
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
            content.addView(row);
        }
        show();
    }
}
