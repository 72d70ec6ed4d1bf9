package com.alibaba.android.dingtalkbase.widgets.richedit.model;

/** The kinds of item a rich text is made of. */
public enum RichTextType {
    At
}
