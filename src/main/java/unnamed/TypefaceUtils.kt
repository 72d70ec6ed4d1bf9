/*
 * Reads the font style of a text's first character and cuts out its first word.
 */
package unnamed

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan

/** Reads the typeface a styled text starts with, and its first word. */
object TypefaceUtils {
    @JvmStatic
    fun findTypeface(rawText: CharSequence): Typeface? {
        // Text that is not Spanned or is empty carries no styling, so null is returned.
        if (rawText !is Spanned || rawText.isEmpty()) {
            return null
        }
        // A TypefaceSpan wins over a StyleSpan.
        rawText.getSpans(0, 1, TypefaceSpan::class.java).firstOrNull()?.let {
            return Typeface.create(it.family, Typeface.NORMAL)
        }
        return rawText.getSpans(0, 1, StyleSpan::class.java).firstOrNull()?.let { Typeface.defaultFromStyle(it.style) }
    }

    @JvmStatic
    fun getWord(rawText: CharSequence): CharSequence {
        val text = rawText.trim()
        // After trimming, the word ends at the first whitespace, so "  hi there" gives "hi".
        val end = text.indexOfFirst { it.isWhitespace() }
        return if (end < 0) text else text.subSequence(0, end)
    }
}
