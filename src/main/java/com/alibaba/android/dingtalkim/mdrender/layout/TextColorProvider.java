package com.alibaba.android.dingtalkim.mdrender.layout;

/**
 * The colours markdown text is drawn in: body, headings h3/h5/h6 and links.
 */
public interface TextColorProvider {
    int getTextColor();

    int getH3Color();

    int getH5Color();

    int getH6Color();

    int getLinkColor();
}
