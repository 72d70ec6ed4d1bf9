package unnamed

import com.alibaba.odyssey.agent.data.AgentMode

/** An agent of the One page: its id, the web page of its GUI and the context that page gets. */
data class AgentItem @JvmOverloads constructor(
    val uuid: String,
    val guiInfo: AgentGuiInfo? = null,
    val contextInfo: Map<String, String>? = null,
    val displayInfo: AgentDisplayInfo? = null,
    val mode: AgentMode = AgentMode.Gui,
    val detail: AgentDetail? = null,
) {
    val id: String get() = uuid
}

/** What an agent's page shows, as its content text. */
data class AgentDetail(val content: String?)

/** An agent's GUI: the URL of its page. */
data class AgentGuiInfo(val url: String?)
