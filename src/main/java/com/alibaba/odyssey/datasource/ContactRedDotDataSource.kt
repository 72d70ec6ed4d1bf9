package com.alibaba.odyssey.datasource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.GrayFlagStore

/** The contact agent's red dot: shown while new contact requests wait (kept on the device). */
class ContactRedDotDataSource : IAgentRedDotDataSource {
    override val agentUUID: String = "contact"

    override fun redDotFlow(): Flow<Pair<String, Boolean>> = flow {
        emit(agentUUID to GrayFlagStore.getBoolean("one_contact_red_dot", false))
    }
}
