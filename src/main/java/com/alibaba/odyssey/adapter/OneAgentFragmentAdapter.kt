/*
 * Feeds a ViewPager2 one fragment per agent, built by a web fragment provider, and lets the One
 * page find those fragments again by agent uuid. A fragment's identity follows its agent's uuid
 * and mode, so a page is kept across list updates but replaced when its mode changes.
 */
package com.alibaba.odyssey.adapter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alibaba.odyssey.fragment.IFragmentDelegate
import unnamed.AgentInfo
import unnamed.AgentItem
import unnamed.WebFragmentProvider

/** What the One page asks of an agent page. */
interface IAgentPage {
    fun scrollToTop()
    fun onTabLongPressed(view: View)
    fun onBackPressed(): Boolean
}

/** One page per agent: its web page (GUI), or an empty page while it has none. */
class OneAgentFragmentAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val delegate: IFragmentDelegate,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    private var agents: List<AgentItem> = emptyList()
    private var currentPosition = 0
    private var visible = false
    private val provider = WebFragmentProvider()

    fun updateAgents(list: List<AgentItem>) {
        agents = list.toList()
        notifyDataSetChanged()
    }

    fun submitList(list: List<AgentItem>) = updateAgents(list)

    override fun getItemCount(): Int = agents.size

    /** A page is keyed by its agent and mode, so a mode switch builds the page anew. */
    override fun getItemId(position: Int): Long = (agents[position].uuid + agents[position].mode).hashCode().toLong()

    /**
     * Must use the same uuid-plus-mode hash as getItemId, or the state adapter would treat live
     * pages as gone and drop their fragments.
     */
    override fun containsItem(itemId: Long): Boolean = agents.any { (it.uuid + it.mode).hashCode().toLong() == itemId }

    /**
     * When the provider gives no page, a blank Fragment takes its place, so the pager still has an
     * item at that position.
     */
    override fun createFragment(position: Int): Fragment = provider.createFragment(agents[position], delegate) ?: Fragment()

    fun getAgentAt(position: Int): AgentInfo? = agents.getOrNull(position)?.let { AgentInfo(it) }

    fun getItem(position: Int): AgentInfo? = getAgentAt(position)

    fun getPositionByUUID(uuid: String): Int = getPositionByCode(uuid)

    /**
     * Answers -1 when no agent has that uuid.
     */
    fun getPositionByCode(code: String): Int = agents.indexOfFirst { it.uuid == code }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    fun onAgentModeSwitched() {
        notifyItemChanged(currentPosition)
    }

    fun getFragmentByCode(code: String): IAgentPage? {
        val position = getPositionByCode(code)
        if (position < 0) return null
        // FragmentStateAdapter tags its fragments "f" plus the item id, so this finds the page
        // only once it has been created. A page that is not an IAgentPage gives null.
        return fragmentManager.findFragmentByTag("f" + getItemId(position)) as? IAgentPage
    }

    fun onDestroy() {
        agents = emptyList()
    }
}
