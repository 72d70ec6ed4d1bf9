package unnamed

import com.alibaba.android.flash.detail.av.IFlashDoaPlayDataListener
import com.alibaba.android.flash.detail.doa.MinutesSpeakerData

/** Holds the speaker-direction data of the media being played and hands it to the one view that listens. */
class PlayDataHandler {

    private var doaListener: IFlashDoaPlayDataListener? = null
    private var doaSpeakerData: List<MinutesSpeakerData>? = null

    fun setDoaPlayDataListener(listener: IFlashDoaPlayDataListener?) {
        doaListener = listener
    }

    /** Null until the data is loaded. */
    fun getDoaSpeakerData(): List<MinutesSpeakerData>? = doaSpeakerData

    /** Keeps the loaded speakers and tells the listener. */
    fun setDoaSpeakerData(data: List<MinutesSpeakerData>) {
        doaSpeakerData = data
        doaListener?.onDoaDataLoaded(data)
    }

    /** The view has placed the speakers; angle updates may follow. */
    fun notifyDoaSpeakersReady() {
        FlashLogger.info("PlayDataHandler", "doa speakers ready: ${doaSpeakerData?.size ?: 0}")
    }
}
