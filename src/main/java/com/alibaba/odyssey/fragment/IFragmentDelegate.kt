package com.alibaba.odyssey.fragment

import android.view.KeyEvent
import com.alibaba.dingtalk.launcherbase.home.IHomeBurnChatEnterManager
import com.alibaba.odyssey.agent.data.AgentPageTheme
import com.alibaba.odyssey.factory.IFragmentCreateContext

/** What an agent page asks of the One page that hosts it, and the host's show/hide/key events. */
interface IFragmentDelegate : IFragmentCreateContext {
    fun updateFooter(visible: Boolean)
    fun updateHeader(visible: Boolean)
    fun refreshTheme()
    fun getThemeName(): String
    fun getHomeBurnChatEnterManager(): IHomeBurnChatEnterManager?
    fun updateTheme(screenType: Int, agentPageTheme: AgentPageTheme)
    fun onShow()
    fun onHide()
    fun onBackPressed(): Boolean = false
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = false
}
