/*
 * Forwards selection changes of the AI toolbar button to the helper and ignores all other buttons.
 */
package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.OnRichEditButtonSelectedListener
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum

/**
 * 富文本按钮选中监听
 */
class RichEditButtonSelectedAdapter(private val helper: ChatRichInputHelper) : OnRichEditButtonSelectedListener{
    override fun onButtonSelected(button: BaseRichEditButton, selected: Boolean) {
        // The helper is notified on both select and deselect, because the selected flag is not
        // passed on.
        when(button.type) {
            RichEditButtonTypeEnum.AI -> {
                helper.notifyAiButtonSelectedOf()
            }
            else -> {}
        }
    }
}
