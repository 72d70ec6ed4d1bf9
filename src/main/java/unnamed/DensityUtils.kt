/*
 * Converts dp to pixels with the given context's density, rounded to nearest.
 */
package unnamed

import android.content.Context

object DensityUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
