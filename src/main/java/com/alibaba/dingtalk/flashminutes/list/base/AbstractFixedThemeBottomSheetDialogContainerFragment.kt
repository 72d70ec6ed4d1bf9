/*
 * Base bottom-sheet dialog fragment that inflates a container layout, places a subclass-supplied
 * child fragment in it and then sizes the sheet. onCreateView inflates the layout, applies the
 * anchor and background hooks and posts the sheet setup. onActivityCreated clears the parent's
 * background and commits the child fragment. When the posted setup runs, the sheet is either
 * expanded or shrunk to wrap its content, based on getHeightMode. Subclasses change the behaviour
 * only through the open hooks and createContentFragment.
 */
package com.alibaba.dingtalk.flashminutes.list.base

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import unnamed.BottomSheetHelper
import unnamed.ActivityUtils
import unnamed.R
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl

abstract class AbstractFixedThemeBottomSheetDialogContainerFragment : BottomSheetDialogFragmentCompat(),
    IDialogFragmentControl {
    private var containerView: View? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // A null result leaves the container empty.
        createContentFragment()?.let { fragment ->
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.container, fragment)
            // This lets the commit go through even after state has been saved, though the
            // transaction may be lost on restore.
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The superclass view is discarded; the inflated container is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        containerView =
            inflater.inflate(R.layout.flash_minutes_fragment_bottom_sheet_container, container, false)
        containerView?.findViewById<View>(R.id.default_anchor)?.visibility =
            if (isAnchorVisible()) View.VISIBLE else View.GONE
        // Inflating with a non-null container gives layout params, which are forced to
        // MATCH_PARENT; without params, the fragment's current view gets new params instead.
        containerView?.layoutParams?.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        } ?: view?.apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        containerView?.setBackgroundResource(getBackgroundRes())
        // Posted so setup runs after the view is attached to the dialog; setupIfAttached skips it
        // if the activity is gone.
        containerView?.post {
            setupIfAttached(this)
        }
        return containerView
    }

    fun setupBottomSheet() {
        // Returns quietly if no sheet view is found.
        val sheet = BottomSheetHelper.findSheet(this, view) ?: return
        sheet.setBackgroundResource(android.R.color.transparent)
        if (getHeightMode() == HEIGHT_MODE_MAX) {
            BottomSheetHelper.expand(this, view)
        } else {
            // Posted again, so the height is reset to wrap content after the pending layout pass.
            view?.post {
                resetHeight(this)
            }
        }
    }

    override fun dismissDialogFragment() {
        dismissAllowingStateLoss()
    }

    @DrawableRes
    open fun getBackgroundRes(): Int {
        return R.drawable.flash_minutes_bg_running_controller_top_corner_drawable_v2
    }

    open fun getHeightMode(): Int {
        return HEIGHT_MODE_MAX
    }

    abstract fun createContentFragment(): Fragment?

    open fun isAnchorVisible(): Boolean {
        return true
    }

    companion object {
        // Height modes returned by getHeightMode(): wrap the content, or expand the sheet fully.
        const val HEIGHT_MODE_WRAP_CONTENT = 0
        const val HEIGHT_MODE_MAX = 1

        /**
         * Only the height changes; the width in the existing layout params is kept.
         */
        private fun resetHeight(fragment: AbstractFixedThemeBottomSheetDialogContainerFragment) {
            fragment.view?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        private fun setupIfAttached(fragment: AbstractFixedThemeBottomSheetDialogContainerFragment) {
            if (ActivityUtils.isActivityAlive(fragment.context))
                fragment.setupBottomSheet()
        }
    }
}
