/*
 * A bottom sheet dialog fragment that hosts the fragment from createImportFragment in a
 * FrameLayout it builds itself. Subclasses set the container's height type and whether the sheet
 * drags or opens expanded. onCreateView makes the container, onViewCreated fills it once, and
 * onStart applies the sheet behaviour.
 */
package com.alibaba.android.teleconf.mozi.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import unnamed.R

/**
 * A bottom sheet that shows the fragment from createImportFragment. Height type 1 fills the
 * screen, any other wraps the content; isFullScreen opens it fully expanded.
 */
abstract class AbstractBottomSheetDialogContainerFragment : BottomSheetDialogFragment(), IDialogFragmentControl {

    abstract fun createImportFragment(): Fragment

    open fun isFullScreen(): Boolean = true

    open fun isDraggable(): Boolean = false

    open fun getContainerHeightType(): Int = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Type 1 gives MATCH_PARENT; any other value, for example 0, gives WRAP_CONTENT.
        val height = if (getContainerHeightType() == 1) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        return FrameLayout(inflater.context).apply {
            id = R.id.container
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager already holds the restored fragment.
        // Skipping the replace then avoids building a second copy.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.container, createImportFragment())
                .commitAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Only a BottomSheetDialog has a behavior. This runs after super.onStart, once the dialog
        // exists.
        val behavior = (dialog as? BottomSheetDialog)?.behavior ?: return
        behavior.isDraggable = isDraggable()
        if (isFullScreen()) {
            // skipCollapsed makes the sheet leave the expanded state straight to hidden, without
            // stopping at the collapsed height.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun dismissDialogFragment() {
        // Allowing state loss lets a child close the sheet even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }
}
