/*
 * Switches the pager to each newly emitted agent unless the page currently shown already belongs
 * to it.
 */
package com.alibaba.odyssey.fragment

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

fun OneFragment.observeNewAgent() {
    launchAndRepeatWithViewLifecycle {
        // 观察最新的agent，如果当前页不是此agent，则需要切换到最新Agent
        viewModel?.newAgent?.onEach { newAgentUUID ->
            OneFragment.logger.debug(OneFragment.TAG, "newAgent: $newAgentUUID")
            binding?.run {
                val currentItem = viewpager.currentItem
                // This is null when there is no adapter or no item at that position, so a non-null
                // new uuid still switches.
                val currentAgentUUID = agentAdapter?.getItem(currentItem)?.let { it.getUUID() }
                if (currentAgentUUID == newAgentUUID) {
                    return@onEach
                }

                switchAgent(newAgentUUID)
            }
        }?.collect()
    }
}
