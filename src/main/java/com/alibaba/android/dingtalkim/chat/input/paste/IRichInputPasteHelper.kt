package com.alibaba.android.dingtalkim.chat.input.paste

import com.alibaba.android.dingtalkbase.widgets.views.emoji.OnTextContextMenuClickListener

/** Joins paste handling to a rich input once its panel is ready. */
interface IRichInputPasteHelper {
    fun init()

    /** Copies the selected text for the menu tap; false when the page has no rich-text copy. */
    fun copyRichText(menu: OnTextContextMenuClickListener.Menu): Boolean

    /** Pastes the clipboard's text at the caret, onPrePaste run first; false when there is nothing to paste. */
    fun paste2RichInput(onPrePaste: Runnable?): Boolean
}
