package com.alibaba.odyssey.repository

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.odyssey.agent.config.AgentConfigUseCase
import com.alibaba.odyssey.agent.data.AgentMode
import com.alibaba.odyssey.bean.SubTabType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OneAgentRepositoryTest {

    @Test
    fun agentsComeFromConfigAndAreReorderedSwitchedAndSelected() = runBlocking {
        // Config 178 arrives through the config store; with no cache the local list is empty.
        GaeaConfigInterface.getInstance().put("nvwa", "178",
            """[{"uuid":"assistant","name":"A","url":"https://a.example/"},{"uuid":"oa","name":"O"},{"name":"no uuid"}]""")
        val repo = OneAgentRepository.getInstance()
        val parsed = AgentConfigUseCase(com.alibaba.odyssey.config.NvwaRepository()).getAgentDataFlow()
        parsed.collect { repo.updateAgentModels(it) }
        assertEquals(listOf("assistant", "oa"), repo.getTabDataListFlow().value.map { it.uuid })

        // Unknown ids are dropped, missing ones go last; the order is stored as given.
        repo.updateAgentOrder(listOf("oa", "x"))
        assertEquals(listOf("oa", "assistant"), repo.getAgentListFlow().value.map { it.uuid })
        assertEquals(listOf("oa", "x"), AgentConfigUseCase.getAgentOrder())

        // Switching toggles only an agent that has a GUI page.
        repo.switchAgentSubTabType("assistant")
        repo.switchAgentSubTabType("oa")
        assertEquals(AgentMode.Lui, repo.findAgentData("assistant")!!.mode)
        assertEquals(AgentMode.Gui, repo.findAgentData("oa")!!.mode)

        repo.setUnreadCount("oa", 3)
        assertEquals(3, repo.getTabDataListFlow().value.first { it.uuid == "oa" }.redDot!!.unreadCount)
        repo.setAgentSubTabType("oa", SubTabType.LUI)
        // the stored order, the config and the agents outlive this test in the process: drop them
        repo.updateAgentOrder(listOf("assistant", "oa"))
        AgentConfigUseCase.updateAgentOrder(emptyList())
        GaeaConfigInterface.getInstance().put("nvwa", "178", "")
        repo.updateAgentModels(emptyList())
    }
}
