package com.alibaba.android.dingtalkbase.widgets.views.richinput

/** Told of the soft keyboard under a rich input panel; may keep the panel from reacting to it. */
interface IKeyboardCallback {
    fun onKeyboardHeightChange(height: Int)

    fun onKeyboardShow()

    fun onKeyboardHide()

    /** True: the panel leaves its footer and state alone when the keyboard opens (isOpen) or closes. */
    fun interceptKeyboard(isOpen: Boolean): Boolean = false
}
