package com.alibaba.android.dingtalkbase.widgets.richedit.span;

/** A span that styles whole paragraphs and carries a value; a copy goes to each paragraph it spreads to. */
public interface RTParagraphSpan<V> {
    V getData();

    RTParagraphSpan<V> createClone();
}
