package unnamed

import com.alibaba.odyssey.agent.data.AgentMode
import com.alibaba.odyssey.repository.OneAgentRepository

object AgentModeManager {
    /** The mode a switch moves the agent to: Gui becomes Lui, anything else Gui. */
    @JvmStatic
    fun getNextMode(uuid: String): AgentMode =
        if (OneAgentRepository.getInstance().findAgentData(uuid)?.mode == AgentMode.Gui) AgentMode.Lui else AgentMode.Gui
}
