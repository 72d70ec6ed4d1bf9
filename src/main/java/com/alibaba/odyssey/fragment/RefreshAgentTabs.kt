/*
 * Passes each tab refresh emission to the agent tab view; nothing happens while that view is null.
 */
package com.alibaba.odyssey.fragment

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

fun OneFragment.refreshAgentTabs() {
    // 观察Agent Tab刷新, 以刷新Agent文字标签
    launchAndRepeatWithViewLifecycle {
        viewModel?.refreshAgentTab?.onEach {
            agentTabView?.updateTabs(it)
        }?.collect()
    }
}
