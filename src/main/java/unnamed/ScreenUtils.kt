package unnamed

import android.annotation.SuppressLint
import android.content.Context

object ScreenUtils {
    /** The status bar height of the system (0 without a context). */
    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    @JvmStatic
    fun getStatusBarHeight(context: Context?): Int {
        val res = context?.resources ?: return 0
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    // create page
    /** The size of the page's main button: large on a pad, else middle (DtButton sizes). */
    @JvmStatic
    fun getButtonSize(context: Context?): Int =
        if (ActivityUtils.isPad(context)) com.alibaba.android.dingtalkui.widget.button.DtButton.SIZE_LARGE
        else com.alibaba.android.dingtalkui.widget.button.DtButton.SIZE_MIDDLE
}
