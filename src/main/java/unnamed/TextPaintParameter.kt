/*
 * Bundles six paint settings into a data class whose generated equals and hashCode cover every
 * field, so two parameters with identical settings compare equal when looking up a cached paint.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Typeface

/**
 * Parameter for fetching cached text paint.
 */
data class TextPaintParameter(
    val flags: Int,
    val style: Paint.Style,
    val textAlign: Paint.Align,
    val textSize: Float,
    val color: Int,
    val typeface: Typeface?,
) {
    /**
     * Prints all six fields under the label TextPaintCachedParameter.
     */
    override fun toString(): String {
        return "TextPaintCachedParameter(flags=$flags, style=$style, textAlign=$textAlign, textSize=$textSize, color=$color, typeface=$typeface)"
    }
}
