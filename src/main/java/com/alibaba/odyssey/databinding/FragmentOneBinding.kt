/*
 * Inflates fragment_one and looks up the One page's header, pager, agent tab bar and mask view by
 * id.
 */
package com.alibaba.odyssey.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.odyssey.R
import com.alibaba.odyssey.agent.tab.AgentTabView
import com.alibaba.odyssey.view.OneHomeHeaderView

/** The views of fragment_one. */
class FragmentOneBinding(
    val root: View,
    val titleView: OneHomeHeaderView,
    val viewPager: ViewPager2,
    val agentTabView: AgentTabView,
    val maskView: View,
) {
    /**
     * A second name for viewPager, so code using this spelling reads the same pager.
     */
    val viewpager: ViewPager2 get() = viewPager

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentOneBinding {
            // With attachToParent true, inflate returns container, so root is the container and
            // the ids are looked up within it.
            val root = inflater.inflate(R.layout.fragment_one, container, attachToParent)
            return FragmentOneBinding(root, root.findViewById(R.id.one_title_view), root.findViewById(R.id.one_view_pager),
                root.findViewById(R.id.one_agent_tab_view), root.findViewById(R.id.one_mask_view))
        }
    }
}
