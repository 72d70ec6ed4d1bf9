package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintInfoResultModel
import com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziClearVoicePrintResultModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigResultModel
import com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintRequestModel
import com.alibaba.android.flash.idl.model.voice.MoziToggleVoicePrintResultModel
import com.alibaba.android.flash.voice.FlashVoicePrintRecordActivity
import com.alibaba.android.flash.voice.FlashVoicePrintSettingListener
import com.alibaba.android.flash.voice.FlashVoicePrintStateListener
import com.alibaba.android.mozisdk.utils.DDCallback

/** The user's voice print on a minutes page: the org and minutes it is for, and who hears its state. */
class VoicePrintHelper(private val fragmentManager: FragmentManager, private val fromDetail: Boolean = false) {

    var orgId: Long? = null
        private set
    var uuid: String? = null
        private set
    private val listeners = mutableListOf<FlashVoicePrintStateListener>()

    init {
        (fragmentManager.findFragmentByTag("voice_print_capture") as? VoicePrintCaptureFragment)?.helper = this
    }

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
                voicePrintEnabled = result?.enabled
                hasRecord = result?.recorded == true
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

    // home more sheet: the user's voice print settings as this page changed them
    private val settingListeners = mutableListOf<FlashVoicePrintSettingListener>()
    private var voicePrintEnabled: Boolean? = null
    private var hasRecord = false
    private var config: MoziGetVoicePrintConfigResultModel? = null

    /** Whether the user's voice print switch is on; null until the server told it or the user set it here. */
    fun isVoicePrintEnabled(): Boolean? = voicePrintEnabled

    /** Whether the user's voice is recorded. */
    fun hasVoicePrintRecord(): Boolean = hasRecord

    /** Whether voice prints can be used here: once the server answered with their config. */
    fun isVoicePrintAvailable(): Boolean = config != null

    fun addSettingListener(listener: FlashVoicePrintSettingListener) {
        if (!settingListeners.contains(listener)) settingListeners.add(listener)
    }

    fun removeSettingListener(listener: FlashVoicePrintSettingListener) {
        settingListeners.remove(listener)
    }

    /** Asks the server for the voice print config of the user (uid). */
    fun loadVoicePrintConfig(uid: Long, callback: DDCallback<MoziGetVoicePrintConfigResultModel>?) {
        DentryServices.getVoicePrintConfig2(MoziGetVoicePrintConfigRequestModel(), object : DDCallback<MoziGetVoicePrintConfigResultModel> {
            override fun onSuccess(result: MoziGetVoicePrintConfigResultModel?) {
                config = result
                callback?.onSuccess(result)
            }

            override fun onFail(error: ConfError?) {
                callback?.onFail(error)
            }
        })
    }

    /** Turns the switch on or off on the server; the listeners hear it once the server agreed. */
    fun setVoicePrintEnabled(enabled: Boolean, context: android.content.Context?) {
        DentryServices.toggleVoicePrint2(MoziToggleVoicePrintRequestModel().apply { this.enabled = enabled }, object : DDCallback<MoziToggleVoicePrintResultModel> {
            override fun onSuccess(result: MoziToggleVoicePrintResultModel?) {
                voicePrintEnabled = enabled
                settingListeners.toList().forEach { it.onVoiceSwitchChanged(enabled) }
            }

            override fun onFail(error: ConfError?) {
                ActivityUtils.showToast(error?.getErrorMsg())
            }
        })
    }

    /** Deletes the user's recorded voice on the server; the listeners hear it once it is gone. */
    fun clearVoicePrint(context: android.content.Context?) {
        DentryServices.clearVoicePrint2(MoziClearVoicePrintRequestModel(), object : DDCallback<MoziClearVoicePrintResultModel> {
            override fun onSuccess(result: MoziClearVoicePrintResultModel?) {
                hasRecord = false
                settingListeners.toList().forEach { it.onHasRecordChanged(false) }
            }

            override fun onFail(error: ConfError?) {
                ActivityUtils.showToast(error?.getErrorMsg())
            }
        })
    }

    /** Opens the record screen; once the user's voice is kept on the server, the listeners hear it (state 4: captured). */
    fun captureVoicePrint() {
        val capture = VoicePrintCaptureFragment()
        capture.helper = this
        fragmentManager.beginTransaction().add(capture, "voice_print_capture").commitAllowingStateLoss()
    }

    private fun onVoiceCaptured() {
        hasRecord = true
        settingListeners.toList().forEach { it.onHasRecordChanged(true) }
        listeners.toList().forEach { it.onStateChanged(4) }
    }

    /** Starts the record screen on the page's behalf and hands its result to the helper. */
    class VoicePrintCaptureFragment : Fragment() {
        var helper: VoicePrintHelper? = null

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState == null) {
                @Suppress("DEPRECATION")
                startActivityForResult(Intent(requireContext(), FlashVoicePrintRecordActivity::class.java), 1)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            @Suppress("DEPRECATION")
            super.onActivityResult(requestCode, resultCode, data)
            if (resultCode == Activity.RESULT_OK) {
                helper?.onVoiceCaptured()
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
