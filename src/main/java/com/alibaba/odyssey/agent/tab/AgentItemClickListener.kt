/*
 * Receives taps, double taps and long presses on agent tabs.
 */
package com.alibaba.odyssey.agent.tab

import android.view.View
import unnamed.AgentTab

interface AgentItemClickListener {
    fun onItemClick(item: AgentTab)
    fun onItemDoubleClick(item: AgentTab)
    fun onItemLongPressed(view: View, item: AgentTab)
}
