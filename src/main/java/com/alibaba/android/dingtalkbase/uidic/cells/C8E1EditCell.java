/*
 * A Cell whose row gets a single-line EditText without background after the title, filling the
 * remaining width; the setters pass straight to that field.
 */
package com.alibaba.android.dingtalkbase.uidic.cells;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/** A cell with a one-line text field after its title. */
public class C8E1EditCell extends Cell {
    protected final EditText edit;

    public C8E1EditCell(Context context) {
        this(context, null);
    }

    public C8E1EditCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        edit = new EditText(context);
        edit.setSingleLine(true);
        edit.setBackground(null);
        // Added after Cell's constructor has built the row, so the field sits after the leading
        // image and the title.
        row.addView(edit, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setEditText(String text) {
        edit.setText(text);
    }

    public String getEditText() {
        // An empty field gives "" rather than null.
        return edit.getText().toString();
    }

    public void setEditHint(String hint) {
        edit.setHint(hint);
    }

    public void setEditTextMaxLen(int maxLen) {
        // Replaces any filters already on the field with this single length limit, e.g. 10 stops
        // input at 10 characters.
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
    }

    public void setEditOnFocusChangeListener(View.OnFocusChangeListener listener) {
        edit.setOnFocusChangeListener(listener);
    }
}
