/*
 * Lays out one text cell per agent tab in four columns and starts hidden. It shows or hides itself
 * together with an optional background view, and a click on that background hides both.
 */
package com.alibaba.odyssey.agent.grid

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import com.alibaba.odyssey.agent.data.AgentPageTheme
import com.alibaba.odyssey.agent.tab.AgentItemClickListener
import unnamed.AgentTab

/** The grid of all agents, opened from the strip's "more" tab over a dimmed background. */
class AgentBottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : GridLayout(context, attrs) {
    private var listener: AgentItemClickListener? = null
    private var background: View? = null
    private var theme = AgentPageTheme.Default

    init {
        columnCount = 4
        visibility = GONE
    }

    fun setItemClickListener(listener: AgentItemClickListener) {
        this.listener = listener
    }

    fun setBackgroundView(view: View) {
        background = view
        view.setOnClickListener { hide() }
    }

    fun setTheme(theme: AgentPageTheme) {
        this.theme = theme
    }

    fun setAgentItems(items: List<AgentTab>) {
        removeAllViews()
        // Each call drops the old cells; a tab without a name shows its uuid.
        items.forEach { tab ->
            addView(TextView(context).apply {
                text = tab.name ?: tab.uuid
                // The listener is read at click time, so one set after the items still gets the
                // clicks. The long press returns true, so no click follows it.
                setOnClickListener { listener?.onItemClick(tab) }
                setOnLongClickListener { listener?.onItemLongPressed(it, tab); true }
            })
        }
    }

    fun show() {
        visibility = VISIBLE
        background?.visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
        background?.visibility = GONE
    }
}
