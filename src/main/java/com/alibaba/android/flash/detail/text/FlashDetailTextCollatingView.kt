package com.alibaba.android.flash.detail.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The "text is being collated" row; it is active (animating) only while it is on screen. */
class FlashDetailTextCollatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun setActive(active: Boolean) {
        isActivated = active
    }
}
