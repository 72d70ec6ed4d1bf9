package com.alibaba.odyssey.fragment

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
import com.alibaba.odyssey.repository.OneAgentRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AgentDisplayInfo
import unnamed.AgentGuiInfo
import unnamed.AgentItem

@RunWith(RobolectricTestRunner::class)
class OneFragmentTest {

    @Test
    fun theOnePageShowsTheAgentTabsAndFollowsOpenAgent() {
        OneAgentRepository.getInstance().updateAgentModels(listOf(
            AgentItem("assistant", AgentGuiInfo("https://agent.example/a"), null, AgentDisplayInfo("Assistant")),
            AgentItem("oa", AgentGuiInfo("https://agent.example/oa"), null, AgentDisplayInfo("Work")),
        ))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = OdysseyInterface.getInstance().getCurrentFragment() as OneFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        val tabs = fragment.getAgentTabView()!!
        assertEquals(listOf("assistant", "oa"), tabs.currentDataList.map { it.uuid })

        // the public API's openAgent switches the page to that agent
        OdysseyInterface.getInstance().openAgent("oa", null)
        ShadowLooper.idleMainLooper()
        assertEquals(1, fragment.getBinding()!!.viewPager.currentItem)
        assertEquals("oa", tabs.selectedUuid)
        assertEquals("Work", fragment.getBinding()!!.titleView.titleView.text.toString())
    }
}
