package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

/** What the toolbar's end shows: nothing, the send button, the add-app button, or either by content. */
enum class RichEditToolbarMode {
    NONE,
    AUTO,
    SEND,
    ADD_APP
}
