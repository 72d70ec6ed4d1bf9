package com.alibaba.android.dingtalkbase.widgets.views.richinput

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum

/** The clickable parts of the rich input bar, each tagged on its view, with the toolbar button that does the same (if any). */
enum class RichInputViewType(val richEditButtonType: RichEditButtonTypeEnum? = null) {
    AI_REPLY(RichEditButtonTypeEnum.AI_REPLY),
    AddApp(RichEditButtonTypeEnum.ADD_APP),
    CloseQuote,
    Collapse,
    DefaultText,
    Emotion(RichEditButtonTypeEnum.EMOTION),
    Expand,
    KeyBoard,
    Menu,
    QuickCelebrate,
    QuickParent,
    QuickPraise,
    Quote,
    Voice(RichEditButtonTypeEnum.VOICE),
    VoiceToText
}
