/*
 * Shows a horizontal strip of agent tabs plus a "more" button that opens a bottom-sheet grid of
 * the same items, inflated only on first use. setItems copies the list into currentDataList, and
 * refresh pushes it, with selectedUuid, into the adapter and updates the more button. Every uuid
 * lookup indexes this same list, so it must stay in step with what the adapter shows. Clicks from
 * both the strip and the sheet go through wrappers that may hide the sheet before reaching the
 * single listener given to setItemClickListener. The theme is stored so a sheet inflated later
 * still gets it.
 */
package com.alibaba.odyssey.agent.tab

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.odyssey.R
import com.alibaba.odyssey.agent.data.AgentPageTheme
import com.alibaba.odyssey.agent.grid.AgentBottomSheet
import com.alibaba.odyssey.bean.OneRedDotData
import com.alibaba.odyssey.databinding.AgentTabItemsBinding
import unnamed.AgentGridPreloader
import unnamed.AgentTab
import unnamed.AgentTabAnimator
import unnamed.AgentTabFactory
import unnamed.Log2
import unnamed.RedDotCalculator

class AgentTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    val adapter = AgentTabAdapter()

    var selectedUuid: String? = null

    /**
     * The one list behind the strip, the grid and all uuid-to-position lookups; replace it only
     * through setItems so the adapter is refreshed.
     */
    val currentDataList: MutableList<AgentTab> = mutableListOf()
    var binding: AgentTabItemsBinding = AgentTabItemsBinding.inflate(LayoutInflater.from(context), this, true)

    private var itemClickListener: AgentItemClickListener? = null
    private var viewStub: ViewStub? = null
    private var bottomSheet: AgentBottomSheet? = null
    private var bottomSheetBackground: View? = null
    private var theme: AgentPageTheme = AgentPageTheme.Default

    /**
     * Turning off the item animator and declaring a fixed size means refresh swaps content without
     * change animations.
     */
    init {
        binding.agentTabItems.run {
            overScrollMode = View.OVER_SCROLL_NEVER
            layoutManager = this@AgentTabView.layoutManager
            adapter = this@AgentTabView.adapter
            itemAnimator = null
            setHasFixedSize(true)
        }

        binding.agentTabMore.root.setOnClickListener {
            toggleAgentGridView()
        }

        // Only the stub is kept here; the sheet itself is inflated by ensureBottomSheetInflated.
        viewStub = binding.agentBottomSheetStub
    }

    /**
     * Merges every tab's redDot into one OneRedDotData through RedDotCalculator.
     */
    private fun getUnreadCount(): OneRedDotData {
        return RedDotCalculator.calculate(currentDataList.map { it.redDot })
    }

    fun ensureBottomSheetInflated() {
        // A non-null bottomSheet marks inflation as done, so repeated calls do nothing.
        if (bottomSheet != null) return
        log("ensureBottomSheetInflated: start inflating bottom sheet from ViewStub")
        viewStub?.inflate()
        bottomSheet = findViewById(R.id.agent_bottom_sheet)
        bottomSheetBackground = findViewById(R.id.agent_bottom_sheet_bg)
        // Taps and double taps inside the grid close the sheet before forwarding to the outer
        // listener.
        bottomSheet?.let { sheet ->
            sheet.setItemClickListener(object : AgentItemClickListener {
                override fun onItemClick(item: AgentTab) {
                    bottomSheet?.hide()
                    itemClickListener?.onItemClick(item)
                }

                override fun onItemDoubleClick(item: AgentTab) {
                    bottomSheet?.hide()
                    itemClickListener?.onItemDoubleClick(item)
                }

                // A long press leaves the sheet open.
                override fun onItemLongPressed(view: View, item: AgentTab) {
                    itemClickListener?.onItemLongPressed(view, item)
                }
            })
        }
        bottomSheetBackground?.let {
            bottomSheet?.setBackgroundView(it)
        }
        // Applies the stored theme, because setTheme may have run before the sheet existed.
        bottomSheet?.setTheme(theme)
        log("ensureBottomSheetInflated: bottom sheet inflated and initialized")
    }

    /**
     * Only searches children the RecyclerView has currently attached, so a tab scrolled out of
     * view yields null even when its uuid is in the list.
     */
    fun getAvatarContainerView(uuid: String): View? {
        return try {
            val recyclerView = binding.agentTabItems
            for (i in 0 until recyclerView.childCount) {
                val childView = recyclerView.getChildAt(i)
                val position = recyclerView.getChildViewHolder(childView).adapterPosition
                // adapterPosition can be -1 for a child still waiting on layout; the range check
                // skips it instead of indexing out of bounds.
                if (position in 0 until currentDataList.size && currentDataList[position].uuid == uuid) {
                    return childView.findViewById<View>(R.id.ll_avatar_container)
                }
            }
            log("getAvatarContainerView tab not found view")
            null
        } catch (e: Exception) {
            log("getAvatarContainerView error: ${e.message}")
            null
        }
    }

    fun refresh() {
        updateMoreButton()
        adapter.updateData(currentDataList, selectedUuid)
    }

    fun updateMoreButton() {
        // INVISIBLE rather than GONE keeps the button's space in the layout when there are no
        // tabs.
        binding.agentTabMore.root.visibility = if (currentDataList.isNotEmpty()) View.VISIBLE else View.INVISIBLE
        // The more tab is rebuilt on every call and bound with the current theme.
        val moreTab = AgentTabFactory.createMoreTab(context, 0)
        AgentTabAnimator.bind(binding.agentTabMore, moreTab, theme)
    }

    fun scrollToPosition(uuid: String) {
        val position = currentDataList.indexOfFirst { it.uuid == uuid }
        if (position >= 0) {
            binding.agentTabItems.smoothScrollToPosition(position)
            log("scrollToPosition: uuid=$uuid, position=$position")
        } else {
            log("scrollToPosition: uuid=$uuid not found in currentDataList")
        }
    }

    /**
     * Scrolls so the tab's center lines up with the strip's center.
     */
    fun scrollToCenter(uuid: String) {
        val position = currentDataList.indexOfFirst { it.uuid == uuid }
        if (position < 0) {
            log("scrollToCenter: uuid=$uuid not found in currentDataList")
            return
        }

        val recyclerView = binding.agentTabItems
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        // The view lookup runs 50 ms later; if the item has no view at that moment, nothing
        // scrolls.
        recyclerView.postDelayed({
            val itemView = layoutManager.findViewByPosition(position)
            if (itemView != null) {
                val itemCenterX = itemView.left + itemView.width / 2
                val recyclerViewCenterX = recyclerView.width / 2
                // E.g. left 300 and width 100 give center 350; a 400-wide strip has center 200, so
                // the strip scrolls 150 px right. A negative value scrolls left.
                val scrollDistance = itemCenterX - recyclerViewCenterX

                recyclerView.smoothScrollBy(scrollDistance, 0)

                log("scrollToCenter: uuid=$uuid, position=$position, itemLeft=${itemView.left}, itemWidth=${itemView.width}, recyclerWidth=${recyclerView.width}, scrollDistance=$scrollDistance")
            }
        }, 50)
    }

    fun setTheme(color: Int, theme: AgentPageTheme) {
        this.theme = theme
        log("setTheme: theme=$theme")
        adapter.setTheme(theme)
        updateMoreButton()
        // The color only tints the container; the theme goes to the adapter, the more button and
        // the sheet.
        binding.agentTabContainer.setBackgroundColor(color)
        bottomSheet?.setTheme(theme)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        log("onConfigurationChanged, newConfig: $newConfig")
        // Any open grid is closed when the configuration changes.
        bottomSheet?.hide()
    }

    fun toggleAgentGridView() {
        // The first toggle inflates the sheet.
        ensureBottomSheetInflated()
        val sheet = bottomSheet ?: return

        if (sheet.getVisibility() == VISIBLE) {
            sheet.hide()
            log("toggleAgentGridView hide")
            return
        }

        // The preload runs even when the list turns out to be empty.
        AgentGridPreloader.preload()

        if (currentDataList.isEmpty()) {
            log("toggleAgentGridView: no additional items to show")
            return
        }

        // Items are handed over on each open, so the grid shows the list as it is at that moment.
        sheet.setAgentItems(currentDataList)
        sheet.show()
    }

    fun updateTabs(items: List<AgentTab>) = setItems(items)

    fun setItems(items: List<AgentTab>) {
        currentDataList.clear()
        // The contents are copied, so later changes to the caller's list do not reach the strip.
        currentDataList.addAll(items)
        refresh()
    }

    fun updateSelectedUuid(uuid: String?, trace: String) {
        // An unchanged uuid skips the refresh; null is accepted and clears the selection.
        if (selectedUuid == uuid) return
        log("updateSelectedUuid selectedUuid: $uuid trace: $trace")
        selectedUuid = uuid
        refresh()
    }

    fun setItemClickListener(listener: AgentItemClickListener) {
        // The listener is also used by the grid's wrapper once the sheet is inflated.
        this.itemClickListener = listener
        adapter.setItemClickListener(object : AgentItemClickListener {
            override fun onItemClick(item: AgentTab) {
                // The "more" tab opens the grid instead of selecting an agent
                if (item.uuid == "more") {
                    toggleAgentGridView()
                } else {
                    // A normal tap closes the grid, centers the tapped tab and only then notifies
                    // the listener.
                    bottomSheet?.hide()
                    scrollToCenter(item.uuid)
                    listener.onItemClick(item)
                }
            }

            override fun onItemDoubleClick(item: AgentTab) {
                bottomSheet?.hide()
                listener.onItemDoubleClick(item)
            }

            override fun onItemLongPressed(view: View, item: AgentTab) {
                listener.onItemLongPressed(view, item)
            }
        })
    }

    /** The page of this tab is shown: the strip brings the tab into view. */
    fun notifyTabShown(uuid: String) {
        scrollToPosition(uuid)
    }

    /** Shows a plain red dot (no count) on the tab, or clears it. */
    fun setRedDotVisible(uuid: String, visible: Boolean) {
        updateRedDot(uuid, OneRedDotData.fromUnreadCount(if (visible) 1 else 0))
    }

    fun updateUnreadCount(uuid: String, count: Int) {
        updateRedDot(uuid, OneRedDotData.fromUnreadCount(count))
    }

    private fun updateRedDot(uuid: String, redDot: OneRedDotData) {
        val index = currentDataList.indexOfFirst { it.uuid == uuid }
        if (index < 0) return
        currentDataList[index] = currentDataList[index].copy(redDot = redDot)
        refresh()
    }

    /** The strip follows the shown page's theme: a dark page gets a black strip, others white. */
    fun updateTheme(screenType: Int, theme: AgentPageTheme) {
        log("updateTheme: screenType=$screenType")
        setTheme(if (theme == AgentPageTheme.Dark) 0xFF000000.toInt() else 0xFFFFFFFF.toInt(), theme)
    }

    companion object {
        fun log(s: String) {
            Log2.log("AgentTabView", s)
        }
    }
}
