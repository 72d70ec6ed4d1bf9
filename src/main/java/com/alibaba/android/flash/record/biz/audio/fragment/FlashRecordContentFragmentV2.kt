package com.alibaba.android.flash.record.biz.audio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/**
 * The transcript page of a recording with tabs: while the arguments hold a commerce wall under
 * "arg_key_data" the wall stands in front of the transcript.
 */
class FlashRecordContentFragmentV2 : Fragment() {
    private val containerId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = containerId }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null && args.getSerializable("arg_key_data") != null) {
            updateCommerceWall(args)
        } else {
            showContent()
        }
    }

    /** Shows the transcript. */
    fun showContent() {
        if (view == null) {
            return
        }
        childFragmentManager.beginTransaction()
            .replace(containerId, FlashRecordContentFragment())
            .commitAllowingStateLoss()
    }

    /** Shows the commerce wall the bundle holds in front of the transcript. */
    fun updateCommerceWall(bundle: Bundle) {
        if (view == null) {
            arguments = bundle
            return
        }
        val wall = FlashAudioCommerceFragment()
        wall.arguments = bundle
        childFragmentManager.beginTransaction()
            .replace(containerId, wall)
            .commitAllowingStateLoss()
    }
}
