/*
 * Holds one subtitle line and its translation, keyed by start time.
 */
package com.alibaba.android.flash.detail

import java.io.Serializable

data class Subtitle(
        val startTime: Long,
        var subtitle: String,
        var translation: String
) : Serializable
