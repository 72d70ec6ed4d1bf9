/*
 * Forwards each red dot emission to the shared agent repository, keyed by the fragment's red dot
 * source agent uuid, always with the flag set to true.
 */
package com.alibaba.odyssey.fragment

import com.alibaba.odyssey.bean.OneRedDotData
import com.alibaba.odyssey.repository.OneAgentRepository
import kotlinx.coroutines.flow.FlowCollector

class RedDotCollector(private val fragment: OneFragment) : FlowCollector<OneRedDotData> {
    override suspend fun emit(value: OneRedDotData) {
        OneAgentRepository.getInstance().updateRedDotData(
            fragment.redDotDataSource.agentUUID,
            true,
            value
        )
    }
}
