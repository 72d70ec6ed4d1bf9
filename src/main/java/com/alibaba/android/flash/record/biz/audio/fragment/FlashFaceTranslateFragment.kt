package com.alibaba.android.flash.record.biz.audio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** The face-to-face translation of a recording: the other side's half can be turned round to face them. */
open class FlashFaceTranslateFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
    }

    /** Turns the translation view half round; returns its rotation now, in degrees. */
    fun reverseTranslateView(): Float {
        val v = view ?: return 0F
        v.rotation = if (v.rotation == 0F) 180F else 0F
        return v.rotation
    }
}
