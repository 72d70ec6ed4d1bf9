package com.alibaba.android.flash.home.upload

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The title-bar entry to the uploads in progress, showing how many there are. */
class FlashUploadEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun setUploadCount(count: Int) {
        text = if (count > 0) count.toString() else ""
    }
}
