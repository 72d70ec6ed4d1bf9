package com.alibaba.android.dingtalk.userbase.model.ownness;

/** The kind of a personal working status, with the type number the server stores. */
public enum OwnnessType {
    /** A status the user wrote (text, icon or emoji, end time). */
    TYPE_USER_CUSTOM(1),
    /** A focus status, with its own reply tips. */
    TYPE_IN_FOCUS(2),
    /** The page for adding a new custom status (never stored). */
    SHOW_TYPE_ADD(-1);

    private final int type;

    OwnnessType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
