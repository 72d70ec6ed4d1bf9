package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The AI reply button of the rich input bar. */
open class RichInputAIView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    /** Told after each change of the input's text; the plain button does not change with it. */
    open fun onInputChanged() {
    }
}
