package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button

/** The groups the toolbar row lays its buttons out by, in row order. */
enum class RichEditButtonGroupEnum {
    INPUT,
    MEDIA,
    STYLE,
    PARAGRAPH,
    SEND_SETTING,
    OTHER;

    companion object {
        @JvmStatic
        fun orderedGroups(): List<RichEditButtonGroupEnum> = values().toList()
    }
}
