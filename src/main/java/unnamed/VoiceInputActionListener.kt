/*
 * Connects the voice input panel's start and stop actions to a transcription presenter and to the
 * helper that owns the rich input panel. Start begins transcription, attaches the text watcher,
 * stamps the start time and takes the wake lock. Stop undoes these steps and reports the elapsed
 * duration before clearing the stamp.
 */
package unnamed

import android.text.TextWatcher

import com.alibaba.android.dingtalkbase.widgets.views.voicetext.VoiceInputPanel
import com.alibaba.android.dingtalkim.voice.im.VoiceTranscribePresenter

class VoiceInputActionListener(private val transcribePresenter: VoiceTranscribePresenter,
            private val helper: VoiceMixInputHelper,
            private val watcher: TextWatcher) : VoiceInputPanel.OnActionListener {
    /**
     * Epoch milliseconds of the current start. A value of 0 means no input is running, so
     * reportVoiceDuration skips reporting.
     */
    var startTime: Long = 0

    override fun onStartVoiceInputting() {
        transcribePresenter.startVoiceTranscribe()
        helper.richInputPanel.addTextWatcher(watcher)
        startTime = System.currentTimeMillis()
        // Keep the device awake while voice input is running
        helper.acquireWakeLock()
    }

    override fun onStopVoiceInputting() {
        transcribePresenter.endVoiceTranscribe()
        helper.richInputPanel.requestInputFocus()
        helper.richInputPanel.removeTextWatcher(watcher)
        // Report voice input duration tracking
        helper.reportVoiceDuration(startTime)
        // Reset start time
        startTime = 0
        // Release WakeLock after voice input ends
        helper.releaseWakeLock()
    }

    /**
     * Clear, send and dismiss requests are accepted and ignored.
     */
    override fun requestClearText() {

    }

    override fun requestSendText() {

    }

    override fun requestDismiss() {

    }
}
