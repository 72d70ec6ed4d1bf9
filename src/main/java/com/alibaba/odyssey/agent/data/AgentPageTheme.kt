package com.alibaba.odyssey.agent.data

/** The look an agent page asks the One page's strip to take. */
enum class AgentPageTheme { Default, Dark }
