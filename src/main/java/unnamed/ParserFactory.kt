package unnamed

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.odyssey.agent.config.AgentDataParser
import com.alibaba.odyssey.agent.data.AgentMode

/** Parsers of the remote configs, by config id. */
object ParserFactory {
    /**
     * Config 178 is the agent list: a JSON array of {"uuid", "name", "url", "mode": "gui"|"lui",
     * "context": {...}, "extras": {...}}. Entries without a uuid and unparsable text are dropped.
     */
    @JvmStatic
    fun create(configId: Long): AgentDataParser = object : AgentDataParser {
        override fun parse(jsonString: String): List<AgentItem> {
            if (jsonString.isBlank()) return emptyList()
            val array = try {
                JSON.parseArray(jsonString)
            } catch (e: Exception) {
                Log2.log("ParserFactory", "parse $configId error: ${e.message}")
                return emptyList()
            }
            return array.mapNotNull { it as? JSONObject }.mapNotNull { obj ->
                val uuid = obj.getString("uuid")
                if (uuid.isNullOrEmpty()) return@mapNotNull null
                AgentItem(
                    uuid = uuid,
                    guiInfo = obj.getString("url")?.let { AgentGuiInfo(it) },
                    contextInfo = obj.getJSONObject("context")?.mapValues { it.value.toString() },
                    displayInfo = AgentDisplayInfo(obj.getString("name"),
                        obj.getJSONObject("extras")?.mapValues { it.value.toString() }?.toMutableMap() ?: mutableMapOf()),
                    mode = if ("lui".equals(obj.getString("mode"), true)) AgentMode.Lui else AgentMode.Gui,
                )
            }
        }
    }
}
