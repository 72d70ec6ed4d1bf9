/*
 * Holds the agent list and the tab list built from it as a single shared in-memory store, with two
 * event streams for tab-switch requests. `loadData` fills both lists once from local config, and
 * later changes either replace the agent list or change an item's `displayInfo` in place. Both
 * paths end by rebuilding the tabs through `AgentDataUtils.toTabs`. Lookups only find agents after
 * `loadData` or `updateAgentModels` has run.
 */
package com.alibaba.odyssey.repository

import com.alibaba.odyssey.agent.config.AgentConfigUseCase
import com.alibaba.odyssey.agent.data.AgentMode
import com.alibaba.odyssey.bean.OneRedDotData
import com.alibaba.odyssey.bean.SubTabType
import com.alibaba.odyssey.config.NvwaRepository

import unnamed.AgentDataUtils
import unnamed.AgentItem
import unnamed.AgentTab
import unnamed.Log2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class OneAgentRepository private constructor() {

    // ==================== Flow 定义 ====================

    val agentListState: MutableStateFlow<List<AgentItem>> = MutableStateFlow(emptyList())
    private val agentListFlow = agentListState.asStateFlow()

    val tabListState: MutableStateFlow<List<AgentTab>> = MutableStateFlow(emptyList())
    private val tabListFlow = tabListState.asStateFlow()

    /**
     * With replay 0, a collector only gets uuids emitted after it subscribes. The 64-slot buffer
     * lets `tryEmit` succeed without suspending while collectors lag.
     */
    private val currentTabUuidEvents = MutableSharedFlow<String>(
        replay = 0,
        extraBufferCapacity = 64
    )
    private val currentTabUuidFlow = currentTabUuidEvents.asSharedFlow()

    private val subTabEvents = MutableSharedFlow<Pair<String, SubTabType>>(
        replay = 0,
        extraBufferCapacity = 64
    )
    private val subTabFlow = subTabEvents.asSharedFlow()

    private val configUseCase = AgentConfigUseCase(NvwaRepository())

    private var dataLoaded = false

    // ==================== 初始化方法 ====================

    suspend fun loadData() {
        // The flag is set before the IO work starts, so a second call made while loading is in
        // progress also returns at once.
        if (dataLoaded) return

        dataLoaded = true
        withContext(Dispatchers.IO) {
            val localAgents = configUseCase.getAgentConfigSync()
            updateAgentModels(localAgents)
            log("loadData: agents loaded from local, count: ${localAgents.size}")

            // 远端数据到达时仅记录日志
            configUseCase.getAgentDataFlow().collect {
                log("loadData remote data loaded")
            }
        }
    }

    // ==================== 状态更新方法 ====================

    fun refreshTabDataList() {
        val list = AgentDataUtils.toTabs(agentListState.value)
        tabListState.value = list
        log("refreshTabDataList: refreshed tab data list, $list")
    }

    /**
     * The pair is emitted without checking that the uuid exists in the agent list.
     */
    fun setAgentSubTabType(agentUuid: String, subTabType: SubTabType) {
        log("setAgentSubTabType called for uuid: $agentUuid, subTabType: $subTabType")
        subTabEvents.tryEmit(agentUuid to subTabType)
    }

    fun switchAgentSubTabType(agentUuid: String) {
        log("switchAgentSubTabType called for uuid: $agentUuid")
        val agentItem = findAgentDataFromFlow(agentUuid)
        if (agentItem == null) {
            log("switchAgentSubTabType failed: agent data not found for uuid: $agentUuid")
            return
        }
        log("switchAgentSubTabType: found agent data for uuid: $agentUuid, name: ${agentItem.displayInfo?.name}")

        updateAgentGuiState(agentItem)
    }

    fun updateAgentGuiState(agentItem: AgentItem) {
        if (agentItem.guiInfo == null) {
            log("updateAgentGuiState: pageInfo is null for uuid: ${agentItem.uuid}")
            return
        }
        // This toggles the mode: `Gui` becomes `Lui`, and any other mode becomes `Gui`.
        val newMode = when (agentItem.mode) {
            AgentMode.Gui -> AgentMode.Lui
            else -> AgentMode.Gui
        }
        val updatedItem = agentItem.copy(mode = newMode)
        log("updateAgentGuiState: updated agent mode to $newMode for uuid: ${agentItem.uuid}")
        updateAgentModelInList(updatedItem)
        refreshTabDataList()
    }

    fun updateAgentModelInList(updatedItem: AgentItem) {
        // The list is copied and a new list is assigned, so `agentListState` gets a new value and
        // emits it. If the uuid is missing, the state is left unchanged.
        val currentList = agentListState.value.toMutableList()
        val index = currentList.indexOfFirst { it.uuid == updatedItem.uuid }
        if (index >= 0) {
            currentList[index] = updatedItem
            agentListState.value = currentList
        } else {
            log("updateAgentModelInList: agent not found in list for uuid: ${updatedItem.uuid}")
        }
    }

    fun updateAgentModels(newList: List<AgentItem>) {
        log("updateAgentModels newList: $newList")
        agentListState.value = newList
        tabListState.value = AgentDataUtils.toTabs(newList)
    }

    /**
     * Listed uuids come first and unlisted agents keep their relative order after them. For
     * example, current [a,b,c] with newOrder [c,x,a] gives [c,a,b], and the unknown x is skipped.
     * The persisted order is newOrder exactly as passed in.
     */
    fun updateAgentOrder(newOrder: List<String>) {
        log("updateAgentOrder newOrder: $newOrder")
        val currentList = agentListState.value
        if (currentList.isEmpty()) {
            log("updateAgentOrder: no agents to reorder")
            return
        }

        val orderMap = currentList.associateBy { it.uuid }

        val reorderedList = mutableListOf<AgentItem>()
        newOrder.forEach { uuid ->
            val item = orderMap[uuid]
            if (item != null) {
                reorderedList.add(item)
            }
        }

        currentList.forEach { item ->
            if (!newOrder.contains(item.uuid)) {
                reorderedList.add(item)
            }
        }

        updateAgentModels(reorderedList)
        AgentConfigUseCase.updateAgentOrder(newOrder)
        log("updateAgentOrder: order persisted")
    }

    /**
     * Unread counts always go through the GUI red-dot path, because `isUnselectedColor` is true.
     */
    fun setUnreadCount(agentUuid: String, unreadCount: Int) {
        updateRedDotData(agentUuid, true, OneRedDotData.fromUnreadCount(unreadCount))
    }

    /**
     * 更新当前展示的 Tab。
     */
    fun updateCurrentTab(agentUuid: String) {
        log("updateCurrentTab called for uuid: $agentUuid")
        val agentItem = findAgentDataFromFlow(agentUuid)
        if (agentItem == null) {
            log("updateCurrentTab failed: agent data not found for uuid: $agentUuid")
            return
        }
        // The uuid is emitted only when it matches an agent in the current list.
        currentTabUuidEvents.tryEmit(agentUuid)
    }

    /**
     * calendar 卡当天日期变化时刷新 Tab 数据。
     */
    fun updateCalendarDay(dayOfMonth: Int) {
        // The call returns silently when no agent has the uuid "calendar".
        val agentItem = findAgentData("calendar") ?: return

        val newDateValue = dayOfMonth.toString()

        // The time is refreshed only when the stored day-of-month extra differs from the new day
        // string. For example, a stored "5" and a `dayOfMonth` of 5 returns early.
        if (agentItem.displayInfo?.extras?.get("extra_calendar_day_of_month") == newDateValue) return

        agentItem.displayInfo?.updateTime(AgentDataUtils.currentTime())

        refreshTabDataList()
    }

    /**
     * `isUnselectedColor` chooses the target: true sets the GUI red dot and false sets the LUI
     * one. The change is made in place on `displayInfo`, so `agentListState` keeps its value and
     * only the tab list is rebuilt.
     */
    fun updateRedDotData(agentUuid: String, isUnselectedColor: Boolean, redDotData: OneRedDotData) {
        val agentItem = findAgentData(agentUuid)
        if (agentItem == null || agentItem.displayInfo == null) {
            log("updateRedDotData: agent not found or displayInfo is null for uuid: $agentUuid")
            return
        }

        if (isUnselectedColor) {
            agentItem.displayInfo?.setGuiRedDotData(redDotData)
            log("updateRedDotData: updated GUI red dot data to $redDotData for uuid: $agentUuid")
        } else {
            agentItem.displayInfo?.setLuiRedDotData(redDotData)
            log("updateRedDotData: updated LUI red dot data to $redDotData for uuid: $agentUuid")
        }

        refreshTabDataList()
    }

    // ==================== 查询方法 ====================

    fun findAgentData(uuid: String): AgentItem? {
        return agentListState.value.find { it.uuid == uuid }
    }

    fun findAgentDataFromFlow(uuid: String): AgentItem? {
        // `agentListFlow` is a read-only view of `agentListState`, so this returns the same result
        // as `findAgentData`.
        return agentListFlow.value.find { it.uuid == uuid }
    }

    fun getAgentListFlow(): StateFlow<List<AgentItem>> = agentListFlow

    /** 当前 Tab UUID 流。 */
    fun getCurrentTabUuidFlow(): SharedFlow<String> = currentTabUuidFlow

    fun getTabDataListFlow(): StateFlow<List<AgentTab>> = tabListFlow

    fun getSubTabFlow(): SharedFlow<Pair<String, SubTabType>> = subTabFlow

    companion object {
        @Volatile
        private var INSTANCE: OneAgentRepository? = null

        fun getInstance(): OneAgentRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: OneAgentRepository().also { INSTANCE = it }
            }
        }

        /**
         * The helper lives in the companion so every instance method shares one log tag.
         */
        private fun log(message: String) {
            Log2.log("OneAgentRepository", message)
        }
    }
}
