package com.alibaba.android.dingtalkim.chat.input.draft

/** Keeps the unsent text of a rich input as the conversation's draft and brings it back. */
interface IRichInputDraftHelper {
    /** True while restored text is being put in, so its "@" opens no selector. */
    fun needAvoidAt(): Boolean

    fun resetAvoidAt()

    fun storeConversationDraftText()

    fun recoverConversationDraftText(showKeyboard: Boolean, append: Boolean)
}
