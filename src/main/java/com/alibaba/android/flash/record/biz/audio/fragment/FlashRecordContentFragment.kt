/*
 * Builds the transcript page's view in code, with no layout file: a ScrollView that holds a single
 * padded TextView.
 */
package com.alibaba.android.flash.record.biz.audio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import unnamed.ResourceUtils
import unnamed.StringIds

/** The transcript page of a recording. */
open class FlashRecordContentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return ScrollView(context).apply {
            addView(TextView(context).apply {
                // Converts 16 dp to pixels for the padding: at density 2.0 this gives 32 px on
                // each side, and toInt drops any fraction.
                val pad = (16 * context.resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                // The hint shows only while the TextView has no text.
                hint = ResourceUtils.getString(context, StringIds.dt_flash_transcibe_tab_name)
            })
        }
    }
}
