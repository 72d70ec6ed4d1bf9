package unnamed

import android.content.res.Resources

/**
 * Sizes of the sign-in pages.
 */
object LoginDimens {
    /** Icons of the sign-in rows: 24dp. */
    @JvmField
    val iconSize: Int = (24 * Resources.getSystem().displayMetrics.density).toInt()
}
