package com.alibaba.android.dingtalkui.widget.loading

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar

/** A small spinning loading mark, of a colour and a size. */
class DtLoadingViewIft @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }

    fun setColor(color: Int) {
        indeterminateTintList = ColorStateList.valueOf(color)
    }

    /** Width and height, in pixels. */
    fun setSize(size: Int) {
        val lp = layoutParams
        if (lp != null) {
            lp.width = size
            lp.height = size
            layoutParams = lp
        }
    }
}
