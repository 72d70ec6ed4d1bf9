package com.alibaba.odyssey.personalcenter.v2

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.dingtalk.userbase.ContactInterface

/** The One page's personal center sheet: the current organization and a close button. */
class PersonalCenterViewV2(context: Context) : LinearLayout(context) {
    private val orgView = TextView(context)
    private val closeView = TextView(context).apply { text = context.getString(com.alibaba.odyssey.R.string.dt_one_personal_center_close) }
    var shown = false
        private set

    init {
        orientation = VERTICAL
        addView(closeView)
        addView(orgView)
    }

    fun setOnCloseButtonClick(action: () -> Unit) = closeView.setOnClickListener { action() }

    fun bind(owner: LifecycleOwner, host: Any) {
        orgView.text = ContactInterface.getInterfaceImpl().getCurrentOrgId().toString()
    }

    fun onShow() {
        shown = true
    }

    fun onDismiss() {
        shown = false
    }
}
