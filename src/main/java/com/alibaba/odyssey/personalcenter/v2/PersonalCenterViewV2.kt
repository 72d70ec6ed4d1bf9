/*
 * Stacks a close button over a RecyclerView of sections. bind connects the list to a
 * PersonalCenterViewModelV2 kept by the host, whose sections flow into the adapter. The host
 * reports visibility through onShow and onDismiss, which is kept in shown.
 */
package com.alibaba.odyssey.personalcenter.v2

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/** The One page's personal center sheet: a close button over the sections of PersonalCenterAdapterV2. */
class PersonalCenterViewV2(context: Context) : LinearLayout(context) {
    private val closeView = TextView(context).apply { text = context.getString(com.alibaba.odyssey.R.string.dt_one_personal_center_close) }
    val adapter = PersonalCenterAdapterV2()
    val listView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context)
        adapter = this@PersonalCenterViewV2.adapter
    }
    var shown = false
        private set

    init {
        orientation = VERTICAL
        addView(closeView)
        // Zero height with weight 1 makes the list fill the space left under the close button.
        addView(listView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /** The close button, and a finished org switch, run the action. */
    fun setOnCloseButtonClick(action: () -> Unit) {
        closeView.setOnClickListener { action() }
        adapter.onOrgSwitched = action
    }

    /** The host's PersonalCenterViewModelV2 feeds the list while owner is started. */
    fun bind(owner: LifecycleOwner, host: Any) {
        // host must be a ViewModelStoreOwner or the cast throws; the view model is shared with
        // anything else asking the same host.
        val viewModel = ViewModelProvider(host as ViewModelStoreOwner)[PersonalCenterViewModelV2::class.java]
        owner.lifecycleScope.launch {
            // Collection stops when owner drops below STARTED and restarts when it returns;
            // submitList diffs each new list against the shown one.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.sections.collect { adapter.submitList(it) }
            }
        }
    }

    fun onShow() {
        shown = true
    }

    fun onDismiss() {
        shown = false
    }
}
