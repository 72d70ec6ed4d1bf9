/*
 * Hosts a single loading panel that mirrors a ClipController's clip state and replaces it whenever
 * the state changes. setController must come first: it registers this view as a listener and
 * applies the current state. Progress callbacks go to the current panel, while drag, play-time and
 * gap events go to ClipListenerDispatcher.
 */
package com.alibaba.dingtalk.dingerimpl.clip.ui.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.alibaba.dingtalk.dingerimpl.clip.data.ClipState
import com.alibaba.dingtalk.dingerimpl.clip.data.DragState
import com.alibaba.dingtalk.dingerimpl.clip.data.EventSource
import com.alibaba.dingtalk.dingerimpl.clip.data.OnClipListener
import com.alibaba.dingtalk.dingerimpl.clip.ui.ClipController
import unnamed.ClipEndView
import unnamed.ClipListenerDispatcher
import unnamed.DingerLogger

class ClipStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnClipListener {

    private var controller: ClipController? = null
    private var clipState: ClipState? = null
    private var loadView: BaseClipLoadView? = null

    init {
        DingerLogger.log("ClipStateView", "[init]")
    }

    private fun updateState(newState: ClipState) {
        // With no controller, the state is not recorded, so the first state applied after
        // setController still builds a panel.
        val clipController = controller ?: return

        // Repeated states are skipped, so the current panel and the progress it shows are not
        // rebuilt.
        if (clipState == newState) {
            return
        }

        clipState = newState
        removeAllViews()
        // Any state other than Disabled, AiClipping or AiClipEnd gets no panel and hides this
        // view.
        val view = when (clipState) {
            ClipState.Disabled -> {
                CliDisableLoadView(context)
            }
            ClipState.AiClipping -> {
                ClippingView(context)
            }
            ClipState.AiClipEnd -> {
                ClipEndView(
                    context,
                    clipController.getClipDuration(),
                    clipController.getClipResult()
                )
            }
            else -> null
        }
        // Kept so that onAiClipProgress can reach the panel; it is null for unhandled states, and
        // progress updates are then dropped.
        loadView = view

        if (view == null) {
            visibility = View.GONE
        } else {
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            visibility = View.VISIBLE
        }
    }

    fun setController(controller: ClipController) {
        this.controller = controller
        this.controller?.addClipListener(this)

        // Applies the controller's current state at once instead of waiting for the next change.
        val state = controller.clipState
        updateState(state)
    }

    override fun onClipStateChanged(clipState: ClipState) {
        updateState(clipState)
    }

    override fun onClipBarDragEvent(source: EventSource?, state: DragState?) {
        ClipListenerDispatcher.onClipBarDragEvent(this, source, state)
    }

    override fun onAiClipProgress(progress: Int, blankSum: Int) {
        loadView?.updateProgress(progress, blankSum)
    }

    override fun onDestroy() {
        // After this, updateState returns early, and the view keeps its last panel.
        controller = null
    }

    override fun onClipRangeChanged() {
    }

    override fun onAudioDataUpdate() {
    }

    override fun onClipPlayTimeChanged() {
        ClipListenerDispatcher.onClipPlayTimeChanged(this)
    }

    override fun onTimelineGapTimeUpdate() {
        ClipListenerDispatcher.onTimelineGapTimeUpdate(this)
    }

    companion object
}
