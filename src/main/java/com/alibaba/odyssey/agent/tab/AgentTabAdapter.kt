/*
 * Binds agent tabs to strip cells and marks the tab whose uuid matches the selected one. Taps,
 * double taps and long presses go to one listener, and a data or theme change rebinds every cell.
 */
package com.alibaba.odyssey.agent.tab

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.odyssey.R
import com.alibaba.odyssey.agent.data.AgentPageTheme
import unnamed.AgentTab
import unnamed.AgentTabAnimator

/** The strip's tabs; the selected one is marked, a second tap within 300 ms is a double tap. */
class AgentTabAdapter : RecyclerView.Adapter<AgentTabAdapter.TabHolder>() {
    private var items: List<AgentTab> = emptyList()
    private var selectedUuid: String? = null
    private var theme = AgentPageTheme.Default
    private var listener: AgentItemClickListener? = null

    fun updateData(list: List<AgentTab>, selected: String?) {
        items = list.toList()
        selectedUuid = selected
        notifyDataSetChanged()
    }

    fun setTheme(theme: AgentPageTheme) {
        this.theme = theme
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: AgentItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TabHolder(LayoutInflater.from(parent.context).inflate(R.layout.agent_tab_item, parent, false))

    override fun onBindViewHolder(holder: TabHolder, position: Int) {
        val tab = items[position]
        AgentTabAnimator.bind(holder.itemView, tab, theme)
        holder.itemView.isSelected = tab.uuid == selectedUuid
        // The last tap time lives on the holder. With taps at 1000, 1200 and 1450 ms, the first
        // reports a click and the next two report double clicks, since each gap is under 300 ms.
        // The first tap of a pair is always reported as a plain click.
        holder.itemView.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - holder.lastClick < 300L) listener?.onItemDoubleClick(tab) else listener?.onItemClick(tab)
            holder.lastClick = now
        }
        // Returning true consumes the long press, so no tap follows it.
        holder.itemView.setOnLongClickListener { listener?.onItemLongPressed(it, tab); true }
    }

    override fun getItemCount(): Int = items.size

    class TabHolder(view: View) : RecyclerView.ViewHolder(view) {
        var lastClick = 0L
        val name: TextView = view.findViewById(R.id.agent_tab_name)
    }
}
