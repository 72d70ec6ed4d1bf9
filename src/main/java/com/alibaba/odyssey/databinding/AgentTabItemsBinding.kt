/*
 * Inflates agent_tab_items and looks up its views once. They are handed back as fields: the tab
 * strip's RecyclerView, the container around it, the "more" tab wrapped in its own binding, and
 * the stub the grid sheet comes from.
 */
package com.alibaba.odyssey.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.odyssey.R

/** The views of agent_tab_items: the strip, its "more" tab, the grid's stub and the container. */
class AgentTabItemsBinding(
    val root: View,
    val agentTabContainer: View,
    val agentTabItems: RecyclerView,
    val agentTabMore: AgentTabItemBinding,
    val agentBottomSheetStub: ViewStub,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): AgentTabItemsBinding {
            // When attachToParent is true, LayoutInflater returns parent instead of the new
            // layout, so root and the lookups below refer to the parent.
            val root = inflater.inflate(R.layout.agent_tab_items, parent, attachToParent)
            return AgentTabItemsBinding(
                root, root.findViewById(R.id.agent_tab_container), root.findViewById(R.id.agent_tab_items),
                AgentTabItemBinding(root.findViewById(R.id.agent_tab_more)), root.findViewById(R.id.agent_bottom_sheet_stub),
            )
        }
    }
}

/** The views of one tab (agent_tab_item). */
class AgentTabItemBinding(val root: View)
