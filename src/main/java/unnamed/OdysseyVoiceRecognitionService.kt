package unnamed

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.services.IVoiceRecognitionService
import com.alibaba.android.dingtalkim.base.voice.v2.VoiceTranscriberInterface

/**
 * The host's speech recognition for the feed, through the speech-to-text plugin on the top page:
 * when the session stops, the callback gets the last recognised text as its message (a failure,
 * success false); a cancelled session answers nothing.
 */
class OdysseyVoiceRecognitionService : IVoiceRecognitionService {
    private var pending: IOdysseyCallback? = null

    override fun startVoiceTrans(callback: IOdysseyCallback?) {
        pending = callback
        VoiceTranscriberInterface.getInstance().startTranscribe(NetworkUtils.getTopActivity(),
            object : VoiceTranscriberInterface.TranscriberListener {
                private var text: String? = null

                override fun onStartTranscribe() {}

                override fun onTranscribe(text: String?) {
                    this.text = text
                }

                override fun onStop() {
                    finish(true, text)
                }

                override fun onError(code: Int, message: String?) {
                    finish(false, message)
                }

                override fun onVolumeChange(volume: Int) {}
            })
    }

    override fun stopVoiceTrans(callback: IOdysseyCallback?) {
        VoiceTranscriberInterface.getInstance().stopTranscribe()
    }

    override fun cancelVoiceTrans(callback: IOdysseyCallback?) {
        pending = null
        VoiceTranscriberInterface.getInstance().stopTranscribe()
    }

    private fun finish(success: Boolean, message: String?) {
        val callback = pending ?: return
        pending = null
        callback.onCallback(success, emptyMap(), message)
    }
}
