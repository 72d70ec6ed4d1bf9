/*
 * Connects a CallkitSession to the system call screen that CallKitManager provides. initCall first
 * checks the cached support flag and registers this object with the manager. reportCall then
 * builds a VoipCall, sometimes after loading the peer's profile and avatar, and ReportCallback
 * hands it to the manager as an incoming or outgoing call; the caller's callback completes only
 * when ServerReadyCallback hears back. Session changes go out through the report methods, and each
 * one does nothing when support is off. Actions from the system are posted to the main handler and
 * reach the session only if their call id matches the session's current one.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.os.Bundle

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.mozisdk.audio.AudioDeviceManager
import com.alibaba.android.mozisdk.conf.AudioType
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.mozi.callkitservice.CallkitSession
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.image.ImageMagician
import com.voip.service.CallKitCallBack
import com.voip.service.CallKitManager
import com.voip.service.ServerCallBack
import com.voip.service.VoipCall

import kotlin.jvm.JvmStatic

class CallKitChannel(private val session: CallkitSession) : BaseCallChannel(), CallKitCallBack {

    companion object {
        /**
         * Caches the support check: it is null until the first isCallKitEnabled call, and nothing
         * in the shown code resets it afterwards.
         */
        private var supported: Boolean? = null
        @JvmStatic
        fun isCallKitEnabled(): Boolean {
            // The call is treated as supported only when y returns 0; any other value caches
            // false, and the check is not retried.
            if (supported == null) {
                val result = CallKitManager.u()
                        .y(AppContextHolder.get().getContext())
                log("workable state : ${result}")
                supported = result == 0
                log("VivoCallKitChannel isSupported:" + supported)
            }
            return supported == true
        }


        private fun doMute(callId: String?, channel: CallKitChannel, flag: Boolean) {
            // Each do* helper drops events whose callId differs from the session's, so an action
            // meant for another call never reaches this session.
            if (callId != channel.session.getCallId()) return
            // A flag of true means mute, so the microphone is set to the negation of the flag.
            channel.session.setMicEnabled(!flag)
        }

        private fun doAnswerCall(callId: String?, channel: CallKitChannel) {
            if (callId != channel.session.getCallId()) return
            channel.session.answer(AnswerAction(true))
        }

        private fun doRejectCall(callId: String?, channel: CallKitChannel) {
            if (callId != channel.session.getCallId()) return
            channel.session.reject()
        }

        private fun doChangeAudioRoute(callId: String?, channel: CallKitChannel, flag: Int) {
            if (callId != channel.session.getCallId()) return
            // 1 and 5 select the receiver, 2 Bluetooth and 8 the speaker, the same values
            // reportAudioDevice uses for those routes; any other flag leaves the route unchanged.
            when (flag) {
                1,
                5 -> {
                    AudioDeviceManager.getInstance().setAudioType(AudioType.Receiver)
                }
                2 -> {
                    // 蓝牙
                    AudioDeviceManager.getInstance().setAudioType(AudioType.Bluetooth)
                }
                8 -> {
                    // 扬声器
                    AudioDeviceManager.getInstance().setAudioType(AudioType.Speaker)
                }
            }
        }

        private fun doDisconnectCall(callId: String?, channel: CallKitChannel) {
            if (callId != channel.session.getCallId()) return
            channel.session.hangUp()
        }

        private fun log(message: String) {
            DDLog.e("GeneralCallKitChannel", message)
        }
    }


    /**
     * Fails the callback at once when support is off. Otherwise it calls y again and passes this
     * object to both z and H. The callback is completed later by the ReportCallback chain, not by
     * this method.
     */
    override fun initCall(isIncomingCall: Boolean, callback: DDCallback<Any>) {
        if (!isCallKitEnabled()) {
            CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create("callkit disabled"))
            return
        }
        CallKitManager.u().y(AppContextHolder.get().getContext())
        CallKitManager.u().z(this)
        CallKitManager.u().H(this)
        this.reportCall(isIncomingCall, ReportCallback(isIncomingCall, callback))

    }

    override fun answerCall(callId: String?) {
        log("answerCall $callId")
        // A plain answer uses type 0; doAnswerCall ignores the type in either case.
        this.answerCallWithType(callId, 0)
    }

    override fun answerCallWithType(callId: String?, flag: Int) {
        log("answerCallWithType $callId , $flag")
        // Actions from the system are posted to the main handler, so the session methods run on
        // that handler's thread and not on the thread that calls this method.
        MainHandler2.get().post(Runnable { doAnswerCall(callId, this) })
    }

    override fun reportConnected() {
        if (!isCallKitEnabled()) {
            return
        }
        log("reportConnected")
        CallKitManager.u().C(this.session.getCallId(), 5, this.getCallType())
    }

    override fun reportAccepting() {
        if (!isCallKitEnabled()) {
            return
        }
        log("reportAccepting")

    }

    override fun reportAudioDevice(currentAudioType: AudioType, availableAudioTypes: List<AudioType>) {
        if (!isCallKitEnabled()) {
            return
        }
        // Builds a bitmask of the available routes from the values that doChangeAudioRoute
        // accepts; for example, receiver plus speaker gives 1 xor 8 = 9.
        var flags = 0
        for (type in availableAudioTypes) {
            when (type) {
                AudioType.Receiver -> {
                    flags = flags.xor(1)
                }
                AudioType.Speaker -> {
                    flags = flags.xor(8)
                }
                AudioType.Bluetooth -> {
                    flags = flags.xor(2)
                }
                else -> {
                }
            }
        }
        log("reportAudioDeviceType " + currentAudioType.name + ", flags " + flags)
        // The current route is sent as one of those same values; if the current type is not
        // speaker, receiver or Bluetooth, nothing is sent.
        if (currentAudioType == AudioType.Speaker) {
            CallKitManager.u().A(this.session.getCallId(), 8, flags)
        } else if (currentAudioType == AudioType.Receiver) {
            CallKitManager.u().A(this.session.getCallId(), 1, flags)
        } else if (currentAudioType == AudioType.Bluetooth) {
            CallKitManager.u().A(this.session.getCallId(), 2, flags)
        }
    }

    override fun reportMicStatus(isMute: Boolean) {
        if (!isCallKitEnabled()) {
            return
        }
        log("reportMicStatus $isMute")
        // The manager is told whether the microphone is on, which is the opposite of isMute.
        CallKitManager.u().B(this.session.getCallId(), !isMute)
    }

    override fun mute(callId: String?, flag: Boolean) {
        log("mute $callId , $flag")
        MainHandler2.get().post(Runnable { doMute(callId, this, flag) })

    }

    override fun rejectCall(callId: String?) {
        log("rejectCall $callId")
        MainHandler2.get().post(Runnable { doRejectCall(callId, this) })

    }
    /**
     * Fills a VoipCall from the session and completes the callback with it. Group calls use the
     * session display name and complete synchronously. Single calls complete only after
     * UserProfileListener has loaded the peer's profile, and its avatar when there is one.
     */
    fun reportCall(isIncomingCall: Boolean, callback: DDCallback<VoipCall>) {
        val voipCall = VoipCall()
        voipCall.setCallId(this.session.getCallId()) // 通话ID
        voipCall.setVoipCallType(getCallType()) // 通话类型
        voipCall.setConferenceCall(!this.session.isSingleCall()) // 是否多人
        if (isIncomingCall) {
            voipCall.setDirection(1) // 入电
            voipCall.setVoipCallState(4)
        } else {
            voipCall.setDirection(2) // 出电
            voipCall.setVoipCallState(3)
        }
        voipCall.setPackageName(Doraemon.getContext().getPackageName())
        voipCall.setActivityName(this.session.getActivityName())
        voipCall.setShowBannerForIncomingCall(true)
        voipCall.setVoiceAnswerSupported(true)
        if (!this.session.isSingleCall()) {
            voipCall.setUserName(this.session.getDisplayName())
            CallbackDispatcher.success(callback, voipCall)
        } else {
            ContactInterface.getInterfaceImpl()
                    .getUserProfile(this.session.getPeerUid(), UserProfileListener(callback, voipCall))
        }
    }

    override fun reportDisconnected() {
        if (!isCallKitEnabled()) {
            return
        }
        log("reportDisconnected")
        CallKitManager.u().C(this.session.getCallId(), 7, this.getCallType())
    }
    override fun disconnectCall(callId: String?) {
        log("disconnectCall $callId")
        MainHandler2.get().post(Runnable { doDisconnectCall(callId, this) })
    }
    override fun changeAudioRoute(callId: String?, flag: Int) {
        log("changeAudioRoute $callId , $flag")
        MainHandler2.get().post(Runnable { doChangeAudioRoute(callId, this, flag) })
    }
    override fun changeCallType(callId: String?, videoType: Int) {
        log("changeCallType $callId , $videoType")

    }
    override fun onCallKitEvent(actionType: Int, bundle: Bundle?) {
        log("onCallKitEvent $actionType , $bundle")
    }
    /**
     * Returns 1 for an audio-only call and 0 for a video call; the same value goes into reportCall
     * and into the connected and disconnected reports.
     */
    fun getCallType(): Int{
        return if (!this.session.isVideoCall()) 1 else 0;
    }


    /**
     * Calls x only when support is on, matching the guard on the report overrides.
     */
    override fun release() {
        if (!isCallKitEnabled()) {
            return
        }
        CallKitManager.u().x()
    }

    /**
     * Second step of initCall: it receives the filled VoipCall and passes it to D for an incoming
     * call or E for an outgoing one. It keeps the original callback, so a profile failure or the
     * server's answer reaches the caller of initCall.
     */
    internal class ReportCallback : DDCallback<VoipCall> {
        private var incoming = false

        private var callback: DDCallback<Any>
        internal constructor(isIncomingCall: Boolean, callback: DDCallback<Any>) {
            this.incoming = isIncomingCall
            this.callback = callback
        }

        override fun onSuccess(call: VoipCall?) {
            val serverReadyCallback = ServerReadyCallback(callback)
            if (this.incoming) {
                log("reportIncomingCall")
                CallKitManager.u().D(call, serverReadyCallback)
            } else {
                log("reportOutgoingCall")
                CallKitManager.u().E(call, serverReadyCallback)
            }
        }

        override fun onFail(e: ConfError?) {
            CallbackDispatcher.fail(callback, e)
        }

        /**
         * Completes the initCall callback with Unit when the server is ready and with an error
         * when it fails. Connecting progress is ignored, so the callback stays pending until one
         * of the other two arrives.
         */
        internal class ServerReadyCallback(private val callback: DDCallback<Any>) : ServerCallBack {

            override fun onServerReady() {
                log("vivo callkit service onServerReady")
                CallbackDispatcher.success(callback, Unit)
            }

            override fun onServerFail() {
                log("vivo callkit service onServerFail")
                CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create("vivo callkit server failed"))
            }

            override fun onServerConnecting() {

            }
        }
    }
    /**
     * Completes reportCall for single calls. It sets the peer's nickname on the VoipCall, then
     * attaches avatar bytes from the image cache when an avatar exists, before passing the call to
     * the callback.
     */
    class UserProfileListener(private val callback: DDCallback<VoipCall>, private val call: VoipCall) : ApiEventListener<UserProfileObject> {


        override fun onDataReceived(userProfileObject: UserProfileObject?) {
            // A missing profile fails the whole initCall chain; the call is not reported without a
            // name.
            if (userProfileObject == null) {
                CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create("user profile not found"))
                return
            }

            call.setUserName(userProfileObject.nick)
            // With no avatar media id, the call is reported with only the nickname.
            if (userProfileObject.avatarMediaId == null || userProfileObject.avatarMediaId.isEmpty()) {
                CallbackDispatcher.success(callback, call)
            } else {
                val mediaId = MediaIdUtils.resolve(userProfileObject.avatarMediaId)
                val imageMagician = Doraemon.getArtifact("IMAGE") as ImageMagician

                if (imageMagician.hasImageCache(mediaId)) {
                    // A cached avatar is read into bytes on the background executor, and the
                    // callback completes from there; a null cache entry leaves the profile bytes
                    // null but still counts as success.
                    BackgroundExecutor.execute {
                        val bytes = imageMagician.getImageCache(mediaId)?.read2Bytes()
                        call.setUserProfile(bytes)
                        CallbackDispatcher.success(callback, call)
                    }
                } else {
                    val shape = 8
                    // On a cache miss, AvatarLoadCallback reads the bytes back from the cache by
                    // the same mediaId; it does not use the drawable it receives.
                    imageMagician.loadImageDrawable(mediaId, shape, true, null, null, AvatarLoadCallback(call, imageMagician, mediaId, callback))
                }
            }
        }

        override fun onException(s: String?, s1: String?) {
            // Any error while loading the profile fails the callback with a fixed message; the
            // error arguments are not passed on.
            CallbackDispatcher.fail(callback, ConfError.apiErrorFactory.create("user profile load failed"))
        }

        override fun onProgress(o: Any?, i: Int) {

        }

        class AvatarLoadCallback(private val call: VoipCall, private val imageMagician: ImageMagician, private val mediaId: String, private val callback: DDCallback<VoipCall>) : ImageMagician.DrawableLoadCallback {

            override fun onException(s: String?, s1: String?) {
                // An avatar failure still reports the call, only without profile bytes.
                CallbackDispatcher.success(callback, call)

            }

            override fun onSuccess(drawable: Drawable?) {
                BackgroundExecutor.execute {
                    val bytes = imageMagician.getImageCache(mediaId)?.read2Bytes()
                    call.setUserProfile(bytes)
                    CallbackDispatcher.success(callback, call)
                }
            }

        }
    }
}
