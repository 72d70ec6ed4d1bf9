package unnamed

import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoResultModel
import com.alibaba.android.flash.voice.FlashVoicePrintStateListener
import com.alibaba.android.mozisdk.utils.DDCallback

/** The user's voice print on a minutes page: the org and minutes it is for, and who hears its state. */
class VoicePrintHelper(private val fragmentManager: FragmentManager, private val fromDetail: Boolean = false) {

    var orgId: Long? = null
        private set
    var uuid: String? = null
        private set
    private val listeners = mutableListOf<FlashVoicePrintStateListener>()

    fun setupData(orgId: Long?, uuid: String?) {
        this.orgId = orgId
        this.uuid = uuid
    }

    /** The org's voice print info from the server; null until loaded. */
    var info: MoziGetVoicePrintInfoResultModel? = null
        private set

    /** Whether voice prints are available to the user here: once the server answered with its info. */
    fun isEnabled(): Boolean = info != null

    /** Takes the org and asks the server for the user's voice print there. */
    fun loadVoicePrint(orgId: Long?, callback: DDCallback<MoziGetVoicePrintInfoResultModel>?) {
        this.orgId = orgId
        DentryServices.getVoicePrintInfo2(MoziGetVoicePrintInfoRequestModel(), object : DDCallback<MoziGetVoicePrintInfoResultModel> {
            override fun onSuccess(result: MoziGetVoicePrintInfoResultModel?) {
                info = result
                callback?.onSuccess(result)
            }

            override fun onFail(error: ConfError?) {
                callback?.onFail(error)
            }
        })
    }

    fun register(listener: FlashVoicePrintStateListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregister(listener: FlashVoicePrintStateListener) {
        listeners.remove(listener)
    }
}
