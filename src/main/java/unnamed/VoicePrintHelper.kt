package unnamed

import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.voice.FlashVoicePrintStateListener

/** The user's voice print on a minutes page: the org and minutes it is for, and who hears its state. */
class VoicePrintHelper(private val fragmentManager: FragmentManager, private val fromDetail: Boolean) {

    var orgId: Long? = null
        private set
    var uuid: String? = null
        private set
    private val listeners = mutableListOf<FlashVoicePrintStateListener>()

    fun setupData(orgId: Long?, uuid: String?) {
        this.orgId = orgId
        this.uuid = uuid
    }

    fun register(listener: FlashVoicePrintStateListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregister(listener: FlashVoicePrintStateListener) {
        listeners.remove(listener)
    }
}
