/*
 * Collects one action sheet row's settings in public fields; each setter returns the builder, so
 * calls chain. The resource-id overloads resolve their strings through the context at once, so a
 * row can mix ids and literal text.
 */
package com.alibaba.android.dingtalkui.actionsheet;

import android.content.Context;

import unnamed.BaseItemStyle;

/**
 * One row of an action sheet: its text, an optional footnote and icon-font glyphs, its style and
 * whether it can be tapped.
 */
public class DtActionSheetItemBuilder {
    public final Context context;
    public long id;
    /**
     * Starts with a fresh default style, so a row never given one still has a non-null style
     * unless setStyle passes null.
     */
    public BaseItemStyle style = new BaseItemStyle();
    public CharSequence contentText;
    public CharSequence footnoteText;
    public String rightIconText;
    public int iconFontRes;
    public boolean alignStart;
    /**
     * Rows are tappable unless setClickable(false) is called.
     */
    public boolean clickable = true;

    public DtActionSheetItemBuilder(Context context) {
        this.context = context;
    }

    public DtActionSheetItemBuilder setId(long id) {
        this.id = id;
        return this;
    }

    public DtActionSheetItemBuilder setStyle(BaseItemStyle style) {
        this.style = style;
        return this;
    }

    public DtActionSheetItemBuilder setContentText(CharSequence text) {
        contentText = text;
        return this;
    }

    /**
     * Resolves the id now and stores the text, so contentText holds a string, never the id.
     */
    public DtActionSheetItemBuilder setContentText(int textRes) {
        return setContentText(context.getString(textRes));
    }

    public DtActionSheetItemBuilder setFootnoteText(int textRes) {
        footnoteText = context.getString(textRes);
        return this;
    }

    public DtActionSheetItemBuilder setRightIconText(String iconText) {
        rightIconText = iconText;
        return this;
    }

    public DtActionSheetItemBuilder setIconFontRes(int iconRes) {
        iconFontRes = iconRes;
        return this;
    }

    public DtActionSheetItemBuilder setAlignStart(boolean alignStart) {
        this.alignStart = alignStart;
        return this;
    }

    public DtActionSheetItemBuilder setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }
}
