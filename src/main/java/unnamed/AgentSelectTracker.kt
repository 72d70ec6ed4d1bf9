/*
 * Sends one tracking event for each agent selection; a null mode is sent as an empty string.
 */
package unnamed

import com.alibaba.odyssey.agent.data.AgentMode

object AgentSelectTracker {
    @JvmStatic
    fun onAgentSelected(uuid: String, mode: AgentMode?) {
        UtTracker.trackEvent("ding_one_agent_select", mapOf("agent_code" to uuid, "mode" to (mode?.name ?: "")))
    }
}
