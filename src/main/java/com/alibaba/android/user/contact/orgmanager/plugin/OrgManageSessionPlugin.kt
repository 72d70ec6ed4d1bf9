/*
 * Draws one section of the org-manage list as a single adapter item: a title row and a vertical
 * list of entry rows that every bind rebuilds. Subclasses supply the entries and may supply a
 * title model and a more model. When the page passes new manage state through updateOrgManageInfo,
 * the state is stored and a rebind is requested, so getCubeData can read that state when the rows
 * are built.
 */
package com.alibaba.android.user.contact.orgmanager.plugin

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.model.OrgManageInfoObject
import com.alibaba.android.user.R
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.DividerModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.BasePlugin
import com.alibaba.android.user.settings.dingtalkx.framework.viewholder.BaseViewHolder
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface

/**
 * A section of the org-manage page: a title, its entries (cubes) and an optional "more" action.
 * It keeps the org's manage state the page hands it and redraws when that changes.
 */
abstract class OrgManageSessionPlugin : BasePlugin(), IUpdateOrgManageListener {
    /**
     * Holds the manage state the page last passed in. It is null until the first update, so
     * subclasses that read it must allow for null.
     */
    @JvmField
    var mOrgManageInfoObject: OrgManageInfoObject? = null

    /**
     * Called on each bind, so it may return a different list after each state change; DividerModel
     * items become blank gaps.
     */
    abstract fun getCubeData(): List<CubeModel>

    open fun getSessionTitleModel(): CubeModel? = null

    open fun getSessionMoreModel(): CubeModel? = null

    override fun updateOrgManageInfo(orgManageInfo: OrgManageInfoObject?) {
        mOrgManageInfoObject = orgManageInfo
        // The state is stored before the notify so that the rebind it triggers sees the new state.
        notifyDataSetChange()
    }

    /**
     * The whole section is a single adapter item, itself, however many cubes it has.
     */
    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        items.add(this)
    }

    override fun getLayoutId(): Int = R.layout.layout_org_manage_session

    override fun getViewHolderClazz(): Class<out BaseViewHolder<*>> = SessionViewHolder::class.java

    override fun onBindViewHolder(viewHolder: BaseViewHolder<*>, position: Int) {
        val root = viewHolder.itemView
        val title = root.findViewById<TextView>(R.id.org_manage_session_title)
        title.text = getSessionTitleModel()?.title
        val more = getSessionMoreModel()
        // Clears the listener when there is no more model, so a recycled view does not keep an
        // earlier section's click.
        title.setOnClickListener(if (more == null) null else View.OnClickListener { openCube(more, it) })
        val cubes = root.findViewById<LinearLayout>(R.id.org_manage_session_cubes)
        // Rows are rebuilt from scratch on each bind; without this step a rebind would append a
        // second copy.
        cubes.removeAllViews()
        for (cube in getCubeData()) {
            if (cube is DividerModel) {
                val gap = View(root.context)
                // Converts dp to pixels and truncates the result: 8 dp at density 2.75 gives 22
                // px.
                gap.minimumHeight = (cube.heightDp * root.resources.displayMetrics.density).toInt()
                cubes.addView(gap)
                continue
            }
            val row = TextView(root.context)
            row.text = cube.title
            // The cube id is kept on the row as its tag.
            row.tag = cube.cubeId
            row.setOnClickListener { openCube(cube, it) }
            cubes.addView(row)
        }
    }

    /** A cube's click handler runs; a cube without one opens its link. */
    private fun openCube(cube: CubeModel, view: View) {
        // A click handler takes precedence over a link, and a cube with neither does nothing when
        // tapped.
        val onClick = cube.onClick
        if (onClick != null) {
            onClick(view)
        } else if (!cube.link.isNullOrEmpty()) {
            WebViewInterface.getInstance().openUrl(view.context, cube.link, null)
        }
    }

    class SessionViewHolder(itemView: View) : BaseViewHolder<CubeModel>(itemView)
}
