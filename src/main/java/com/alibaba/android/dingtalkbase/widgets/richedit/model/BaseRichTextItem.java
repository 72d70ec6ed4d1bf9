package com.alibaba.android.dingtalkbase.widgets.richedit.model;

import com.alibaba.doraemon.performance.DDStringBuilder;

import java.io.Serializable;

/** One item of a rich text (e.g. a mention): its kind, its data and its style. */
public abstract class BaseRichTextItem<D extends IData, S extends IStyle> implements Serializable {
    private final RichTextType type;
    private D data;

    protected BaseRichTextItem(RichTextType type) {
        this.type = type;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }

    /** Appends the plain-text form of this item. */
    protected abstract void innerAppendDesc(DDStringBuilder builder);
}
