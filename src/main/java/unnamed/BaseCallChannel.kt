package unnamed

import com.alibaba.android.mozisdk.conf.AudioType
import com.alibaba.android.mozisdk.utils.DDCallback

/** A channel that reports a call to the system's call UI and hands the UI's actions back to the call. */
abstract class BaseCallChannel {
    abstract fun initCall(isIncomingCall: Boolean, callback: DDCallback<Any>)

    abstract fun reportConnected()

    abstract fun reportAccepting()

    abstract fun reportAudioDevice(currentAudioType: AudioType, availableAudioTypes: List<AudioType>)

    abstract fun reportMicStatus(isMute: Boolean)

    abstract fun reportDisconnected()

    abstract fun release()
}
