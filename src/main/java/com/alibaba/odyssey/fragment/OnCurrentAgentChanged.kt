/*
 * Calls switchAgent for every current agent id emission, with no check against the page already
 * shown.
 */
package com.alibaba.odyssey.fragment

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

fun OneFragment.onCurrentAgentChanged() {
    // 观察当前Agent的变化
    launchAndRepeatWithViewLifecycle {
        viewModel?.currentAgentID?.onEach { currentUUID ->
            OneFragment.logger.debug(OneFragment.TAG, "currentAgentId: $currentUUID")
            switchAgent(currentUUID)
        }?.collect()
    }
}
