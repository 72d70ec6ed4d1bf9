/*
 * Hides a TextView once its animation ends, used after the scroll hint's width shrinks to zero.
 */
package com.alibaba.android.flash.detail.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.TextView

class HideOnAnimationEndListener(private val view: TextView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
    }
}
