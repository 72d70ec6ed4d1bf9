package com.alibaba.android.dingtalkbase.widgets.richedit.util;

import android.widget.EditText;

/** The selection of an editor taken at one moment, start never after end. */
public class Selection {
    private final int start;
    private final int end;

    public Selection(EditText editor) {
        int a = Math.max(editor.getSelectionStart(), 0);
        int b = Math.max(editor.getSelectionEnd(), 0);
        this.start = Math.min(a, b);
        this.end = Math.max(a, b);
    }

    public int start() {
        return start;
    }

    public int end() {
        return end;
    }
}
