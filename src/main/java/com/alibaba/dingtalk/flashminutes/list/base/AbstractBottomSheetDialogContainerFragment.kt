/*
 * Base container whose look follows the runtime theme and screen: a dark-mode or white top-corner
 * background, full height when shouldExpand(activity) is true, and a visible anchor.
 */
package com.alibaba.dingtalk.flashminutes.list.base

import com.alibaba.android.dingtalkui.dark.ThemeHelper
import unnamed.R

abstract class AbstractBottomSheetDialogContainerFragment : AbstractFixedThemeBottomSheetDialogContainerFragment() {
    override fun getBackgroundRes(): Int {
        return if (ThemeHelper.isDarkMode()) R.drawable.flash_minutes_bg_running_controller_top_corner_drawable_v2 else R.drawable.flash_minutes_bg_bottom_sheet_top_corner_white
    }

    override fun getHeightMode(): Int {
        return if (shouldExpand(activity)) HEIGHT_MODE_MAX else HEIGHT_MODE_WRAP_CONTENT
    }

    override fun isAnchorVisible(): Boolean {
        return true
    }
}
