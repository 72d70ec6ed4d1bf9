package com.alibaba.odyssey.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.dingtalk.launcherbase.home.IHomeBurnChatEnterManager
import com.alibaba.odyssey.R
import com.alibaba.odyssey.viewmodel.OneViewModel
import com.alibaba.odyssey.repository.OneAgentRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.DensityUtils

/** The One page's header: avatar, the current agent's name, switch-tab, call and plus buttons. */
class OneHomeHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val avatarView = ImageView(context).apply { id = R.id.one_header_avatar; setImageResource(R.drawable.one_header_avatar) }
    val titleView = TextView(context).apply { id = R.id.one_header_title }
    private val switchTabView = TextView(context).apply { text = context.getString(R.string.dt_one_header_switch) }
    private val callView = TextView(context).apply { text = context.getString(R.string.dt_one_header_call) }
    private val plusView = TextView(context).apply { text = "+" }
    // a small dot beside the avatar: a plain View left at wrap_content would take the whole header
    private val waveView = View(context).apply {
        visibility = GONE
        setBackgroundResource(R.drawable.one_header_avatar)
        layoutParams = LayoutParams(DensityUtils.dp2px(context, 8f), DensityUtils.dp2px(context, 8f))
    }

    init {
        orientation = HORIZONTAL
        listOf(avatarView, waveView, titleView, switchTabView, callView, plusView).forEach { addView(it) }
    }

    fun setOnCallClick(action: () -> Unit) = callView.setOnClickListener { action() }
    fun setOnSwitchTabClick(action: () -> Unit) = switchTabView.setOnClickListener { action() }
    fun setOnPlusClick(action: (View) -> Unit) = plusView.setOnClickListener(action)
    fun setOnAvatarClick(action: (View) -> Unit) = avatarView.setOnClickListener(action)

    fun getAvatarView(): View = avatarView

    /** The wave around the avatar that points the guide at it. */
    fun showWave(show: Boolean) {
        waveView.visibility = if (show) VISIBLE else GONE
    }

    /** Shows the name of the page's current agent. */
    fun bind(owner: LifecycleOwner, host: Any, viewModel: OneViewModel) {
        owner.lifecycleScope.launch {
            viewModel.getCurrentAgentCode().collectLatest { code ->
                titleView.text = OneAgentRepository.getInstance().findAgentData(code)?.displayInfo?.name ?: ""
            }
        }
    }

    /** The header has no burn-after-reading chat entry. */
    fun getHomeBurnChatEnterManager(): IHomeBurnChatEnterManager? = null

    fun release() {
        listOf(avatarView, switchTabView, callView, plusView).forEach { it.setOnClickListener(null) }
    }
}
