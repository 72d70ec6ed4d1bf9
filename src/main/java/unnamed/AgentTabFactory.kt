package unnamed

import android.content.Context
import com.alibaba.odyssey.R
import com.alibaba.odyssey.agent.data.AgentMode
import com.alibaba.odyssey.bean.OneRedDotData

object AgentTabFactory {
    /** The strip's "more" tab, with the given unread count. */
    @JvmStatic
    fun createMoreTab(context: Context, unreadCount: Int): AgentTab =
        AgentTab("more", context.getString(R.string.dt_one_agent_tab_more), AgentMode.Gui, OneRedDotData.fromUnreadCount(unreadCount))
}
