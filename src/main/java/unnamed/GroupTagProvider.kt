/*
 * Lets subclasses describe a group tag by resource ids and turns those ids into a GroupTagConfig.
 */
package unnamed

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alibaba.android.dingtalkim.grouptag.GroupTagConfig

abstract class GroupTagProvider {

    @StringRes
    abstract fun getTagNameRes(): Int

    @ColorRes
    open fun getTagColorRes(): Int {
        return R.color.ui_common_green1_color
    }

    @DrawableRes
    open fun getTagDrawableRes(): Int {
        return 0
    }

    fun getGroupTagConfig(): GroupTagConfig {
        val config = GroupTagConfig()
        // A text tag wins and fills name and color while the drawable is ignored. Otherwise a
        // nonzero drawable is used, and when both ids are zero the config comes back empty.
        if (getTagNameRes() != 0) {
            config.tagName = ResourceUtils.getString(getTagNameRes())
            config.color = ResourceUtils.getColor(getTagColorRes())
            return config
        } else if (getTagDrawableRes() != 0) {
            config.drawableRes = getTagDrawableRes()
            return config
        }
        return config
    }
}
