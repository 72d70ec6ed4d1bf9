package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.text.Spannable

/** Told the rich input's text before and after each change. */
interface OnRichInputTextChangedListener {
    fun onRichInputTextChanged(beforeTxt: Spannable?, afterTxt: Spannable)
}
