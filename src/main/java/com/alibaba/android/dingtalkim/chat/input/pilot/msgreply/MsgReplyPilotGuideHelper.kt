package com.alibaba.android.dingtalkim.chat.input.pilot.msgreply

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.alibaba.android.dingtalkim.R
import unnamed.UserPreferences

/** The tooltip under the AI button that tells a replying user the AI can write the reply; shown once. */
class MsgReplyPilotGuideHelper(private val host: IReplyGuideHost) {
    interface IReplyGuideHost {
        val anchorView: View?
        val context: Context
    }

    private var popup: PopupWindow? = null

    fun showTooltip() {
        val anchor = host.anchorView ?: return
        if (popup?.isShowing == true || anchor.windowToken == null) {
            return
        }
        val text = TextView(host.context).apply { setText(R.string.dt_im_msg_reply_pilot_guide) }
        popup = PopupWindow(text, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
            it.showAsDropDown(anchor)
        }
        UserPreferences.putBoolean(KEY_SHOW_TOOLTIP, false)
    }

    /** Tapping the AI button answers the tooltip. */
    fun onAIButtonSelectedChanged() {
        destroy()
    }

    fun destroy() {
        popup?.dismiss()
        popup = null
    }

    companion object {
        const val KEY_SHOW_TOOLTIP = "key_show_reply_guide_tooltip"
    }
}
