package com.alibaba.android.dingtalk.userbase.model.ownness;

/** The kind of an auto-reply row: a text from the server, or one of the rows the page adds itself. */
public enum AutoReplyTextType {
    TYPE_DEFAULT,
    LOCAL_ITEM_NONE,
    LOCAL_ITEM_ADD,
    LOCAL_ITEM_REPLY_TIPS,
    LOCAL_ITEM_DURATION,
    LOCAL_ITEM_END_TIME,
    LOCAL_ITEM_SYNC_SWITCH
}
