/*
 * Runs the voice-input panel of the rich editor: it draws live volume as a scrolling waveform and
 * swaps between waveform, loading and network-error views as the network state changes. The
 * constructor binds the views and shows the waveform. After that, setNetState picks the visible
 * view. A weak network posts a 7-second timeout on rootView that turns into the no-network state
 * unless showWaveform cancels it first. Send, retry and keyboard hide all go through deactivate,
 * which stops input and reports onInactive.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.alibaba.android.dingtalkbase.net.NetState
import com.alibaba.android.dingtalkbase.widgets.views.input.KeyboardLayoutListener
import com.alibaba.android.dingtalkbase.widgets.views.waveform.WaveformView
import com.alibaba.android.dingtalkui.widget.button.DtButton
import unnamed.ActivityUtils
import unnamed.Logger4
import unnamed.RAnimRes
import unnamed.RColorRes
import unnamed.RIdRes
import unnamed.ResourceUtils
import unnamed.VoiceInputHelperBase
import unnamed.WaveQueue
import java.util.Collections

class RichEditMixVoiceInputHelper : VoiceInputHelperBase, KeyboardLayoutListener.Callback {
    private val panelHeight: Int
    private val context: Context
    private val rootView: View
    /**
     * Starts as NORMAL, so an early setNetState(NORMAL) does nothing; the constructor calls
     * showWaveform directly to set the first view.
     */
    private var netState = NetState.NORMAL
    /**
     * Always holds WAVE_NUMS entries: onVolumeChanged removes one and adds one, and stopVoiceInput
     * refills it with zeros.
     */
    private val waveData: WaveQueue<Int?>
    private val waveformView: WaveformView
    private val sendButton: DtButton
    private val loadingView: View
    private val networkErrorView: View
    private val loadingIconView: View
    private var rotateAnimation: Animation
    /**
     * A single instance, so removeCallbacks in showWaveform cancels exactly what showLoading
     * posted.
     */
    private val noNetRunnable = Runnable { onNoNetTimeout() }
    /**
     * Shared by the waveform and loading views: a tap anywhere on the root stops input and reports
     * inactive.
     */
    private val clickListener = View.OnClickListener { v -> onRetryClicked(v) }

    constructor(context: Context, rootView: View) : super() {
        this.context = context
        this.rootView = rootView
        panelHeight = ActivityUtils.dp2px(context, 130.0f)
        // Seeded with 25 zeros so the first volume update already has a full set of bars.
        waveData = WaveQueue<Int?>(
            Collections.nCopies<Int>(
                WAVE_NUMS,
                0
            )
        )
        rotateAnimation = AnimationUtils.loadAnimation(context, RAnimRes.transcribe_rotate)
        waveformView = rootView.findViewById<View?>(RIdRes.voice_mix_waveform) as WaveformView
        waveformView.initBars(
            ActivityUtils.dp2px(context, 2.0f),
            ActivityUtils.dp2px(context, 6.0f),
            0.9f
        )
        // Posted so the width is read after layout; before layout it would be 0.
        waveformView.post { this.updateWaveWidth() }
        waveformView.setCornerRadius(ActivityUtils.dp2px(context, 1.5f))
        waveformView.setGradientColor(
            intArrayOf(
                getWaveColor(RColorRes.voice_mix_wave_first_color),
                getWaveColor(RColorRes.voice_mix_wave_second_color),
                getWaveColor(RColorRes.voice_mix_wave_third_color),
                getWaveColor(RColorRes.voice_mix_wave_fourth_color)
            )
        )


        sendButton = rootView.findViewById<View?>(RIdRes.btn_send) as DtButton
        sendButton.setOnClickListener { v -> this.onSendClicked(v) }


        loadingView = rootView.findViewById(RIdRes.voice_mix_loading)
        networkErrorView = rootView.findViewById(RIdRes.voice_mix_network_error)
        loadingIconView = rootView.findViewById(RIdRes.voice_mix_loading_icon)
        showWaveform()
    }

    /**
     * Deactivates before forwarding the click, so the external listener runs after input has
     * stopped. With no listener set, the click only deactivates.
     */
    private fun onSendClicked(v: View?) {
        deactivate()
        val onClickListener: View.OnClickListener? = this.getSendClickListener()
        if (onClickListener != null) {
            onClickListener.onClick(v)
        }
    }

    /**
     * Runs 7 seconds after showLoading unless cancelled. It switches to the error view, then stops
     * input with false.
     */
    private fun onNoNetTimeout() {
        Logger4.d("RichEditMixVoiceInputHelper", "voice mix no net")
        setNetState(NetState.NO_NET)
        stopVoiceInput(false)
    }

    private fun deactivate() {
        rootView.removeCallbacks(noNetRunnable)
        stopVoiceInput(true)
        val listener: OnStateChangeListener? = this.getStateChangeListener()
        if (listener != null) {
            listener.onInactive()
        }
    }

    /**
     * Repeated states return early, so a second WEAK_NET does not post another timeout. Example:
     * NORMAL to WEAK_NET shows loading, and WEAK_NET to NORMAL cancels the timeout.
     */
    override fun setNetState(state: NetState) {
        if (state == netState) {
            return
        }
        // a weak network does not replace an already reported loss of network
        if (state == NetState.WEAK_NET && netState == NetState.NO_NET) {
            return
        }
        when (state) {
            NetState.NORMAL -> showWaveform()
            NetState.WEAK_NET -> showLoading()
            NetState.NO_NET -> showNetworkError()
            else -> {}
        }


        // Recorded after the view switch; the else branch changes no view but still stores the
        // state.
        netState = state
    }

    override fun startVoiceInput() {
        val listener: OnStateChangeListener? = this.getStateChangeListener()
        if (listener != null) {
            listener.onShow()
        }
        val voiceInput = getVoiceInputController()
        if (voiceInput != null) {
            val actionListener = voiceInput.actionListener
            if (actionListener != null) {
                actionListener.onStartVoiceInputting()
            }
        }
        // Makes the waveform visible whichever network view is showing.
        waveformView.visibility = View.VISIBLE
        notifyStateChanged(true)
    }

    override fun stopVoiceInput(showTxtEdit: Boolean) {
        val voiceInput = getVoiceInputController()
        if (voiceInput != null) {
            val actionListener = voiceInput.actionListener
            if (actionListener != null) {
                actionListener.onStopVoiceInputting()
            }
        }
        // Clear plus a refill with 25 zeros keeps the size fixed, so the next session starts flat.
        waveData.clear()
        waveData.addAll(
            Collections.nCopies<Int>(
                WAVE_NUMS,
                0
            )
        )
        stopLoadingAnimation()
        notifyStateChanged(false)
    }

    /**
     * The newest value goes in front and the oldest drops off the end. Example: [a, b, ..., y]
     * with volume 7 becomes [7, a, ..., x]. The second argument is 25 * 1000 = 25000.
     */
    override fun onVolumeChanged(volumeBarValue: Int) {
        waveData.removeLast()
        waveData.addFirst(volumeBarValue)
        waveformView.updateWaveform(
            waveData.toList(),
            WAVE_NUMS * 1000L,
            true
        )
    }

    private fun showNetworkError() {
        waveformView.visibility = View.GONE
        networkErrorView.visibility = View.VISIBLE
        loadingView.visibility = View.GONE
        stopLoadingAnimation()
        // In the error view a root tap only reports onInactive, without calling stopVoiceInput.
        rootView.setOnClickListener { v -> onCloseClicked(v) }
    }

    private fun showWaveform() {
        waveformView.visibility = View.VISIBLE
        networkErrorView.visibility = View.GONE
        loadingView.visibility = View.GONE
        stopLoadingAnimation()
        // Cancels a pending timeout, so a network that recovers does not later flip to the error
        // view.
        rootView.removeCallbacks(noNetRunnable)
        rootView.setOnClickListener(clickListener)
    }

    private fun showLoading() {
        waveformView.visibility = View.GONE
        networkErrorView.visibility = View.GONE
        loadingView.visibility = View.VISIBLE
        startLoadingAnimation()
        // give up and report no network if the weak state lasts too long
        rootView.postDelayed(noNetRunnable, 7000L)
        rootView.setOnClickListener(clickListener)
    }

    private fun updateWaveWidth() {
        waveformView.setColorBackgroundWidth(waveformView.width)
    }

    private fun onCloseClicked(v: View?) {
        val listener: OnStateChangeListener? = this.getStateChangeListener()
        if (listener != null) {
            listener.onInactive()
        }
    }

    private fun onRetryClicked(v: View?) {
        deactivate()
    }

    private fun startLoadingAnimation() {
        loadingIconView.startAnimation(rotateAnimation)
    }

    private fun stopLoadingAnimation() {
        loadingIconView.clearAnimation()
    }

    override fun onKeyboardHeightChange(height: Int) {
    }

    /**
     * Hiding the keyboard ends the voice session; keyboard show and height changes are ignored.
     */
    override fun onKeyboardHide() {
        deactivate()
    }

    override fun onKeyboardShow() {
    }

    private fun getWaveColor(color: Int): Int {
        return ResourceUtils.getColor(context, color)
    }

    /**
     * The helper itself calls only onShow (when input starts) and onInactive (on deactivate or
     * close).
     */
    interface OnStateChangeListener {
        fun onValidateVoice(time: Int)
        fun onStop()
        fun onShow()
        fun onInactive()
    }

    companion object {
        private const val WAVE_NUMS = 25
    }
}
