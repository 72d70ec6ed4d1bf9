package com.alibaba.android.user.settings.dingtalkx.framework.plugin

import com.alibaba.android.user.settings.dingtalkx.framework.viewholder.BaseViewHolder
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter

/**
 * A part of a settings-style page: it adds its rows to the page's adapter and refreshes them
 * when its data changes.
 */
abstract class BasePlugin : BaseRecyclerViewAdapter.Item {
    var adapter: BaseRecyclerViewAdapter? = null
        private set

    /** Whether the plugin was taken off its page. */
    protected var mIsDetached: Boolean = false

    open fun onAttached(adapter: BaseRecyclerViewAdapter) {
        this.adapter = adapter
        mIsDetached = false
    }

    open fun onDetached() {
        adapter = null
        mIsDetached = true
    }

    /** Adds this plugin's rows. */
    abstract fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>)

    override fun onBindViewHolder(viewHolder: BaseViewHolder<*>, position: Int) {
    }

    fun notifyDataSetChange() {
        adapter?.notifyDataSetChanged()
    }
}
