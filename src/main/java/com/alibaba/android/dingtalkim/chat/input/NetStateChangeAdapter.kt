/*
 * Passes every network state change straight to the rich input panel's toolbar and keeps no state
 * of its own.
 */
package com.alibaba.android.dingtalkim.chat.input

import com.alibaba.android.dingtalkbase.net.NetState
import com.alibaba.android.dingtalkim.voice.v3.OnNetStateChangeListener

/**
 * 网络状态改变适配器
 */
class NetStateChangeAdapter(
    private val helper: ChatRichInputHelper
) : OnNetStateChangeListener {
    override fun onNetStateChange(netState: NetState) {
        helper.richInputPanelOf().getToolbar().handleNetStateChange(netState)
    }
}
