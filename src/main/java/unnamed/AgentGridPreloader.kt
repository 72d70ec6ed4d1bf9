package unnamed

import com.alibaba.odyssey.repository.OneAgentRepository

object AgentGridPreloader {
    /** Brings the agent grid's tab data up to date before it opens. */
    @JvmStatic
    fun preload() = OneAgentRepository.getInstance().refreshTabDataList()
}
