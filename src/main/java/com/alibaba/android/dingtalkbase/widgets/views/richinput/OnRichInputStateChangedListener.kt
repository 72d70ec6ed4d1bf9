package com.alibaba.android.dingtalkbase.widgets.views.richinput

/** Told each time the rich input panel moves from one state to another. */
interface OnRichInputStateChangedListener {
    fun onRichInputStateChanged(oldState: RichInputState, newState: RichInputState) {
    }
}
