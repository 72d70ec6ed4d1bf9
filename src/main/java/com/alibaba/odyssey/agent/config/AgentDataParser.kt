/*
 * Converts a JSON string into a list of AgentItem entries.
 */
package com.alibaba.odyssey.agent.config

import unnamed.AgentItem

interface AgentDataParser {

    fun parse(jsonString: String): List<AgentItem>

}
