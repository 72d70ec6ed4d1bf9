package com.alibaba.android.flash.detail.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.flash.detail.TextExtraData
import unnamed.ParagraphData

/** Shows one transcript paragraph: its text, or its translation under it when there is one. */
class FlashDetailParagraphView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    var extraData: TextExtraData? = null
        private set

    fun bindData(data: ParagraphData, extraData: TextExtraData?) {
        this.extraData = extraData
        val paragraph = data.paragraph
        val content = paragraph?.content.orEmpty()
        val translate = paragraph?.translateContent
        text = if (translate.isNullOrEmpty()) content else "$content\n$translate"
    }
}
