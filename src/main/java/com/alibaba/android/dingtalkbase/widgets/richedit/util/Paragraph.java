package com.alibaba.android.dingtalkbase.widgets.richedit.util;

/** A paragraph of the edited text: its start and end offsets. */
public class Paragraph {
    public final int start;
    public final int end;

    public Paragraph(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
