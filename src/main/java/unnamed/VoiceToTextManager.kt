/*
 * Exposes one process-wide IVoiceToTextPerformanceManager in which every method forwards its
 * arguments unchanged to a delegate and returns the delegate's Job, or null, as is. The delegate
 * is picked once, when the object is first initialised. A later change to ChatFeatureFlags is
 * therefore not picked up by this object.
 */
package unnamed

import com.alibaba.android.dingtalkbase.widgets.views.voicetext.IVoiceToTextPerformanceManager
import com.alibaba.android.dingtalkbase.widgets.views.voicetext.Impl
import kotlinx.coroutines.Job

/**
 * 根据开关委托给 Impl 或备用实现。
 */
object VoiceToTextManager : IVoiceToTextPerformanceManager {

    /**
     * Chosen during object initialisation: Impl if useVoiceToTextPerformanceImpl() is true at that
     * moment, otherwise FallbackVoiceToTextPerformanceManager.
     */
    private val delegate: IVoiceToTextPerformanceManager = when {
        ChatFeatureFlags.useVoiceToTextPerformanceImpl() -> Impl()
        else -> FallbackVoiceToTextPerformanceManager()
    }

    override fun startSession(): Job? {
        return delegate.startSession()
    }

    override fun endSession(): Job? {
        return delegate.endSession()
    }

    /**
     * The sequence and the nullable audio bytes pass through unchecked.
     */
    override fun onAudioFragmentSent(sequence: Int, data: ByteArray?): Job? {
        return delegate.onAudioFragmentSent(sequence, data)
    }

    override fun startCommit(): Job? {
        return delegate.startCommit()
    }

    override fun commitDone(): Job? {
        return delegate.commitDone()
    }

    override fun startSessionDone(transactionId: String?): Job? {
        return delegate.startSessionDone(transactionId)
    }

    override fun startFrag(sequence: Int): Job? {
        return delegate.startFrag(sequence)
    }

    override fun onSoundLevelUpdate(soundLevel: Float): Job? {
        return delegate.onSoundLevelUpdate(soundLevel)
    }

    /**
     * Interim text, like the final text below, may be null and is forwarded as is.
     */
    override fun onTextUpdate(newText: String?): Job? {
        return delegate.onTextUpdate(newText)
    }

    override fun onFinalTextResult(finalText: String?): Job? {
        return delegate.onFinalTextResult(finalText)
    }

    /**
     * Only the length of the push data reaches the delegate, not the data itself.
     */
    override fun onPushReceived(dataLength: Int): Job? {
        return delegate.onPushReceived(dataLength)
    }
}
