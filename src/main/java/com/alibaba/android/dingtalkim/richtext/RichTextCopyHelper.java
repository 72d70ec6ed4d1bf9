package com.alibaba.android.dingtalkim.richtext;

/**
 * Copies rich text (with its mentions and pictures) out of an input box.
 */
public class RichTextCopyHelper {
}
