package unnamed

/** The One page's name for a tab of the agent strip. */
typealias AgentTabItem = AgentTab
