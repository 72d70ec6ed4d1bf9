package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.footer

import android.view.View
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum

/** Told when the footer panel of a toolbar button (emotions, AI reply...) is made, shown or hidden. */
interface InputFooterListener {
    fun onShow(button: RichEditButtonTypeEnum?)

    fun onHide(button: RichEditButtonTypeEnum?)

    fun onInitView(contentView: View?, button: RichEditButtonTypeEnum?)
}
