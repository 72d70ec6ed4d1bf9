/*
 * The Builder gathers the title, text, choices and dismiss listener, and show builds the whole
 * view in code. That view is a vertical LinearLayout with the text on top, if any, then one
 * centred TextView per choice in list order. A click on a choice runs its action before
 * dismissing, so the dismiss listener hears of it after the action has run.
 */
package com.alibaba.android.teleconf.mozi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionItem;

/**
 * A dialog with a title, an optional text and a column of choices; choosing one runs its action
 * and closes the dialog.
 */
public class MultiActionDialog extends Dialog {

    public MultiActionDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        /**
         * The list starts empty, so a dialog with no items shows only its title and text; setItems
         * replaces the list rather than adding to it.
         */
        private List<ActionItem> items = new ArrayList<>();
        private DialogInterface.OnDismissListener onDismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleRes(int titleRes) {
            // The string is resolved right away; a later setTitle overrides it, and the other way
            // round.
            this.title = context.getString(titleRes);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setContent(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder setItems(List<ActionItem> items) {
            this.items = items;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.onDismissListener = listener;
            return this;
        }

        public MultiActionDialog show() {
            final MultiActionDialog dialog = new MultiActionDialog(context);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            dialog.setTitle(title);
            // Null or empty content adds no text row, so the choices sit directly under the title.
            if (!TextUtils.isEmpty(content)) {
                TextView text = new TextView(context);
                text.setText(content);
                column.addView(text);
            }
            for (final ActionItem item : items) {
                TextView choice = new TextView(context);
                choice.setText(item.text);
                choice.setGravity(Gravity.CENTER);
                // Each row is at least 48 dp tall, which is 144 px at density 3.
                choice.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
                // A textColor of 0 keeps the default colour, and any other value is applied as the
                // colour.
                if (item.textColor != 0) {
                    choice.setTextColor(item.textColor);
                }
                choice.setOnClickListener(v -> {
                    // A choice without an action only closes the dialog.
                    if (item.action != null) {
                        item.action.run();
                    }
                    dialog.dismiss();
                });
                column.addView(choice);
            }
            dialog.setContentView(column);
            // The listener is set before show, so it also hears dismissals that do not come from a
            // choice.
            dialog.setOnDismissListener(onDismissListener);
            dialog.show();
            return dialog;
        }
    }
}
