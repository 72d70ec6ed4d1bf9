package unnamed

import com.alibaba.odyssey.agent.data.AgentMode

/** Tracks how long each agent page is shown: a show starts a visit, a hide (or the next show) ends it. */
class AgentPageTracker {
    private var current: String? = null
    private var since = 0L

    fun onPageShow(code: String?, mode: AgentMode?, reason: String) {
        if (current != null) onPageHide("switch")
        current = code
        since = System.currentTimeMillis()
        UtTracker.trackEvent("ding_one_agent_page_show", mapOf("agent_code" to (code ?: ""), "mode" to (mode?.name ?: ""), "reason" to reason))
    }

    fun onPageHide(reason: String) {
        val code = current ?: return
        current = null
        UtTracker.trackEvent("ding_one_agent_page_hide", mapOf("agent_code" to code, "duration" to (System.currentTimeMillis() - since).toString(), "reason" to reason))
    }
}
