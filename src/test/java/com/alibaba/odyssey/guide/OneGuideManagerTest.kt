package com.alibaba.odyssey.guide

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface
import com.alibaba.odyssey.fragment.OneFragment
import com.alibaba.odyssey.repository.OneAgentRepository
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import unnamed.AgentDisplayInfo
import unnamed.AgentGuiInfo
import unnamed.AgentItem

@RunWith(RobolectricTestRunner::class)
class OneGuideManagerTest {

    @After
    fun reset() {
        OneAgentRepository.getInstance().updateAgentModels(emptyList())
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showingTheOnePageOnTheAssistantOpensTheGuideOnce() {
        OneAgentRepository.getInstance().updateAgentModels(listOf(
            AgentItem("assistant", AgentGuiInfo("https://agent.example/a"), null, AgentDisplayInfo("Assistant")),
        ))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = OdysseyInterface.getInstance().getCurrentFragment() as OneFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()

        fragment.onShow()
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("Your assistant"))
        assertTrue(OneGuideDialog.hasShown())

        dialog.dismiss()
        ShadowDialog.reset()
        fragment.onShow()
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
