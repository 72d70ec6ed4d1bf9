package com.alibaba.android.dingtalkim.richtext;

/**
 * What the rich-text editor is opened for; its action is the value the editor page reads.
 */
public enum RichTextActionType {
    EDIT_MSG("edit_msg"),
    REEDIT("reedit");

    private final String action;

    RichTextActionType(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
