/*
 * Wraps a single-line EditText that fills the row's width. The text and watcher methods pass
 * straight through to that EditText.
 */
package com.alibaba.android.dingtalkui.form.input;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A form row with a one-line text input.
 */
public class DtSingleLineInputFormView extends LinearLayout {
    private final EditText input;

    public DtSingleLineInputFormView(Context context) {
        this(context, null);
    }

    public DtSingleLineInputFormView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setSingleLine(true);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTextChangedListener(TextWatcher watcher) {
        // The watcher is attached to the inner EditText, so setText below also triggers it.
        input.addTextChangedListener(watcher);
    }

    public String getText() {
        // Returns a String copy of the current text, not the live Editable.
        return input.getText().toString();
    }

    public void setText(CharSequence text) {
        input.setText(text);
    }
}
