/*
 * Callback pair taking RichEditContent; onSend also answers with a Boolean.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import unnamed.RichEditContent

interface  OnRichEditListener {
    fun onSend(result: RichEditContent): Boolean

    fun onCancel(content: RichEditContent)
}
