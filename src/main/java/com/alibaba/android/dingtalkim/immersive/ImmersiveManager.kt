package com.alibaba.android.dingtalkim.immersive

import android.app.Activity
import android.view.WindowManager

/**
 * Whether a page is immersive: drawn full screen, without the status bar.
 */
class ImmersiveManager private constructor(private val activity: Activity) {

    /** Null while the page has no window yet. */
    fun getImmersiveState(): Boolean? {
        val window = activity.window ?: return null
        return window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
    }

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity): ImmersiveManager = ImmersiveManager(activity)
    }
}
