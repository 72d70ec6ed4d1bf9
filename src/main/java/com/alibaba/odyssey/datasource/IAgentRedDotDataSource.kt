package com.alibaba.odyssey.datasource

import kotlinx.coroutines.flow.Flow

/** Red dots of agent tabs: (tab id, shown). */
interface IAgentRedDotDataSource {
    val agentUUID: String

    fun redDotFlow(): Flow<Pair<String, Boolean>>
}
