/*
 * Shows quoted text beside a "×" close button and sends close clicks, tagged CloseQuote, to the
 * one listener last set.
 */
package com.alibaba.android.dingtalkbase.widgets.views.richinput

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** The quoted message above the input, with a close button that reports CloseQuote. */
class RichInputQuoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val textView = TextView(context).apply { maxLines = 2 }
    private val closeView = TextView(context).apply { text = "×" }
    private var listener: OnRichInputClickListener? = null

    init {
        orientation = HORIZONTAL
        // A width of 0 with weight 1 gives the text all the width the close button leaves, so a
        // long quote is cut at two lines instead of pushing the button out.
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeView)
        // The listener is read at click time, so one set later still gets the click; with none set
        // the click is dropped.
        closeView.setOnClickListener { listener?.onRichInputClick(RichInputViewType.CloseQuote, it) }
    }

    fun setOnRichInputClickListener(listener: OnRichInputClickListener?) {
        this.listener = listener
    }

    fun setText(sequence: CharSequence?) {
        textView.text = sequence
    }

    fun getText(): CharSequence = textView.text
}
