package unnamed

import android.content.Context
import android.util.TypedValue

/** Colours the current theme gives by attribute. */
object ThemeAttrUtils {
    /** The theme's colour for the attribute; the fallback colour resource when the theme sets none. */
    @JvmStatic
    fun getColor(context: Context, attrId: Int, fallbackColorRes: Int): Int {
        val value = TypedValue()
        if (context.theme.resolveAttribute(attrId, value, true)) {
            return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
        }
        return context.getColor(fallbackColorRes)
    }
}
