package unnamed

import com.alibaba.android.flash.record.behavior.FlashCommerceListener
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The minutes licence data of a recording session, as the server sent it with the conference.
 * Without it (no licence granted) no paid feature is enabled.
 */
class CommerceBehavior : Behavior() {
    var commerceResult: CommerceResultModel? = null
        private set

    // audio recording
    private val listeners = CopyOnWriteArrayList<FlashCommerceListener>()

    fun setCommerceResult(result: CommerceResultModel?) {
        commerceResult = result
        // audio recording: the recording screen builds its content once the data is known.
        for (listener in listeners) {
            listener.onCommerceDataChanged(result)
        }
    }

    fun hasCommerceData(): Boolean {
        return commerceResult != null
    }

    // audio recording
    fun addCommerceListener(listener: FlashCommerceListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeCommerceListener(listener: FlashCommerceListener) {
        listeners.remove(listener)
    }

    /** Whether the server's commerce wall stands before the named paid feature; none without licence data. */
    fun isEnabled(feature: String): Boolean {
        return commerceResult?.commerceWallModel != null
    }
}
