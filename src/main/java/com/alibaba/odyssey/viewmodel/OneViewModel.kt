/*
 * Keeps the One page's current agent code and its own event stream, and passes agent lists and tab
 * data through from the shared OneAgentRepository. preloadData fills the repository synchronously
 * from local config, but only while its agent list is still empty. loadData runs the repository's
 * own load in viewModelScope. Selecting an agent updates the current code and also emits an event.
 */
package com.alibaba.odyssey.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.odyssey.agent.config.AgentConfigUseCase
import com.alibaba.odyssey.config.NvwaRepository
import com.alibaba.odyssey.repository.OneAgentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.AgentTab

/** The One page's state: the agent tabs, the current agent and the page's events. */
class OneViewModel : ViewModel() {
    private val repository = OneAgentRepository.getInstance()
    private val currentAgentCode = MutableStateFlow("")
    /**
     * With no collector an emitted event is simply lost. With collectors, up to 16 unread events
     * are buffered; beyond that tryEmit returns false and the event is dropped.
     */
    private val events = MutableSharedFlow<String>(extraBufferCapacity = 16)
    private var discoverSelected = false

    /** Loads the agents (local config, then the remote one). */
    fun loadData() {
        viewModelScope.launch { repository.loadData() }
    }

    /** Shows the locally known agents at once, before the page is visible. */
    fun preloadData() {
        if (repository.getAgentListFlow().value.isEmpty()) {
            repository.updateAgentModels(AgentConfigUseCase(NvwaRepository()).getAgentConfigSync())
        }
    }

    fun getCurrentAgentCode(): StateFlow<String> = currentAgentCode

    fun setCurrentAgentCode(code: String) {
        currentAgentCode.value = code
        // The event text is "agent_selected:" plus the code, e.g. "agent_selected:abc" for the
        // code "abc".
        events.tryEmit("agent_selected:$code")
    }

    fun setDiscoverSelected(selected: Boolean) {
        discoverSelected = selected
    }

    fun getAgentTabs(): StateFlow<List<AgentTab>> = repository.getTabDataListFlow()

    fun getSelectedAgentCode(): Flow<String> = repository.getCurrentTabUuidFlow()

    /**
     * currentAgentUUID and currentAgentID are the very flow that getCurrentAgentCode returns,
     * under other names.
     */
    val currentAgentUUID: StateFlow<String> get() = currentAgentCode
    val currentAgentID: StateFlow<String> get() = currentAgentCode
    val newAgent: Flow<String> get() = repository.getCurrentTabUuidFlow()
    val refreshAgentTab: StateFlow<List<AgentTab>> get() = repository.getTabDataListFlow()
    val animateTabView = MutableStateFlow(true)

    fun getEventFlow(): SharedFlow<String> = events
}
