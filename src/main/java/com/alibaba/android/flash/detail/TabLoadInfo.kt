/*
 * Records whether a tab has loaded, with a boot-relative millisecond timestamp taken at creation.
 */
package com.alibaba.android.flash.detail

import android.os.SystemClock
import java.io.Serializable

data class TabLoadInfo(
        var loadState: Boolean = false,
        var loadTimestamp: Long = SystemClock.elapsedRealtime()
) : Serializable
