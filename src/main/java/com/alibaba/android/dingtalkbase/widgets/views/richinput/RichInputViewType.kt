package com.alibaba.android.dingtalkbase.widgets.views.richinput

/** The clickable parts of the rich input bar, each tagged on its view. */
enum class RichInputViewType {
    AI_REPLY,
    AddApp,
    CloseQuote,
    Collapse,
    DefaultText,
    Emotion,
    Expand,
    KeyBoard,
    Menu,
    QuickCelebrate,
    QuickParent,
    QuickPraise,
    Quote,
    Voice,
    VoiceToText
}
