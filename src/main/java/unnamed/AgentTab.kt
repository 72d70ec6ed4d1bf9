package unnamed

import com.alibaba.odyssey.agent.data.AgentMode
import com.alibaba.odyssey.bean.OneRedDotData

/** One tab of the agent strip, built from an AgentItem. */
data class AgentTab(
    val uuid: String,
    val name: String?,
    val mode: AgentMode,
    val redDot: OneRedDotData?,
) {
    fun getCode(): String = uuid

    /** A tab whose agent has a chat and a page, so tapping it again switches between them. */
    fun isSwitchable(): Boolean = uuid != "more"
}
