/*
 * Builds its layout in code: a title, a numeric EditText and one OK button, stacked vertically.
 * setContent and setOnConfirmListener return the dialog, so they can be chained before show.
 * Tapping OK passes the field's current text to the listener, if one is set, and then dismisses
 * the dialog. The listener may therefore receive an empty string.
 */
package com.alibaba.android.teleconf.widget;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.rimet.R;

/**
 * Asks for a code (such as a meeting extension) with a title and a suggested value.
 */
public class InputCodeDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(String code);
    }

    private final TextView titleView;
    private final EditText codeView;
    private OnConfirmListener onConfirmListener;

    public InputCodeDialog(Activity activity) {
        super(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(activity);
        codeView = new EditText(activity);
        codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
        Button ok = new Button(activity);
        ok.setText(R.string.dt_conference_input_code_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmListener != null) {
                    onConfirmListener.onConfirm(codeView.getText().toString());
                }
                // The dialog is dismissed after the callback, and also when no listener is set.
                dismiss();
            }
        });
        root.addView(titleView);
        root.addView(codeView);
        root.addView(ok);
        setContentView(root);
    }

    public InputCodeDialog setContent(String title, String defaultCode) {
        titleView.setText(title);
        // The default code is prefilled, so pressing OK at once returns it unchanged.
        codeView.setText(defaultCode);
        return this;
    }

    public InputCodeDialog setOnConfirmListener(OnConfirmListener listener) {
        onConfirmListener = listener;
        return this;
    }
}
