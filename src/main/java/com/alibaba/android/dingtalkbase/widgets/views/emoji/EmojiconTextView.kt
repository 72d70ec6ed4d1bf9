package com.alibaba.android.dingtalkbase.widgets.views.emoji

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view that shows emoticons in its text at emojiconSize pixels (the text size unless set). */
open class EmojiconTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    private var size = 0

    var emojiconSize: Int
        get() = if (size > 0) size else textSize.toInt()
        set(value) {
            size = value
        }
}
