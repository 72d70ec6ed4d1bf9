package com.alibaba.android.dingtalkim.chat.combine.message.jsapi;

/** The kind of content a combined-message detail page lists; its type value is what the page reads. */
public enum ContentTypeEnum {
    TEXT(1),
    GOOD_LIKE(2);

    private final int typeValue;

    ContentTypeEnum(int typeValue) {
        this.typeValue = typeValue;
    }

    public int typeValue() {
        return typeValue;
    }
}
