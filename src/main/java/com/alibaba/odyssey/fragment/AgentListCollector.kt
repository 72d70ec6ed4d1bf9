/*
 * Pushes each new agent list into the fragment's adapter, then moves the pager onto the agent the
 * view model marks as current.
 */
package com.alibaba.odyssey.fragment

import kotlinx.coroutines.flow.FlowCollector
import unnamed.AgentItem

/**
 * agent列表变化时，刷新ViewPager, 同时ViewModel与Adapter中数据保持一致
 */
class AgentListCollector(private val fragment: OneFragment) : FlowCollector<List<AgentItem>> {
    override suspend fun emit(value: List<AgentItem>) {
        // This is empty when there is no view model or value, which skips realignment.
        val currentUUID = fragment.viewModel?.currentAgentUUID?.value ?: ""
        fragment.agentAdapter?.submitList(value)
        if (currentUUID.isNotEmpty()) {
            fragment.agentAdapter?.getPositionByUUID(currentUUID)?.let { position ->
                fragment.binding?.run {
                    val currentItem = viewpager.currentItem
                    // If that agent moved from index 2 to 0, the pager jumps from 2 to 0 without
                    // animation.
                    if (currentItem != position) {
                        OneFragment.logger.debug(OneFragment.TAG, "Data updated, switching ViewPager from position $currentItem to $position for uuid: $currentUUID")
                        viewpager.setCurrentItem(position, false)
                    }
                }
            }
        }
    }
}
