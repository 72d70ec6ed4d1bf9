package com.alibaba.odyssey.agent.data

/** How an agent page is shown: its graphical page (Gui) or its chat (Lui). */
enum class AgentMode { Gui, Lui }
