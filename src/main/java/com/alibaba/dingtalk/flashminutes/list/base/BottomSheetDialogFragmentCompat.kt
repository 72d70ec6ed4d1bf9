package com.alibaba.dingtalk.flashminutes.list.base

import android.app.Activity
import android.content.res.Configuration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom-sheet dialog fragment base of the minutes sheets.
 */
open class BottomSheetDialogFragmentCompat : BottomSheetDialogFragment() {

    /** In landscape there is little height, so the sheet is opened fully. */
    fun shouldExpand(activity: Activity?): Boolean {
        return activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
}
