package com.alibaba.android.dingtalkbase.widgets.views.emoji

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that shows emoticons in its text at emojiconSize pixels (the text size unless set). */
open class EmojiconTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var size = 0f

    var emojiconSize: Float
        get() = if (size > 0f) size else textSize
        set(value) {
            size = value
        }
}
