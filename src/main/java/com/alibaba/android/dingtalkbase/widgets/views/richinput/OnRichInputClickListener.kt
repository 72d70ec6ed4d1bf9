package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.view.View

/** Told of clicks on the parts of the rich input bar; may take a click over before the bar handles it. */
interface OnRichInputClickListener {
    fun onRichInputClick(type: RichInputViewType?, view: View?) {
    }

    fun interceptRichInputClick(type: RichInputViewType?): Boolean = false
}
