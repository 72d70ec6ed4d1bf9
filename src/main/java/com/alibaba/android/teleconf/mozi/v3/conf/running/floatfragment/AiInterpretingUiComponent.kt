/*
 * A fixed label view that reads no session, so attach and release keep the base class's empty
 * hooks.
 */
package com.alibaba.android.teleconf.mozi.v3.conf.running.floatfragment

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.teleconf.mozi.uicomponent.ConfUiComponent
import unnamed.R

/** The AI-interpreting entry beside the AI-transcription one in the top float. */
class AiInterpretingUiComponent(context: Context) : ConfUiComponent(context) {

    override fun createView(context: Context, container: ViewGroup?): View {
        val view = TextView(context)
        view.setText(R.string.dt_conf_ai_interpreting)
        // Opaque white as an ARGB Int; toInt() is needed because the Long literal exceeds
        // Int.MAX_VALUE.
        view.setTextColor(0xFFFFFFFF.toInt())
        return view
    }

    /** As createView. */
    fun createContentView(context: Context, container: ViewGroup?): View = createView(context, container)
}
