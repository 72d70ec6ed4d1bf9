/*
 * Drives a voice input panel in which two waveform views draw a rolling buffer of 25 volume
 * samples and a label shows listening, unstable-network or no-network status. onShow resets to the
 * listening state with a NORMAL network and activates the panel; onHide stops and resets the
 * waveforms, refills the buffer with zeros and deactivates. Network changes pass through
 * onNetStateChanged, which skips repeats. Showing the unstable state posts noNetTimeout on
 * rootView; after 7000 ms it escalates to NO_NET unless showListeningState removes it first.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalkbase.net.NetState
import com.alibaba.android.dingtalkbase.widgets.views.waveform.WaveformView
import java.util.Collections

class RichEditVoiceInputPanel(
    val context: Context,
    val rootView: View
) : BaseVoiceInputPanel() {

    val cornerRadiusDp = 1.5f
    val cornerRadiusPx = DisplayUtils.dp2px(context, cornerRadiusDp)

    val colorBackgroundWidthDp = 130f
    val colorBackgroundWidthPx = DisplayUtils.dp2px(context, colorBackgroundWidthDp)

    var textView: TextView = rootView.findViewById(RIdRes.voice_panel_text)
    var leftWaveform: WaveformView = rootView.findViewById(RIdRes.voice_panel_left_waveform)
    var rightWaveform: WaveformView = rootView.findViewById(RIdRes.voice_panel_right_waveform)
    /**
     * Starts as 25 zeros; onVolumeChanged removes one entry before adding one, so the length stays
     * 25.
     */
    val waveValues: WaveBuffer<Int> = WaveBuffer(Collections.nCopies(25, 0))

    val listeningColor: Int
    val errorColor: Int
    val gradientColor: Int
    val idleColor: Int

    var netState: NetState

    val noNetTimeout: Runnable

    init {
        leftWaveform.setWaveStyle(ConstantIds.BAR_WIDTH, ConstantIds.BAR_GAP, 0.6f)
        leftWaveform.setCornerRadius(cornerRadiusPx)
        leftWaveform.setColorBackgroundWidth(colorBackgroundWidthPx)

        rightWaveform.setWaveStyle(ConstantIds.BAR_WIDTH, ConstantIds.BAR_GAP, 0.6f)
        rightWaveform.setCornerRadius(cornerRadiusPx)
        rightWaveform.setColorBackgroundWidth(colorBackgroundWidthPx)

        listeningColor = context.resources.getColor(RColorRes.ui_common_level2_base_color)
        errorColor = context.resources.getColor(RColorRes.ui_common_red1_color)
        gradientColor = context.resources.getColor(RColorRes.ui_common_blue1_color)
        idleColor = context.resources.getColor(RColorRes.ui_common_level4_base_color)

        leftWaveform.setGradientColor(gradientColor)
        rightWaveform.setGradientColor(gradientColor)

        // Tapping anywhere on the panel dismisses voice input.
        rootView.setOnClickListener { this.onRootClick(it) }

        showListeningState()

        netState = NetState.NORMAL

        noNetTimeout = Runnable { handleNoNetTimeout() }
    }

    /**
     * Examples: with netState NO_NET, WEAK_NET is ignored and the error stays shown; NO_NET
     * followed by NORMAL shows listening and cancels any pending timeout.
     */
    override fun onNetStateChanged(state: NetState) {
        if (state == this.netState) {
            return
        }

        // A weak network does not replace an already shown no-network state
        if (state == NetState.WEAK_NET && this.netState == NetState.NO_NET) {
            return
        }

        when (state) {
            NetState.NORMAL -> showListeningState()
            NetState.WEAK_NET -> showUnstableNetState()
            NetState.NO_NET -> showNoNetState()
            else -> {}
        }

        // Recorded only after the display has changed, so the equality check above compares
        // against the state last shown.
        this.netState = state
    }

    override fun onShow() {
        val helperListener = stateChangeListener()
        helperListener?.onShow()

        val viewModel = voiceInputViewModel()
        viewModel?.actionListener?.onStartVoiceInputting()

        leftWaveform.setVisibility(View.VISIBLE)
        textView.setVisibility(View.VISIBLE)
        rightWaveform.setVisibility(View.VISIBLE)

        showListeningState()
        // Reset after the listening display so that a later WEAK_NET is not mistaken for a repeat
        // of an earlier state.
        netState = NetState.NORMAL

        setActive(true)
    }

    override fun onHide(inactive: Boolean) {
        val viewModel = voiceInputViewModel()
        viewModel?.actionListener?.onStopVoiceInputting()

        // Refilled with 25 zeros so the next session starts with a flat wave of full length.
        waveValues.clear()
        waveValues.addAll(Collections.nCopies(25, 0))

        leftWaveform.stopAnimation()
        rightWaveform.stopAnimation()

        leftWaveform.reset()
        rightWaveform.reset()

        setActive(false)
    }

    /**
     * The newest sample goes to the front and the oldest is dropped; a volume of 80 on a fresh
     * buffer gives 80 followed by 24 zeros. Both waveforms receive identical copies.
     */
    override fun onVolumeChanged(volume: Int) {
        waveValues.removeLast()
        waveValues.addFirst(volume)
        leftWaveform.setWaveValues(waveValues.toList(), 25000L, true)
        rightWaveform.setWaveValues(waveValues.toList(), 25000L, true)
    }

    fun showNoNetState() {
        textView.text = context.getString(RStringRes.dt_im_chat_voicetyping_v2_network_unavailable)
        textView.setTextColor(errorColor)
        leftWaveform.setGradientColor(idleColor)
        rightWaveform.setGradientColor(idleColor)
    }

    fun showListeningState() {
        textView.text = context.getString(RStringRes.dt_im_chat_voicetyping_v2_listening)
        textView.setTextColor(listeningColor)
        leftWaveform.setGradientColor(gradientColor)
        rightWaveform.setGradientColor(gradientColor)

        rootView.removeCallbacks(noNetTimeout)
    }

    /**
     * Keeps the listening colours because input still works; only the text changes.
     */
    fun showUnstableNetState() {
        textView.text = context.getString(RStringRes.dt_im_chat_voicetyping_v2_network_unstable)
        textView.setTextColor(listeningColor)
        leftWaveform.setGradientColor(gradientColor)
        rightWaveform.setGradientColor(gradientColor)

        // Switches to the no-network state if the network stays unstable
        rootView.postDelayed(noNetTimeout, 7000L)
    }

    /**
     * Runs from the posted timeout while netState is WEAK_NET, so the change to NO_NET passes the
     * checks in onNetStateChanged.
     */
    private fun handleNoNetTimeout() {
        Logger4.d("RichEditMixVoiceInputHelperV2", "voice mix no net")
        onNetStateChanged(NetState.NO_NET)
    }

    private fun onRootClick(view: View) {
        dismissInput()
    }

    /**
     * Hides first, then reports the panel inactive to the state-change listener, if one is set.
     */
    fun dismissInput() {
        onHide(true)
        val stateChangeListener = stateChangeListener()
        stateChangeListener?.onInactive()
    }
}
