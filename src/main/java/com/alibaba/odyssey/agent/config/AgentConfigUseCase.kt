/*
 * Supplies the agent list in two ways. A flow parses each non-empty remote Nvwa config 178 payload
 * and writes it to a cache file kept per user and per org. A synchronous read parses that cache,
 * or a bundled asset file when the cache is missing or empty. Only the synchronous path reorders
 * the parsed items, using the comma-separated id order that updateAgentOrder stores in
 * GrayFlagStore. A remote update reaches later synchronous reads only after its payload has passed
 * through the flow and been cached.
 */
package com.alibaba.odyssey.agent.config

import android.text.TextUtils
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.odyssey.config.NvwaRepository
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import unnamed.AgentItem
import unnamed.AppContextHolder
import unnamed.FileUtils
import unnamed.GrayFlagStore
import unnamed.Log2
import unnamed.ParserFactory

class AgentConfigUseCase(nvwaRepo: NvwaRepository) {

    private val agentDataParser = ParserFactory.create(178L)

    /**
     * 从 Nvwa 配置中接收 id 为 178 的数据
     */
    private val agentDataFlow: Flow<List<AgentItem>> =
        nvwaRepo.observeConfig(178L)
            .mapNotNull { jsonData ->
                if (!TextUtils.isEmpty(jsonData)) {
                    log("use remote data and update cache")
                    // The raw payload is written to the cache before it is parsed, so the cache
                    // holds whatever text arrived last.
                    saveCachedRemoteData(jsonData!!)
                    agentDataParser.parse(jsonData).also {
                        log("agentData: ${it.size}")
                    }
                } else {
                    // 远程数据为空时不发射
                    log("remote data is empty, skip")
                    // Returning null makes mapNotNull drop this value, so an empty payload emits
                    // nothing and leaves the cache file untouched.
                    null
                }
            }

    /**
     * Reads the cache first and falls back to the bundled asset only when the cache yields an
     * empty string. That happens when there is no file, an invalid uid or org, or a read error.
     */
    fun getAgentConfigSync(): List<AgentItem> {
        var jsonData = loadCachedRemoteData()

        if (!TextUtils.isEmpty(jsonData)) {
            log("getAgentConfigSync: use cached remote data")
        } else {
            log("getAgentConfigSync: cached data is empty, use local fallback data")
            jsonData = loadLocalFallbackData()
        }

        // If both sources are empty, the parser receives an empty string.
        val agentData = agentDataParser.parse(jsonData)

        // Unlike the flow, this path applies the saved user order.
        val ums = sortAgentDataByOrder(agentData)

        log("getAgentConfigSync agentData: ${ums.size}")

        return ums
    }

    /**
     * 获取缓存文件路径
     * 路径格式: "${filesDir}/one/tab_nvwa/${uid}/${orgId}/agent_nvwa_config_cache.json"
     */
    private fun getCacheFilePath(): String? {
        return try {
            val context = AppContextHolder.get().context ?: return null
            val uid = UserEngineInterface.getInstance().getCurrentUid()
            val workspaceId = ContactInterface.getInterfaceImpl().getCurrentOrgId()

            // A uid or org id of zero or below disables caching entirely. Both load and save then
            // return early, and the sync read uses the asset.
            if (uid <= 0 || workspaceId <= 0) {
                log("getFilePath: invalid uid($uid) or orgId($workspaceId)")
                return null
            }

            // Each uid/org pair gets its own directory, so switching accounts or orgs reads a
            // different cache.
            val dir = File(context.filesDir, "one/tab_nvwa/$uid/$workspaceId")
            File(dir, "agent_nvwa_config_cache.json").absolutePath
        } catch (e: Exception) {
            log("getFilePath error: ${e.message}")
            null
        }
    }

    /**
     * 加载缓存的远程数据
     */
    private fun loadCachedRemoteData(): String {
        return try {
            val filePath = getCacheFilePath()
            log("loadCachedRemoteData: filePath: $filePath")

            if (filePath == null) {
                return ""
            }

            val file = java.io.File(filePath)
            if (!file.exists()) {
                log("cache file not exists: $filePath")
                return ""
            }

            val charSequence = FileUtils.readFile(filePath, "UTF-8")
            log("loadCachedRemoteData success, length: ${charSequence?.length ?: 0}")
            // A null read result is treated the same as an empty cache.
            charSequence?.toString() ?: ""
        } catch (e: Exception) {
            log("loadCachedRemoteData error: ${e.message}")
            ""
        }
    }

