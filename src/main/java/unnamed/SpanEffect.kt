package unnamed

import com.alibaba.android.dingtalkbase.widgets.richedit.span.RTSpan

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan

/**
 * A character effect of the rich editor (bold, italic, strikethrough, colour): makes its spans,
 * puts them on a range and reads the value a range has.
 */
abstract class SpanEffect<V, C : RTSpan<V>>(private val spanClass: Class<C>) {
    abstract fun newSpan(value: V): C

    /** The value of the effect's span covering start..end, or null when none covers it. */
    fun valueIn(text: Spanned, start: Int, end: Int): V? {
        for (span in text.getSpans(start, end, spanClass)) {
            if (text.getSpanStart(span) <= start && text.getSpanEnd(span) >= end) {
                return span.value
            }
        }
        return null
    }

    /**
     * Puts the effect on start..end: the effect's spans there are cut back to outside the range,
     * then a span of the value is set unless the value switches the effect off (false).
     */
    fun apply(text: Spannable, start: Int, end: Int, value: V?) {
        if (start >= end) {
            return
        }
        for (span in text.getSpans(start, end, spanClass)) {
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            val old = span.value
            text.removeSpan(span)
            if (spanStart < start) {
                text.setSpan(newSpan(old), spanStart, start, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
            if (spanEnd > end) {
                text.setSpan(newSpan(old), end, spanEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            }
        }
        if (value != null && value != false) {
            text.setSpan(newSpan(value), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
    }

    class BoldSpan(override val value: Boolean) : StyleSpan(Typeface.BOLD), RTSpan<Boolean>

    class ItalicSpan(override val value: Boolean) : StyleSpan(Typeface.ITALIC), RTSpan<Boolean>

    class StrikeSpan(override val value: Boolean) : StrikethroughSpan(), RTSpan<Boolean>

    class ColorSpan(override val value: Int) : ForegroundColorSpan(value), RTSpan<Int>

    class BoldEffect : SpanEffect<Boolean, BoldSpan>(BoldSpan::class.java) {
        override fun newSpan(value: Boolean) = BoldSpan(value)
    }

    class ItalicEffect : SpanEffect<Boolean, ItalicSpan>(ItalicSpan::class.java) {
        override fun newSpan(value: Boolean) = ItalicSpan(value)
    }

    class StrikethroughEffect : SpanEffect<Boolean, StrikeSpan>(StrikeSpan::class.java) {
        override fun newSpan(value: Boolean) = StrikeSpan(value)
    }

    class FontColorEffect : SpanEffect<Int, ColorSpan>(ColorSpan::class.java) {
        override fun newSpan(value: Int) = ColorSpan(value)
    }
}
