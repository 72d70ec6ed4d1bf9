package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button

/**
 * The kind of a rich-edit toolbar button (BaseRichEditButton.type).
 */
enum class RichEditButtonTypeEnum {
    BOLD,
    ITALIC,
    STRIKE_THROUGH,
    FONT_COLOR,
    BULLET,
    NUMBER,
    INDENT,
    OUTDENT,
    LITERAL,
    AT,
    EMOTION,
    IMAGE,
    VOICE,
    VOICE_MIX,
    TIMING,
    MUTE,
    DRAFT,
    AI,
    AI_REPLY,
    ADD_APP,
    HIDE_KEYBOARD,
    SUB_CLOSE
}
