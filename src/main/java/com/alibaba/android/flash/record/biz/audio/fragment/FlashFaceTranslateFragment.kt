package com.alibaba.android.flash.record.biz.audio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import unnamed.CommerceBehavior
import unnamed.FlashMinutesManager

/**
 * The face-to-face translation of a recording: the other side's half can be turned round to face them.
 * Without a minutes licence the recording's commerce wall stands in its place.
 */
open class FlashFaceTranslateFragment : Fragment() {
    private val containerId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply { id = containerId }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wall = FlashMinutesManager.getInstance().session?.getBehavior(CommerceBehavior::class.java)?.commerceResult?.commerceWallModel ?: return
        val commerceFragment = FlashFaceTranslateCommerceFragment()
        commerceFragment.arguments = Bundle().apply { putSerializable("arg_key_data", wall) }
        childFragmentManager.beginTransaction().replace(containerId, commerceFragment).commitAllowingStateLoss()
    }

    /** Turns the translation view half round; returns its rotation now, in degrees. */
    fun reverseTranslateView(): Float {
        val v = view ?: return 0F
        v.rotation = if (v.rotation == 0F) 180F else 0F
        return v.rotation
    }
}
