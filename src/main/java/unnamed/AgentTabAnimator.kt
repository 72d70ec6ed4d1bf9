/*
 * Show and hide pass straight to ViewVisibilityAnimator, and the binding overload just forwards
 * its root view. bind fills the tab's name and red-dot views, skipping any view the layout lacks.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.alibaba.odyssey.R
import com.alibaba.odyssey.agent.data.AgentPageTheme
import com.alibaba.odyssey.databinding.AgentTabItemBinding

/** Puts a tab's name, red dot and theme colours on its view. */
object AgentTabAnimator {
    @JvmStatic
    fun show(view: View) = ViewVisibilityAnimator.show(view)

    @JvmStatic
    fun hide(view: View) = ViewVisibilityAnimator.hide(view)

    @JvmStatic
    fun bind(binding: AgentTabItemBinding, tab: AgentTab, theme: AgentPageTheme) = bind(binding.root, tab, theme)

    @JvmStatic
    fun bind(view: View, tab: AgentTab, theme: AgentPageTheme) {
        view.findViewById<TextView>(R.id.agent_tab_name)?.apply {
            // A tab without a name shows its uuid instead.
            text = tab.name ?: tab.uuid
            // The Dark theme gives white text; any other theme gives near-black text.
            setTextColor(if (theme == AgentPageTheme.Dark) 0xFFFFFFFF.toInt() else 0xFF171A1D.toInt())
        }
        // Missing red-dot data counts as 0, which hides the badge; above 99 it reads "99+", e.g.
        // 150 shows "99+" and 7 shows "7".
        val count = tab.redDot?.unreadCount ?: 0
        view.findViewById<TextView>(R.id.agent_tab_red_dot)?.apply {
            visibility = if (count > 0) View.VISIBLE else View.GONE
            text = if (count > 99) "99+" else count.toString()
        }
    }
}
