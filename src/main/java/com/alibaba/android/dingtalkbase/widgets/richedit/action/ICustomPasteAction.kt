package com.alibaba.android.dingtalkbase.widgets.richedit.action

import com.alibaba.android.dingtalkbase.widgets.richedit.RichEditText

/** A host's own paste into the rich editor; true when it took the paste. */
interface ICustomPasteAction {
    fun onPaste(editText: RichEditText): Boolean
}
