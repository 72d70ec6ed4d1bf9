/*
 * Appends a space and an icon-font glyph to a SpannableStringBuilder, then sets size, colour and,
 * when a listener is given, click spans over the glyph alone. Callers reach it through the one
 * shared instance.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

/** Appends an icon-font glyph to text, sized, coloured and tappable as its config says. */
class IconSpanHelper private constructor() {
    fun append(builder: SpannableStringBuilder, config: IconSpanConfig) {
        val icon = config.icon ?: return
        val start = builder.length
        builder.append(" ").append(icon)
        // Spans skip the separating space: with builder length 5 and a two-char glyph, start is 5,
        // the glyph spans 6 to 8, and end is 8.
        val iconStart = start + 1
        val end = builder.length
        if (config.size > 0) {
            builder.setSpan(AbsoluteSizeSpan(config.size), iconStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        builder.setSpan(ForegroundColorSpan(config.color), iconStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val listener = config.onClickListener ?: return
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)

            override fun updateDrawState(ds: TextPaint) {
                // Without this, the default ClickableSpan drawing would underline the glyph like a
                // link.
                ds.isUnderlineText = false
            }
        }, iconStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        @JvmField
        val instance = IconSpanHelper()
    }
}