    /**
     * 加载本地 assets 中的 fallback 数据
     */
    private fun loadLocalFallbackData(): String {
        return try {
            val context = AppContextHolder.get().context ?: return ""
            val inputStream = context.assets.open("config/agent_nvwa_config_0_0_1.json")
            val reader = BufferedReader(InputStreamReader(inputStream))
            val stringBuilder = StringBuilder()
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }
            reader.close()
            inputStream.close()
            stringBuilder.toString()
        } catch (e: Exception) {
            log("loadLocalFallbackData error: ${e.message}")
            ""
        }
    }

    /**
     * 保存远程数据到缓存文件
     */
    private fun saveCachedRemoteData(data: String) {
        try {
            // The parameter is a non-null String, so this only checks for an empty string.
            if (data.isNullOrEmpty()) {
                log("saveCachedRemoteData: data is empty, skip save")
                return
            }

            val filePath = getCacheFilePath()
            log("saveCachedRemoteData: filePath: $filePath")

            if (filePath == null) {
                return
            }

            val file = java.io.File(filePath)
            val parentDir = file.parentFile

            // 确保父目录存在
            if (parentDir != null && !parentDir.exists()) {
                // Missing parent directories are created before the write. A failed mkdirs is only
                // logged, and the write is still attempted.
                val created = parentDir.mkdirs()
                log("saveCachedRemoteData: create dir ${if (created) "success" else "failed"}: ${parentDir.absolutePath}")
            }

            val saved = FileUtils.writeFile(filePath, data, false)
            log("saveCachedRemoteData: ${if (saved) "success" else "failed"}, length: ${data.length}")
        } catch (e: Exception) {
            log("saveCachedRemoteData error: ${e.message}")
        }
    }

    /**
     * 根据保存的排序顺序对Agent列表进行排序
     * 如果没有保存的排序，返回原始列表
     */
    private fun sortAgentDataByOrder(agentDataModels: List<AgentItem>): List<AgentItem> {
        // Items listed in the saved order come first, in that order. Ids with no matching item are
        // skipped, and the remaining items follow in their original order. Example: saved "b,x,a"
        // with items [a, b, c] gives [b, a, c].
        val savedAgentOrder = getAgentOrder()

        if (savedAgentOrder.isEmpty()) {
            log("sortAgentDataByOrder: no saved order, return original list")
            return agentDataModels
        }

        // 创建一个映射表：id -> AgentItem
        val agentTypeMap = agentDataModels.associateBy { it.uuid }

        // 按照保存的排序创建列表，只包含存在的agent
        val sortedList = savedAgentOrder.mapNotNull { agentType ->
            agentTypeMap[agentType]
        }.toMutableList()

        // 添加不在排序列表中的agent（新添加的agent）
        agentDataModels.forEach { agent ->
            if (agent.uuid !in savedAgentOrder) {
                // New agents keep their relative order from the parsed list and are appended after
                // all ordered ones.
                sortedList.add(agent)
            }
        }

        log("sortAgentDataByOrder: sorted ${sortedList.size} agents, saved order size: ${savedAgentOrder.size}")
        return sortedList
    }


    /**
     * The list returned here is not reordered by the saved order.
     */
    fun getAgentDataFlow(): Flow<List<AgentItem>> {
        return agentDataFlow
    }

    companion object {

        private const val TAG = "AgentConfigUseCase"

        private const val PREF_KEY_AGENT_ORDER = "pref_key_agent_order"

        /**
         * 获取保存的Agent顺序列表
         * @return Agent id列表，如果没有保存则返回空列表
         */
        fun getAgentOrder(): List<String> {
            val json = GrayFlagStore.getString(PREF_KEY_AGENT_ORDER, "")
            if (TextUtils.isEmpty(json)) {
                log("getAgentOrder: no saved order")
                return emptyList()
            }
            // Empty segments are dropped, so "a,,b," yields [a, b].
            val list = json.split(",").filter { it.isNotEmpty() }
            log("getAgentOrder: loaded agent ids $json")
            return list
        }

        /**
         * 更新Agent顺序列表
         * @param ids Agent id列表（按新的顺序）
         */
        fun updateAgentOrder(ids: List<String>) {
            // An empty list is stored as an empty string, which getAgentOrder reads back as having
            // no saved order.
            val json = ids.joinToString(",")
            GrayFlagStore.putString(PREF_KEY_AGENT_ORDER, json)
            log("updateAgentOrder: saved agent ids $json")
        }

        private fun log(msg: String) {
            Log2.logger.log(TAG, msg)
        }

    }


}
