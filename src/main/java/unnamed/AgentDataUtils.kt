package unnamed

/** Turns the agent list into the tabs the strip shows. */
object AgentDataUtils {
    /** One tab per agent, in list order; the red dot is the one of the agent's current mode. */
    @JvmStatic
    fun toTabs(items: List<AgentItem>): List<AgentTab> = items.map { item ->
        val info = item.displayInfo
        val redDot = if (item.mode == com.alibaba.odyssey.agent.data.AgentMode.Lui) info?.luiRedDotData else info?.guiRedDotData
        AgentTab(item.uuid, info?.name, item.mode, redDot)
    }

    @JvmStatic
    fun currentTime(): Long = System.currentTimeMillis()
}
