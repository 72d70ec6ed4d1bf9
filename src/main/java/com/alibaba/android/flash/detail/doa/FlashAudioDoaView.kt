/*
 * Shows a direction-of-arrival view for audio playback: a wave animation and a speaker stage that
 * shows speaker angles and the current speaker. Once a play manager is bound, the view builds a
 * new speaker stage and registers a play listener that drives the play state of the wave and the
 * stage. It also installs a data listener that fills the stage and updates it. The stage is filled
 * either from the data-loaded callback or from data the handler already holds, and repeat fills
 * are ignored once speakers exist. Detaching unregisters both listeners and drops the stage, so
 * bindPlayManager must be called again to restore it.
 */
package com.alibaba.android.flash.detail.doa

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.flash.detail.Paragraph
import com.alibaba.android.flash.detail.av.IFlashDoaPlayDataListener
import com.alibaba.android.flash.detail.av.MediaPlayListener
import com.alibaba.android.flash.widget.GradientTextView
import java.util.Locale
import unnamed.ColorIds
import unnamed.DrawableIds
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.PlayManager
import unnamed.ResourceUtils
import unnamed.StringIds
import unnamed.ViewIds

class FlashAudioDoaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Every callback except start maps to the stopped state, so an error, an end or a pause all
     * halt the wave; the seekReset and pauseBySwitch flags are ignored.
     */
    private val playListener: MediaPlayListener = object : MediaPlayListener {
        override fun onPlayStart(seekReset: Boolean) {
            updatePlayState(true)
        }

        override fun onPlayError(errorCode: String, errorReason: String) {
            updatePlayState(false)
        }

        override fun onPlayEnd(seekReset: Boolean) {
            updatePlayState(false)
        }

        override fun onPlayPause(pauseBySwitch: Boolean) {
            updatePlayState(false)
        }

    }

    /**
     * waveView is assigned in bindViews during init, so it is always set here; the stage is
     * null-checked because it exists only between showSpeakerStage and removeSpeakerStage.
     */
    private fun updatePlayState(playing: Boolean) {
        if (playing) {
            waveView.startWave()
        } else {
            waveView.stopWave()
        }
        speakerStageView?.setPlayState(playing)
    }

    /**
     * Kept so removeSpeakerStage can later unregister the listeners from the same handler and
     * controller.
     */
    private var playManager: PlayManager? = null
    private var speakerStageView: FlashDoaSpeakerStageView? = null
    private lateinit var waveView: FlashDoaWaveView
    private lateinit var speakerContainer: FrameLayout
    private lateinit var speakerNumTip: GradientTextView


    init {
        FlashLogger.info(TAG, "init")

        inflate(context, LayoutIds.view_flash_detail_audio_doa, this)
        setBackgroundResource(DrawableIds.ic_flash_detail_audio_doa_bg)
        bindViews()
    }

    fun bindPlayManager(playManager: PlayManager) {
        FlashLogger.info(TAG, "initData")

        removeSpeakerStage()
        this.playManager = playManager
        showSpeakerStage()
    }

    private fun fillSpeakerStage(
            playManager: PlayManager,
            speakerStageView: FlashDoaSpeakerStageView,
            minutesSpeakerData: List<MinutesSpeakerData>
    ) {
        // Guards against a double fill, because the stage can be filled both by onDoaDataLoaded
        // and by the data read at the end of showSpeakerStage.
        if (speakerStageView.hasSpeakers()) {
            FlashLogger.info(TAG, "[WARN] initSpeakerStageView, but speakers added")
            return
        }

        if (minutesSpeakerData.isEmpty()) {
            FlashLogger.info(TAG, "initSpeakerStageView, minutesSpeakerData empty")
            return
        }

        val playDataHandler = playManager.getPlayDataHandler()
        if (playDataHandler == null) {
            FlashLogger.warn(TAG, "initSpeakerStageView, playDataHandler is null")
            return
        }

        FlashLogger.info(TAG, "initSpeakerStageView")

        speakerStageView.addSpeakers(minutesSpeakerData)
        // The handler gets this notice only after speakers are added; each early return above
        // skips it.
        playDataHandler.notifyDoaSpeakersReady()

        if (minutesSpeakerData.isNotEmpty()) {
            val fmtNumberText = ResourceUtils.getString(context, StringIds.dt_minutes_recognize_all_speakers_direction)
            // The count goes into the format string's placeholder, so three speakers put 3 there;
            // Locale.ENGLISH keeps the digits ASCII on any device locale.
            speakerNumTip.text = String.format(Locale.ENGLISH, fmtNumberText, minutesSpeakerData.size)
            speakerNumTip.visibility = View.VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the listeners when the view leaves the window, so the controller and handler
        // keep no callbacks into a detached view.
        removeSpeakerStage()
    }

    private fun bindViews() {
        waveView = findViewById(ViewIds.v_doa_wave)
        speakerContainer = findViewById(ViewIds.fl_speaker_container)
        speakerNumTip = findViewById(ViewIds.tv_speaker_number_tip)

        val gradientColors = listOf(
                ResourceUtils.getColor(context, ColorIds.flash_ai_gradient_start_color),
                ResourceUtils.getColor(context, ColorIds.flash_ai_gradient_center_color),
                ResourceUtils.getColor(context, ColorIds.flash_ai_gradient_end_color))

        speakerNumTip.setGradientColors(gradientColors)
    }

    private fun removeSpeakerStage() {
        FlashLogger.info(TAG, "removeSpeakerStage")

        // Clearing the data listener and unregistering playListener run even when no stage exists,
        // since both go through the stored manager.
        playManager?.getPlayDataHandler()?.setDoaPlayDataListener(null)

        playManager?.getPlayController()?.unRegisterMediaPlayListener(playListener)

        speakerStageView?.let {
            // Removes the stage only if the container still holds it; the field is cleared either
            // way.
            if (speakerContainer.indexOfChild(it) >= 0) {
                FlashLogger.info(TAG, "removeSpeakerStage success")
                speakerContainer.removeView(it)
            }

            this.speakerStageView = null
        }

    }

    private fun showSpeakerStage() {
        FlashLogger.info(TAG, "showSpeakerStage")

        val playManager = playManager ?: return

        val playDataHandler = playManager.getPlayDataHandler()
        val playController = playManager.getPlayController()

        if (playDataHandler == null || playController == null) {
            FlashLogger.warn(TAG, "showSpeakerStage, playDataHandler or playController is null")
            return
        }

        // Tears down any earlier stage and listeners first, so a repeated bind leaves one stage
        // and one registration.
        removeSpeakerStage()

        waveView.setPlayStateProvider(DoaPlayStateProvider(playController))

        val speakerStageView = FlashDoaSpeakerStageView(context)
        this.speakerStageView = speakerStageView
        this.speakerContainer.addView(speakerStageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Syncs the new stage and wave with current playback, since playListener reports only
        // later changes.
        updatePlayState(playController.isPlaying())

        playController.registerMediaPlayListener(playListener)

        // The callbacks capture this local stage rather than the field, so each listener always
        // targets the stage it was created with.
        playDataHandler.setDoaPlayDataListener(object : IFlashDoaPlayDataListener {
            override fun onDoaDataLoaded(minutesSpeakerData: List<MinutesSpeakerData>) {
                fillSpeakerStage(playManager, speakerStageView, minutesSpeakerData)
            }

            override fun onDoaAllSpeakerAngleRefresh(angles: Map<String, Int>, activeSpeakerId: String?) {
                speakerStageView.refreshAllSpeakerAngles(angles, activeSpeakerId)
            }

            override fun onDoaSpeakingAngleUpdate(angle: Int, paragraph: Paragraph?) {
                speakerStageView.updateSpeakingAngle(angle, paragraph)
            }

        })

        // Speaker data may already be available before the listener was set
        playDataHandler.getDoaSpeakerData()?.let {
            fillSpeakerStage(playManager, speakerStageView, it)
        }

    }

    companion object {
        private const val TAG = "FlashAudioDoaView"
    }

}
