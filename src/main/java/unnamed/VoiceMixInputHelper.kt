/*
 * Wires voice input into a rich input panel. It checks or requests audio record permission, builds
 * a transcription presenter and a voice input view model whose action listener drives
 * transcription, tracks click and duration events, and holds a screen wake lock while input runs.
 * The mix input listener and the view model are each built lazily once and cached in fields until
 * reset clears them. A text watcher forwards edits to the toolbar unless a one-shot suppress flag
 * is set. The action listener calls acquireWakeLock on start and releaseWakeLock on stop.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.PowerManager
import android.text.Editable
import android.text.TextWatcher

import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel
import com.alibaba.android.dingtalkbase.widgets.views.richinput.VoiceMixInputListener
import com.alibaba.android.dingtalkbase.widgets.views.richinput.toolbar
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputPanel
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputViewModel
import com.alibaba.android.dingtalkim.voice.im.IChatVoiceTranscribeContract
import com.alibaba.android.dingtalkim.voice.im.VoiceTranscribePresenter
import com.alibaba.android.dingtalkim.voice.v3.OnNetStateChangeListener

/**
 * Voice mix input support for the rich input panel: record permission, voice transcription
 * and a wake lock held while voice input is running.
 */
class VoiceMixInputHelper(val activity: Activity,
                          val richInputPanel: RichInputPanel,
                          val chatVoiceTranscribeView: IChatVoiceTranscribeContract.IChatVoiceTranscribeView) {

    /**
     * Cached view model; once set, later calls to getVoiceInputPanel return it unchanged.
     */
    private var voiceInputPanel: VoiceInputViewModel? = null
    /**
     * One-shot flag: when true, the next onTextChanged is swallowed and the flag is cleared.
     */
    private var suppressTextWatcher = false
    private var voiceMixInputListener: VoiceMixInputListener? = null
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Read once at construction, so this instance keeps its value. Only acquiring is gated by it;
     * releasing is not.
     */
    private val wakeLockEnabled = ChatConfig.isVoiceInputWakeLockEnabled()

    /**
     * get the listener to care about mix input event
     */
    fun getVoiceMixInputListener(outNetListener: OnNetStateChangeListener?): VoiceMixInputListener {
        // Built on the first call and cached, so an outNetListener passed on later calls is not
        // used until reset clears the cache.
        var listener = voiceMixInputListener
        if (listener == null) {
            listener = createVoiceMixInputListener(outNetListener)
            voiceMixInputListener = listener
        }
        return listener
    }

    fun createVoiceMixInputListener(outNetListener: OnNetStateChangeListener?): VoiceMixInputListener {
        // The returned listener maps a start to the permission check and a tool click to
        // setUpVoiceInput, capturing outNetListener.
        return object : VoiceMixInputListener {
            override fun onVoiceInputStart() {
                toggleVoiceInput()
            }

            override fun onVoiceInputToolClick() {
                setUpVoiceInput(outNetListener)
            }
        }
    }

    fun toggleVoiceInput() {
        // With permission, the panel's edit listeners are set up. Without it, a request is made,
        // and since RecordPermissionCallback.grant only logs, the listeners are not set up on
        // grant, so the start must be triggered again.
        if (hasRecordPermission()) {
            richInputPanel.initRichEditListeners()
        } else {
            requestRecordPermission()
        }
    }

    fun setUpVoiceInput(outNetListener: OnNetStateChangeListener?) {
        // A new presenter is created on every tool click, but getVoiceInputPanel only puts it into
        // an action listener when no view model is cached yet.
        val transcribePresenter = VoiceTranscribePresenter(chatVoiceTranscribeView, false)
        outNetListener?.let { transcribePresenter.setNetStateChangeListener(it) }
        val inputPanel = getVoiceInputPanel(transcribePresenter, createTextWatcher())
        richInputPanel.toolbar.setVoiceInputViewModel(inputPanel)
        trackVoiceInputClick()
    }

    fun getVoiceInputPanel(transcribePresenter: VoiceTranscribePresenter, watcher: TextWatcher): VoiceInputViewModel {
        var panel = voiceInputPanel
        if (panel == null) {
            panel = VoiceInputViewModel()
            panel.actionListener = createActionListener(transcribePresenter, watcher)
            voiceInputPanel = panel
        }
        return panel
    }

    /**
     * Reports the voice input duration in seconds; only inputs of up to one minute are reported.
     */
    fun reportVoiceDuration(startTime: Long) {
        // A start time of 0 or below means no running input was stamped, so nothing is reported.
        if (startTime <= 0L) return
        val elapsed = System.currentTimeMillis() - startTime
        // Integer division truncates: 45500 ms gives 45, and 800 ms gives 0.
        val seconds = elapsed / 1000L
        // Only 1 to 60000 ms is reported: 60000 ms sends 60, 60001 ms sends nothing, and a
        // negative elapsed time from a clock moved back sends nothing.
        if (elapsed > 0L && elapsed <= 60000L) {
            val params = mapOf("duration" to seconds.toString())
            SpmTracker.getInstance().customEvent("chat_rt_audio_input_duration", params)
        }
    }

    fun trackVoiceInputClick() {
        val ctrlName = if (richInputPanel.isFullScreenMode) "chat_rt_fullscreen_audio_input_click" else "chat_rt_audio_input_click"
        SpmTracker.getInstance().ctrlClicked(ctrlName)
    }

    fun createActionListener(transcribePresenter: VoiceTranscribePresenter, watcher: TextWatcher): VoiceInputPanel.OnActionListener {
        return VoiceInputActionListener(transcribePresenter,this,watcher)
    }

    fun hasRecordPermission(): Boolean {
        return PermissionRequester.hasPermission(activity, Manifest.permission.RECORD_AUDIO)
    }

    fun requestRecordPermission() {
        PermissionRequester.requestPermissions(activity, 123,
                               arrayOf(Manifest.permission.RECORD_AUDIO), RecordPermissionCallback(), PermissionRequestOptions(), false)
    }

    fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Swallows exactly one change after the flag is set, then resumes forwarding to
                // the toolbar.
                if (isSuppressTextWatcher()) {
                    setSuppressTextWatcher(false)
                    return
                }
                richInputPanel.toolbar.onInputTextChanged()
            }

            override fun afterTextChanged(s: Editable?) {}
        }
    }

    fun isSuppressTextWatcher(): Boolean {
        return suppressTextWatcher
    }

    fun setSuppressTextWatcher(suppress: Boolean) {
        suppressTextWatcher = suppress
    }

    fun acquireWakeLock() {
        if (!wakeLockEnabled) return
        try {
            // Created once and kept until releaseWakeLock clears it. With reference counting off,
            // repeated acquire calls do not stack, and one release frees the lock.
            if (wakeLock == null) {
                // The as? cast yields null when the service is not a PowerManager, which leaves
                // wakeLock null so the later calls are skipped.
                val powerManager = activity.getSystemService(Context.POWER_SERVICE) as? PowerManager
                wakeLock = powerManager?.newWakeLock(
                    PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
                    "VoiceMixInput:WakeLock"
                )
                wakeLock?.setReferenceCounted(false)
            }
            // A null lock gives null here, not false, so nothing is acquired. An already held lock
            // is not acquired again, so its timeout is not restarted.
            if (wakeLock?.isHeld == false) {
                // Passes 600000 ms (ten minutes) to MediaConfig.getWakeLockTimeout. Acquiring with
                // a timeout lets the system release the lock when it elapses, even if stop never
                // runs.
                val timeout = MediaConfig.getWakeLockTimeout(10 * 60 * 1000L)
                wakeLock?.acquire(timeout)
                Logger2.e("VoiceMixInputHelper", "WakeLock acquired successfully")
            }
        } catch (e: Exception) {
            Logger2.e("VoiceMixInputHelper", "Failed to acquire WakeLock: ${e.message}")
            e.printStackTrace()
        }
    }

    fun releaseWakeLock() {
        try {
            // Runs whether or not wakeLockEnabled is set. A lock that has already timed out is no
            // longer held and is skipped.
            if (wakeLock?.isHeld == true) {
                wakeLock?.release()
                Logger2.e("VoiceMixInputHelper", "WakeLock released successfully")
            }
        } catch (e: Exception) {
            Logger2.e("VoiceMixInputHelper", "Failed to release WakeLock: ${e.message}")
            e.printStackTrace()
        }
        // Cleared even if release threw, so the next acquire builds a fresh lock.
        wakeLock = null
    }

    /** Shows the voice-mix view of the toolbar while its input is available, hides it otherwise. */
    fun setVoiceMixState(show: Boolean) {
        if (show) richInputPanel.getToolbar().showVoiceMixView() else richInputPanel.getToolbar().hideVoiceMixView()
    }

    fun reset() {
        // Releases any held lock before the cached objects are dropped.
        releaseWakeLock()
        wakeLock = null
        // Detaches the action listener so the discarded view model no longer calls back into this
        // helper. The next setUpVoiceInput then builds a new view model with the current presenter
        // and watcher.
        voiceInputPanel?.actionListener = null
        voiceInputPanel = null
        voiceMixInputListener = null
        suppressTextWatcher = false
    }

    companion object {
        /**
         * Same result as calling the constructor with these three arguments.
         */
        fun create(activity: Activity,
                   richInputPanel: RichInputPanel,
                   chatVoiceTranscribeView: IChatVoiceTranscribeContract.IChatVoiceTranscribeView): VoiceMixInputHelper {
            return VoiceMixInputHelper(activity, richInputPanel, chatVoiceTranscribeView)
        }
    }

}
