/*
 * A BottomSheetDialog that takes a fixed height in pixels. In onCreate it uses that height as the
 * behavior's peek height and as the window height, with the window kept at the bottom. A height of
 * zero or less leaves both unchanged. findBehavior returns null while the window has no
 * design_bottom_sheet view.
 */
package com.alibaba.dingtalk.flashminutes.list.base

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import unnamed.R

class FixedHeightBottomSheetDialog(context: Context, theme: Int, private val fixedHeight: Int) :
    BottomSheetDialog(context, theme) {
    fun findBehavior(): BottomSheetBehavior<View>? {
        val view = window?.findViewById<View>(R.id.design_bottom_sheet)
        return if (view != null) {
            BottomSheetBehavior.from(view)
        } else {
            null
        }
    }

    /**
     * The parameter shadows the constructor property, so callers can apply a different height
     * later.
     */
    fun applyHeight(fixedHeight: Int) {
        if (fixedHeight <= 0) {
            return
        }
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, fixedHeight)
        window?.setGravity(Gravity.BOTTOM)
    }

    fun applyPeekHeight(fixedHeight: Int) {
        if (fixedHeight <= 0) {
            return
        }
        findBehavior()?.apply {
            peekHeight = fixedHeight
        }
    }

    /**
     * Runs after super.onCreate, so the sheet view exists and findBehavior can resolve it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyPeekHeight(fixedHeight)
        applyHeight(fixedHeight)

    }
}
