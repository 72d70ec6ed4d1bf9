package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.BaseRichEditButton

/**
 * Told by BaseRichEditButton.setSelected about each new selection state of a toolbar button.
 */
interface OnRichEditButtonSelectedListener {
    fun onButtonSelected(button: BaseRichEditButton, selected: Boolean)
}
