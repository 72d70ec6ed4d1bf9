package unnamed

import com.alibaba.odyssey.agent.data.AgentMode

/** The code and current mode of an agent of the One page. */
class AgentInfo(private val item: AgentItem) {
    fun getCode(): String = item.uuid
    fun getUUID(): String = item.uuid
    fun getMode(): AgentMode = item.mode
}
