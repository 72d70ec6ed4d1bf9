/*
 * A Dialog whose content is a vertical LinearLayout made in the constructor. show fills it from a
 * list: an optional title row, then a one-pixel line for each divider entry and a tappable text
 * row for every other entry. A tap closes the dialog and then reports the row view, the entry's id
 * and the entry to the listener.
 */
package com.alibaba.android.dingtalk.live.widget.menu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** The player's "more" menu: one row per entry; a tap hands the entry's id to the listener and closes the menu. */
public class FunctionMenuDialog extends Dialog {

    public interface IMenuItemListener {
        void onItemClick(View view, int id, FunctionMenuItemData item);
    }

    /**
     * May be null; then a tap only closes the dialog.
     */
    private final IMenuItemListener listener;
    private final String title;
    /**
     * Created once here and refilled on every show call.
     */
    private final LinearLayout content;

    public FunctionMenuDialog(boolean cancelable, Context context, String title, boolean portrait,
                              IMenuItemListener listener, TextView anchor) {
        super(context);
        setCancelable(cancelable);
        this.listener = listener;
        this.title = title;
        this.content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
    }

    /**
     * Passes a null title, so show adds no title row.
     */
    public FunctionMenuDialog(boolean cancelable, Context context, boolean portrait, IMenuItemListener listener, TextView anchor) {
        this(cancelable, context, null, portrait, listener, anchor);
    }

    public FunctionMenuDialog(boolean cancelable, Context context, boolean portrait, IMenuItemListener listener) {
        this(cancelable, context, null, portrait, listener, null);
    }

    public void show(List<FunctionMenuItemData> items) {
        // Clears rows from an earlier show so they don't pile up when the dialog is reused.
        content.removeAllViews();
        if (title != null) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            content.addView(titleView);
        }
        // A null list throws NullPointerException here; an empty list shows only the title, if
        // any.
        for (FunctionMenuItemData item : items) {
            if (item.type == FunctionMenuItemData.MenuItemType.Divider) {
                View line = new View(getContext());
                // Full width, 1 px high, with no click listener.
                line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
                content.addView(line);
                continue;
            }
            TextView row = new TextView(getContext());
            row.setText(item.title);
            row.setOnClickListener(v -> {
                // The dialog closes before the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onItemClick(v, item.id, item);
                }
            });
            content.addView(row);
        }
        show();
    }
}
