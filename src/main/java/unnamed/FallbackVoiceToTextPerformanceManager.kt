/*
 * Each of its eleven overrides returns a null Job and ignores its arguments, audio bytes and text
 * included. A caller that joins or cancels the returned job must therefore accept null. The
 * sequence numbers and lengths passed in are neither checked nor kept.
 */
package unnamed

import com.alibaba.android.dingtalkbase.widgets.views.voicetext.IVoiceToTextPerformanceManager
import kotlinx.coroutines.Job

/** Used while the performance measuring is switched off: measures nothing, so no call starts any work. */
class FallbackVoiceToTextPerformanceManager : IVoiceToTextPerformanceManager {
    override fun startSession(): Job? = null
    override fun startSessionDone(transactionId: String?): Job? = null
    override fun endSession(): Job? = null
    override fun startFrag(sequence: Int): Job? = null
    override fun onAudioFragmentSent(sequence: Int, data: ByteArray?): Job? = null
    override fun onPushReceived(dataLength: Int): Job? = null
    override fun onSoundLevelUpdate(soundLevel: Float): Job? = null
    override fun onTextUpdate(newText: String?): Job? = null
    override fun onFinalTextResult(finalText: String?): Job? = null
    override fun startCommit(): Job? = null
    override fun commitDone(): Job? = null
}
