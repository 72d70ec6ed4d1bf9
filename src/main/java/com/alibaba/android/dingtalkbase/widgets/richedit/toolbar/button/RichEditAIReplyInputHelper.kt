/*
 * Drives an AI-reply panel inside a given root view, switching it between a reply state with close
 * and change-reply controls and a loading state with a Lottie animation, loading text and a cancel
 * control. Two flags hold the state: expanded mirrors whether the panel is shown, and generating
 * records that a reply is being produced; loading is shown only when both are true. The close,
 * change-reply and cancel click handlers update the panel first and then tell the
 * AIReplyStateListener. Child views are looked up once and may be null, so every access is
 * null-safe.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.android.dingtalkui.widget.button.DtButton
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import unnamed.RIdRes

class RichEditAIReplyInputHelper(rootView: View?) {

    /**
     * May be null; then every child view is null too and all view updates do nothing, while the
     * flags still change.
     */
    @JvmField
    val root: View?
    @JvmField
    var expanded = false
    @JvmField
    var generating = false
    @JvmField
    var listener: AIReplyStateListener? = null

    @JvmField
    val loadingView: LottieAnimationView?
    @JvmField
    val closeButton: View?
    @JvmField
    val loadingText: TextView?
    @JvmField
    val changeReplyView: View?
    @JvmField
    val cancelGenerateView: View?
    @JvmField
    val sendButton: DtButton?

    init {
        // Listeners are bound and the panel hidden at construction, so a new helper starts
        // collapsed with both flags false.
        root = rootView
        loadingView = rootView?.findViewById(RIdRes.lottie_loading)
        closeButton = rootView?.findViewById(RIdRes.ic_close_toolbar)
        loadingText = rootView?.findViewById(RIdRes.tv_loading_text)
        changeReplyView = rootView?.findViewById(RIdRes.ll_reply_change)
        cancelGenerateView = rootView?.findViewById(RIdRes.ic_ai_reply_cancel_generate)
        sendButton = rootView?.findViewById(RIdRes.btn_ai_reply_send)
        bindListeners()
        setPanelVisible(false)
    }

    fun resetViews() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1564915587")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1564915587", arrayOf<Any>(this))
            return
        }
        // Both flags are cleared, so a generation in progress is forgotten whenever the panel is
        // hidden.
        expanded = false
        generating = false
        loadingView?.cancelAnimation()
        loadingView?.visibility = View.GONE
        loadingText?.visibility = View.GONE
        cancelGenerateView?.visibility = View.GONE
        closeButton?.visibility = View.GONE
        changeReplyView?.visibility = View.GONE
    }

    /**
     * A second call while generating returns early. When the panel is collapsed only the flag is
     * set, and loading appears later when setPanelVisible(true) sees it.
     */
    fun markGenerating() {
        if (InstrumentAPI.support(`$surgeonFlag`, "643325762")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("643325762", arrayOf<Any>(this))
            return
        }
        if (generating) {
            return
        }
        generating = true
        if (expanded) {
            showLoading()
        }
    }

    /**
     * Showing picks the state from generating: after markGenerating while hidden,
     * setPanelVisible(true) shows loading, otherwise the reply state. Hiding always goes through
     * resetViews and clears generating.
     */
    fun setPanelVisible(isVisible: Boolean) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-507902147")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-507902147", arrayOf<Any>(this, isVisible))
            return
        }
        root?.visibility =
                if (isVisible) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        expanded = isVisible
        if (isVisible) {
            if (generating) {
                showLoading()
                return
            }
            showReplyState()
            return
        }
        resetViews()
    }

    interface AIReplyStateListener {
        fun onCloseToolbar()

        fun onChangeReply()

        fun onCancelGenerate()
    }

    /**
     * Called from init; calling it again replaces the same three click listeners.
     */
    fun bindListeners() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-130976221")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-130976221", arrayOf<Any>(this))
            return
        }
        closeButton?.setOnClickListener { view -> close(view) }
        changeReplyView?.setOnClickListener { view -> changeReply(view) }
        cancelGenerateView?.setOnClickListener { view -> cancelGenerate(view) }
    }

    /**
     * The panel is hidden before notifying, so generating is already false when onCancelGenerate
     * runs.
     */
    private fun cancelGenerate(view: View?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "567331127")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("567331127", arrayOf<Any?>(this, view))
            return
        }
        setPanelVisible(false)
        listener?.onCancelGenerate()
    }

    /**
     * generating is set before notifying, so an expanded panel is already in its loading state
     * when onChangeReply runs.
     */
    private fun changeReply(view: View?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1413830952")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1413830952", arrayOf<Any?>(this, view))
            return
        }
        markGenerating()
        listener?.onChangeReply()
    }

    /**
     * Changes only views; expanded and generating are left as they are.
     */
    fun showReplyState() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-879315564")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-879315564", arrayOf<Any>(this))
            return
        }
        loadingView?.cancelAnimation()
        loadingView?.visibility = View.GONE
        loadingText?.visibility = View.GONE
        cancelGenerateView?.visibility = View.GONE
        closeButton?.visibility = View.VISIBLE
        changeReplyView?.visibility = View.VISIBLE
    }

    /**
     * Picks the dark or light animation file from ThemeHelper.isDarkMode() on every call and sets
     * it to repeat indefinitely; it does not check the flags itself.
     */
    fun showLoading() {
        if (InstrumentAPI.support(`$surgeonFlag`, "-2070119723")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-2070119723", arrayOf<Any>(this))
            return
        }
        loadingView?.setAnimation(if (ThemeHelper.isDarkMode()) "lottie/feed_footer_loading_dark.json" else "lottie/feed_footer_loading_light.json")
        loadingView?.visibility = View.VISIBLE
        loadingText?.visibility = View.VISIBLE
        cancelGenerateView?.visibility = View.VISIBLE
        closeButton?.visibility = View.GONE
        changeReplyView?.visibility = View.GONE
        loadingView?.repeatCount = ValueAnimator.INFINITE
        loadingView?.playAnimation()
    }

    /**
     * Same order as cancelGenerate: hide and reset first, then notify.
     */
    private fun close(view: View?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "899974265")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("899974265", arrayOf<Any?>(this, view))
            return
        }
        setPanelVisible(false)
        listener?.onCloseToolbar()
    }

    /**
     * No click listener is bound to the send button here, so callers attach their own.
     */
    fun getSendButton(): DtButton? {
        return if (InstrumentAPI.support(`$surgeonFlag`, "-1231197508")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("-1231197508", arrayOf<Any>(this)) as DtButton?
        } else {
            sendButton
        }
    }

    fun setAIReplyStateListener(listener: AIReplyStateListener?) {
        if (InstrumentAPI.support(`$surgeonFlag`, "1631012199")) {
            `$surgeonFlag`!!.`surgeon$dispatch`("1631012199", arrayOf<Any?>(this, listener))
        } else {
            this.listener = listener
        }
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
