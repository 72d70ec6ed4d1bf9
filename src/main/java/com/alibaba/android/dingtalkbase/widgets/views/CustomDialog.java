/*
 * A dialog built in code as a vertical column: a title hidden until setTitle or setTitleVisible
 * shows it, a message, and a row holding the negative then the positive button. Both buttons
 * dismiss by default. setPositiveListener replaces the positive button's handler, so a custom
 * listener must dismiss the dialog itself if needed. The setters from setConfirmText down only
 * forward to setPositiveText, setNegativeVisible, setMessageText or setCancelable.
 */
package com.alibaba.android.dingtalkbase.widgets.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A simple dialog: optional title, a message and positive / negative buttons. */
public class CustomDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;

    public CustomDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels. At density 2.0 the padding is 32 px; the cast truncates, so density 1.5
        // gives 24 and 1.33 gives 21.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        titleView.setVisibility(View.GONE);
        messageView = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        // Added negative first, so the negative button sits left of the positive one in the
        // default horizontal row.
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
        // One shared listener. The negative button keeps it for good, since no setter here
        // replaces it.
        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        positiveButton.setOnClickListener(dismiss);
        negativeButton.setOnClickListener(dismiss);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Setting a title also shows it, even an empty one; a later setTitleVisible(false) hides
        // it again.
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setPositiveText(String text) {
        positiveButton.setText(text);
    }

    public void setNegativeVisible(boolean visible) {
        negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPositiveListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setConfirmText(String text) {
        setPositiveText(text);
    }

    public void setCancelButtonVisible(boolean visible) {
        setNegativeVisible(visible);
    }

    /**
     * Same effect as setCancelOnBack; both call setCancelable.
     */
    public void setBackCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    public void setMessage(String message) {
        setMessageText(message);
    }

    public void setCancelOnBack(boolean cancelable) {
        setCancelable(cancelable);
    }
}
