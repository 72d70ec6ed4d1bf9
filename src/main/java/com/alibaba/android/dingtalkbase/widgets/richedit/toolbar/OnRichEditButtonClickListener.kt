package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton

/** Told of taps on the rich editor's toolbar buttons. */
interface OnRichEditButtonClickListener {
    fun onButtonClick(button: BaseRichEditButton)

    /** Asked first: true consumes the tap, so the toolbar does nothing more with it. */
    fun onButtonPreClick(button: BaseRichEditButton): Boolean = false
}
