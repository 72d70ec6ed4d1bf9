/*
 * Runs meeting minutes for a one-to-one call by starting a separate flash recording session and
 * feeding the call's audio into it. The service keeps a MinutesState, reports every change to
 * registered observers, checks a cached license before starting, and holds at most one
 * MinutesForwardSession at a time. MinutesForwardSession starts the record with a fixed attribute
 * map and watches the record's state, passing changes up to the service. It pipes captured and
 * played-back call audio into the record only while the record is Running. A poor-network warning
 * from the conference mutes audio sending, and a delayed task undoes this once no warning has
 * arrived for two seconds.
 */
package com.alibaba.android.teleconf.mozi.biz.minutes.forward

import android.content.Context
import com.alibaba.android.flash.idl.FlashBizType
import com.alibaba.android.flash.idl.model.QueryUserMinutesLicenseResponseModel
import com.alibaba.android.flash.record.FlashRecordState
import com.alibaba.android.flash.record.IFlashRecordStateListener
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.IP2PSession
import com.alibaba.android.mozisdk.conf.service.ServiceEngineRestrict
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict
import com.alibaba.android.mozisdk.mozi.client.audiocontrol.AudioOutputChannel
import com.alibaba.android.mozisdk.statistic.Event
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.mozi.biz.aiagent.AsrSettingHelper
import com.alibaba.doraemon.Doraemon
import owt.base.McsCode
import owt.base.OwtSessionConfig
import unnamed.BackgroundExecutor
import unnamed.BaseConfService
import unnamed.CallbackDispatcher
import unnamed.ConfError
import unnamed.ConfFeatureFlags
import unnamed.FlashMinutesManager
import unnamed.FlashRecordBehavior
import unnamed.FlashRecordSession
import unnamed.FlashTitleFormatter
import unnamed.MapUtils
import unnamed.MinutesCommerceManager
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The usual state path is Init, then optionally PreStarted, then Starting, then Active and Paused,
 * then Ended or StartFailed. A start whose record session cannot be created returns to Init so
 * that it can be retried.
 */
@ServiceEngineRestrict(ServiceEngineRestrict.Scope.ALL)
@ServiceLoadRestrict(ServiceLoadRestrict.LoadScope.PRE)
internal class ForwardMinutesServiceImpl : BaseConfService(), ForwardMinutesService {
    /**
     * Each loop in switchMinutesState and dispatchMinutesEvent walks a snapshot of this list. An
     * observer can therefore add or remove observers inside its own callback without breaking the
     * loop.
     */
    private val observers = CopyOnWriteArrayList<ForwardMinutesService.MinutesObserver>()

    /**
     * Starts at Init and is assigned only in switchMinutesState, so every change reaches the
     * observers.
     */
    private var state: ForwardMinutesService.MinutesState = ForwardMinutesService.MinutesState.Init

    /**
     * There is one instance for the life of the service. Its task uuid and auto-started flag are
     * overwritten each time a record reaches Running.
     */
    private var minutesInfo: ForwardMinutesService.MinutesInfo = ForwardMinutesService.MinutesInfo()

    /**
     * Holds the first successful license answer. Once it is set, queryLicenseInfo answers from it
     * and makes no further query.
     */
    private var licenseInfo: QueryUserMinutesLicenseResponseModel? = null

    /**
     * Set only after startRecording succeeds, and cleared on Ended and in stopMinutes. While it is
     * null, pauseMinutes, resumeMinutes and stopMinutes do nothing.
     */
    private var forwardSession: MinutesForwardSession? = null
    /**
     * True from the first poor-network warning until recoverTask runs. It makes the mute and the
     * PauseUploadFromNetwork event happen once per poor-network period.
     */
    private var poorNetwork = false

    /**
     * Wraps one flash record for one P2P call. flashRecord stays null until the startRecording
     * callback succeeds, so the pause, resume and audio methods have no effect before then.
     */
    class MinutesForwardSession(private val appContext: Context, val p2pSession: IP2PSession) {
        interface ForwardSessionStateObserver {
            fun onStateChange(oldState: FlashRecordState, newState: FlashRecordState)
        }

        var flashRecord: FlashRecordSession? = null
            private set

        /**
         * Receives each record state change after this session has handled it. A Running state
         * reached while paused is swallowed and never reaches it.
         */
        private var stateObserver: ForwardSessionStateObserver? = null

        /**
         * Remembers a pause requested while the record was not Running. The state listener applies
         * it as soon as the record reaches Running.
         */
        private var paused = false

        private var captureChannel: AudioOutputChannel? = null
        private var playbackChannel: AudioOutputChannel? = null

        /**
         * Checked for every audio buffer. It is set true only when the record reaches Running
         * while not paused. It is set false on any other record state, in muteAudioSend, and in
         * syncAudioSendState when the gray property is off.
         */
        private val audioEnabled = AtomicBoolean(false)

        // Forwards the call's captured and played-back audio into the recording's external audio input
        private fun startAudioChannels() {
            // This method runs on every move into Running, including a resume from Paused. Without
            // releasing the old channels first, each resume would add another pair of readers
            // delivering audio.
            this.captureChannel?.release()
            this.playbackChannel?.release()
            val audioController =
                flashRecord?.confSession?.mcsClient?.audioController
            // Both input channels below push into this controller, using the same 16000, 1
            // arguments as the output channels they read from.
            audioController?.startExternalAudioCapture()

            val captureChannel = p2pSession.createCapturedAudioOutputChannel(16000, 1)
            if (captureChannel != null) {
                val inputChannel = audioController?.createAudioInputChannel(16000, 1)
                captureChannel.readAsync(object : AudioOutputChannel.AudioOutputCallback {
                    override fun onAudioData(buffer: ByteBuffer) {
                        if (audioEnabled.get()) {
                            // Local audio is forwarded only while the call's mic is open, so
                            // muting in the call also keeps local speech out of the record. The
                            // playback path below has no such check.
                            if (p2pSession.isMicOpen) {
                                inputChannel?.deliverAudioData(buffer)
                            }
                        }
                    }
                })
            }
            // Stored even when null, so release simply skips a channel that was never created.
            this.captureChannel = captureChannel

            val playbackChannel = p2pSession.createPlaybackAudioOutputChannel(16000, 1)
            if (playbackChannel != null) {
                val inputChannel2 = audioController?.createAudioInputChannel(16000, 1)
                playbackChannel.readAsync(object : AudioOutputChannel.AudioOutputCallback {
                    override fun onAudioData(buffer: ByteBuffer) {
                        if (audioEnabled.get()) {
                            inputChannel2?.deliverAudioData(buffer)
                        }
                    }
                })
            }
            this.playbackChannel = playbackChannel
        }

        fun setObserver(observer: ForwardSessionStateObserver) {
            stateObserver = observer
        }

        /**
         * The OPT_VOIP_MINUTES_251211 gray property picks the mode. When it is set, sending
         * resumes by unmuting the controller's send stream. Otherwise audioEnabled is set to
         * whether the record is Running now. recoverTask calls this after a poor-network period.
         */
        internal fun syncAudioSendState() {
            val config = p2pSession.owtSessionConfig
            if (config != null && config.getProperty(OwtSessionConfig.GrayKey.OPT_VOIP_MINUTES_251211)) {
                flashRecord?.confSession?.mcsClient?.audioController?.muteAudioSendStream(false)
            } else {
                audioEnabled.set(
                    flashRecord?.recordState == FlashRecordState.Running
                )
            }
            flashRecord?.getBehavior(FlashRecordBehavior::class.java)?.setAudioMuted(false)
        }

        /**
         * Mirror of syncAudioSendState, called on the first poor-network warning. It mutes the
         * send stream or clears audioEnabled, depending on the same gray property.
         */
        internal fun muteAudioSend() {
            val config = p2pSession.owtSessionConfig
            if (config != null && config.getProperty(OwtSessionConfig.GrayKey.OPT_VOIP_MINUTES_251211)) {
                flashRecord?.confSession?.mcsClient?.audioController?.muteAudioSendStream(true)
            } else {
                audioEnabled.set(false)
            }
            // This is done in both branches, and syncAudioSendState reverses it.
            flashRecord?.getBehavior(FlashRecordBehavior::class.java)?.setAudioMuted(true)
        }

        /**
         * Pausing is done with stopRecord on a Running record, and resumeRecording restarts a
         * Paused record with startRecord. If the record is not Running yet, the request is kept in
         * paused and applied by the state listener when Running arrives.
         */
        internal fun pauseRecording() {
            if (flashRecord?.recordState == FlashRecordState.Running) {
                flashRecord?.stopRecord(null)
            } else {
                paused = true
            }
        }

        /**
         * Clears paused in every case, so a pause asked for before Running is cancelled if resume
         * comes first. Only a record in the Paused state is restarted.
         */
        internal fun resumeRecording() {
            if (flashRecord?.recordState == FlashRecordState.Paused) {
                flashRecord?.startRecord(null)
            }
            paused = false
        }

        /**
         * Builds the attribute map and asks the shared FlashMinutesManager holder to start a
         * record. The callback succeeds once a FlashRecordSession object comes back, which is
         * before the record is actually Running.
         */
        internal fun startRecording(callback: DDCallback<Any>) {
            val bizAttr = LinkedHashMap<String, String>()
            bizAttr["recordType"] = "0"
            bizAttr["from"] = "voip"

            val remoteMember = p2pSession.remoteMember
            val remoteName = remoteMember?.agent?.userNick
            // The remote nickname passed to the formatter is null when the remote member or its
            // agent is missing.
            FlashTitleFormatter.formatTitle(appContext, remoteName).let {
                bizAttr["title"] = it
            }

            bizAttr["bizType"] = FlashBizType.FLASH_HOME.value.toString()
            bizAttr["independent_instance"] = "true"
            bizAttr["without_ui"] = "true"
            bizAttr["external_audio_source"] = "true"
            p2pSession.confId.let {
                bizAttr["bizOrder"] = it
            }
            bizAttr["scene"] = "ding_voip"
            // extendInfo always sets enableRecordAudio to false. With the voip minutes feature
            // flag on, it also records activateReason: "auto" when auto activation is enabled,
            // otherwise "manual".
            if (ConfFeatureFlags.isVoipMinutesEnabled()) {
                MapUtils.mapToJson(mapOf("enableRecordAudio" to "false", "activateReason" to if (AsrSettingHelper.isAutoActivateEnabled()) "auto" else "manual")).let {
                    bizAttr["extendInfo"] = it
                }
            } else {
                MapUtils.putString("enableRecordAudio", "false").let {
                    bizAttr["extendInfo"] = it
                }
            }

            val startCallback = object : DDCallback<FlashRecordSession> {
                override fun onSuccess(flashRecord: FlashRecordSession?) {
                    DDLog.e(TAG, "flash startRecord success, taskUuid = ${flashRecord?.getTaskUuid()}")
                    if (flashRecord != null) {
                        this@MinutesForwardSession.flashRecord = flashRecord
                        // The field is assigned before the listener is added, because the listener
                        // calls stopRecord through this field.
                        this@MinutesForwardSession.flashRecord?.addStateListener(object : IFlashRecordStateListener {
                            override fun onStateChange(oldState: FlashRecordState, newState: FlashRecordState) {
                                if (newState == FlashRecordState.Running) {
                                    // A record reaching Running while paused is stopped at once,
                                    // and the method returns before notifying stateObserver. The
                                    // service never sees this Running, only the Paused state that
                                    // follows if the record reports one.
                                    if (paused) {
                                        this@MinutesForwardSession.flashRecord?.stopRecord(null)
                                        return
                                    } else {
                                        audioEnabled.set(true)
                                        // The channels are recreated on every move into Running.
                                        startAudioChannels()
                                    }
                                } else {
                                    // Any state other than Running stops audio forwarding. The
                                    // channels keep reading until they are released or recreated.
                                    audioEnabled.set(false)
                                }
                                stateObserver?.onStateChange(oldState, newState)
                            }
                        })
                        CallbackDispatcher.notifySuccess(callback, null)
                    } else {
                        CallbackDispatcher.notifyFail(
                            callback,
                            ConfError.ApiErrorFactory.create("flash record session not created")
                        )
                    }
                }

                override fun onFail(error: ConfError?) {
                    DDLog.e(TAG, "flash startRecord failed, $error")
                    CallbackDispatcher.notifyFail(callback, error)
                }
            }

            FlashMinutesManager.SessionHolder.getInstance().startRecord(bizAttr, appContext, startCallback)
        }

        /**
         * Ends the flash minutes and releases both channels. flashRecord and audioEnabled are left
         * as they are.
         */
        internal fun release() {
            flashRecord?.endFlashMinutes()
            captureChannel?.release()
            playbackChannel?.release()
        }
    }


    /**
     * Runs on the BackgroundExecutor handler two seconds after the latest warning. The
     * ResumeUploadFromNetwork event is sent only for a Running record, matching the pause-event
     * rule, so a record the user has paused raises neither event.
     */
    private var recoverTask = Runnable {
        if (poorNetwork) {
            DDLog.e(TAG, "recover from poor network")
            poorNetwork = false

            forwardSession?.syncAudioSendState()
            if (forwardSession?.flashRecord?.recordState == FlashRecordState.Running) {
                dispatchMinutesEvent(ForwardMinutesService.MinutesEvent.ResumeUploadFromNetwork)
            }
        }
    }

    /**
     * Called when the conference is Running. A PreStarted state means auto start was armed
     * earlier, so minutes start here with the global Doraemon context and no callback.
     */
    private fun observeConfSession() {
        if (state == ForwardMinutesService.MinutesState.PreStarted) {
            DDLog.e(TAG, "auto start minutes from PreStarted state")
            startMinutes(Doraemon.getContext(), null)
        }

        conf.addSessionEventListener(object : IConfSession.SessionEventListener {
            override fun onEvent(event: Event?) {
                if (event?.code ==
                    McsCode.kMcsQuickWarningPoorLocalNetwork.code
                ) {
                    // Example: warnings at 0 s, 1 s and 1.5 s mute audio only at 0 s. Each warning
                    // reposts recoverTask, so recovery runs at 3.5 s.
                    if (!poorNetwork) {
                        DDLog.e(TAG, "poor network detected with event: kMcsQuickWarningPoorLocalNetwork")
                        poorNetwork = true
                        forwardSession?.let {
                            it.muteAudioSend()

                            if (it.flashRecord?.recordState == FlashRecordState.Running) {
                                dispatchMinutesEvent(ForwardMinutesService.MinutesEvent.PauseUploadFromNetwork)
                            }
                        }
                    }
                    // Recover once no poor-network warning has arrived for 2 seconds
                    BackgroundExecutor.getHandler().removeCallbacks(recoverTask)
                    BackgroundExecutor.getHandler().postDelayed(recoverTask, 2000L)
                }
            }

            override fun onServerDisconnected() {
            }
        })
    }

    /**
     * There is no equality check, so observers are notified even when the old and new states are
     * the same.
     */
    private fun switchMinutesState(newState: ForwardMinutesService.MinutesState) {
        val oldState = state
        state = newState
        DDLog.e(TAG, "switchMinutesState from $oldState to $newState")
        for (observer in observers) {
            observer.onMinutesStateChanged(oldState, newState)
        }
    }

    private fun dispatchMinutesEvent(event: ForwardMinutesService.MinutesEvent) {
        for (observer in observers) {
            observer.onMinutesEvent(event)
        }
    }

    /**
     * An observer already in the list is not added a second time.
     */
    override fun addObserver(observer: ForwardMinutesService.MinutesObserver) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    /**
     * Auto activation works in two steps. If the shared license cache exists and has no commerce
     * wall, the state moves to PreStarted at once. Then a fresh query runs: no wall calls
     * preStartMinutes, which does nothing when the state is already PreStarted because its
     * callback is null; a wall calls preStopMinutes, which returns PreStarted to Init.
     */
    override fun onCreate(context: Context, session: IConfSession) {
        super.onCreate(context, session)

        val licenseCache = MinutesCommerceManager.licenseResponse
        DDLog.e(TAG, "onCreate, licenseCache hasLicense=${licenseCache?.hasLicense}")
        if (AsrSettingHelper.isAutoActivateEnabled()) {
            if (licenseCache != null && licenseCache.commerceWallModel == null) {
                switchMinutesState(ForwardMinutesService.MinutesState.PreStarted)
            }
        }

        queryLicenseInfo(object : DDCallback<QueryUserMinutesLicenseResponseModel> {
            override fun onSuccess(licenseInfo: QueryUserMinutesLicenseResponseModel) {
                if (AsrSettingHelper.isAutoActivateEnabled()) {
                    DDLog.e(TAG, "onCreate, licenseCache hasLicense=${licenseCache?.hasLicense}")
                    if (licenseInfo.commerceWallModel == null) {
                        preStartMinutes(null)
                    } else {
                        preStopMinutes()
                    }
                }
            }

            override fun onFail(error: ConfError?) {
            }
        })

        // If the conference is already Running, session events are watched now. Otherwise watching
        // waits for the conference state listener.
        if (session.state == IConfSession.ConfState.Running) {
            observeConfSession()
        } else {
            session.addConfStateListener { _: IConfSession.ConfState?, newState: IConfSession.ConfState? ->
                if (newState == IConfSession.ConfState.Running) {
                    observeConfSession()
                }
            }
        }
    }

    /**
     * Releases the record and cancels any pending recovery. It does not change state or
     * forwardSession.
     */
    override fun onDestroy() {
        super.onDestroy()
        forwardSession?.release()
        BackgroundExecutor.getHandler().removeCallbacks(recoverTask)
    }

    /**
     * Allowed only from Init, and it arms the auto start that observeConfSession performs. If the
     * license comes back with a commerce wall, it fails with code 65701 and the state stays Init.
     */
    override fun preStartMinutes(callback: DDCallback<Any>?) {
        DDLog.e(TAG, "preStartMinutes")
        if (state != ForwardMinutesService.MinutesState.Init) {
            DDLog.e(TAG, "illegal minutes state $state")
            CallbackDispatcher.notifyFail(callback, ConfError.ApiErrorFactory.create("illegal minutes state"))
            return
        }

        queryLicenseInfo(object : DDCallback<QueryUserMinutesLicenseResponseModel> {
            override fun onSuccess(licenseInfo: QueryUserMinutesLicenseResponseModel) {
                if (licenseInfo.commerceWallModel != null) {
                    CallbackDispatcher.notifyFail(callback, ConfError.ApiErrorFactory.createWithCode(65701, "minutes need license"))
                } else {
                    switchMinutesState(ForwardMinutesService.MinutesState.PreStarted)
                    CallbackDispatcher.notifySuccess(callback, null)
                }
            }

            override fun onFail(error: ConfError?) {
                CallbackDispatcher.notifyFail(callback, error)
            }
        })
    }

    /**
     * Moves only from PreStarted back to Init. In any other state the call is logged and ignored,
     * with no callback.
     */
    override fun preStopMinutes() {
        DDLog.e(TAG, "preStopMinutes")
        if (state != ForwardMinutesService.MinutesState.PreStarted) {
            DDLog.e(TAG, "illegal minutes state $state")
            return
        }

        switchMinutesState(ForwardMinutesService.MinutesState.Init)
    }

    /**
     * Only a network success fills the cache and raises MinutesLicenseUpdated. Calls made before
     * the first answer arrives each send their own query.
     */
    override fun queryLicenseInfo(callback: DDCallback<QueryUserMinutesLicenseResponseModel>?) {
        DDLog.e(TAG, "queryLicenseInfo")

        licenseInfo?.let {
            CallbackDispatcher.notifySuccess(callback, it)
            return
        }

        DDLog.e(TAG, "queryPersonalLicenseInfo")
        MinutesCommerceManager.queryPersonalLicenseInfo(object : DDCallback<QueryUserMinutesLicenseResponseModel> {
            override fun onSuccess(model: QueryUserMinutesLicenseResponseModel) {
                DDLog.e(TAG, "queryPersonalLicenseInfo success, hasLicense ${model.hasLicense}")
                licenseInfo = model
                dispatchMinutesEvent(ForwardMinutesService.MinutesEvent.MinutesLicenseUpdated)
                CallbackDispatcher.notifySuccess(callback, model)
            }

            override fun onFail(error: ConfError?) {
                DDLog.e(TAG, "queryPersonalLicenseInfo failed, $error")
                CallbackDispatcher.notifyFail(callback, error)
            }
        })
    }

    /**
     * Starting is refused with code 65701 while the license carries a commerce wall. Otherwise the
     * state checks and the start happen in startMinutesWithLicense.
     */
    override fun startMinutes(context: Context, callback: DDCallback<Any>?) {
        DDLog.e(TAG, "startMinutes")
        queryLicenseInfo(object : DDCallback<QueryUserMinutesLicenseResponseModel> {
            override fun onSuccess(licenseInfo: QueryUserMinutesLicenseResponseModel) {
                if (licenseInfo.commerceWallModel != null) {
                    CallbackDispatcher.notifyFail(callback, ConfError.ApiErrorFactory.createWithCode(65701, "minutes need license"))
                } else {
                    startMinutesWithLicense(context, callback)
                }
            }

            override fun onFail(error: ConfError?) {
                CallbackDispatcher.notifyFail(callback, error)
            }
        })
    }

    /**
     * Active answers success at once, and Starting answers failure. Paused, Ended, StartFailed,
     * Init and PreStarted all go on to create a new record session.
     */
    private fun startMinutesWithLicense(context: Context, callback: DDCallback<Any>?) {
        DDLog.e(TAG, "startMinutesWithLicense")
        if (state == ForwardMinutesService.MinutesState.Active) {
            CallbackDispatcher.notifySuccess(callback, null)
            return
        }
        if (state == ForwardMinutesService.MinutesState.Starting) {
            CallbackDispatcher.notifyFail(callback, ConfError.ApiErrorFactory.create("already starting"))
            return
        }

        val currentSession = conf
        if (currentSession !is IP2PSession) {
            CallbackDispatcher.notifyFail(callback, ConfError.ApiErrorFactory.create("not supported for none-p2p conf session"))
            return
        }

        // True only when the start came from PreStarted. It is stored as autoStarted once the
        // record is Running.
        val startedWithoutPause = state == ForwardMinutesService.MinutesState.PreStarted

        switchMinutesState(ForwardMinutesService.MinutesState.Starting)

        val newSession = MinutesForwardSession(context, currentSession)
        // The caller's callback is answered on the first Running, not when the session object is
        // created. Example: Starting then Running notifies the caller, while a later Paused then
        // Running does not notify again.
        newSession.startRecording(object : DDCallback<Any> {
            override fun onSuccess(result: Any?) {
                forwardSession = newSession
                forwardSession?.setObserver(object : MinutesForwardSession.ForwardSessionStateObserver {
                    override fun onStateChange(oldState: FlashRecordState, newState: FlashRecordState) {
                        if (newState == FlashRecordState.Ended) {
                            // An end type of "joinConfFailed" leads to StartFailed, and any other
                            // end leads to Ended. In both cases the session is dropped.
                            val isInvalidTask = forwardSession?.flashRecord?.endType == "joinConfFailed"
                            if (isInvalidTask) {
                                forwardSession = null
                                switchMinutesState(ForwardMinutesService.MinutesState.StartFailed)
                            } else {
                                forwardSession = null
                                switchMinutesState(ForwardMinutesService.MinutesState.Ended)
                            }
                        } else if (newState == FlashRecordState.Running) {
                            minutesInfo.setTaskUuid(forwardSession?.flashRecord?.getTaskUuid())
                            minutesInfo.setAutoStarted(startedWithoutPause)

                            switchMinutesState(ForwardMinutesService.MinutesState.Active)
                            if (oldState != FlashRecordState.Paused) {
                                CallbackDispatcher.notifySuccess(callback, null)
                            }
                        } else if (newState == FlashRecordState.Paused) {
                            switchMinutesState(ForwardMinutesService.MinutesState.Paused)
                        }
                    }
                })
            }

            // Returning to Init lets a new start pass the Starting check.
            override fun onFail(error: ConfError?) {
                switchMinutesState(ForwardMinutesService.MinutesState.Init)
                CallbackDispatcher.notifyFail(callback, error)
            }
        })
    }

    /**
     * Changes no MinutesState itself. State moves only if the record later reports Ended to the
     * observer set in startMinutesWithLicense.
     */
    override fun stopMinutes() {
        DDLog.e(TAG, "stopMinutes")
        forwardSession?.release()
        forwardSession = null
    }

    /**
     * Does nothing while no forward session exists.
     */
    override fun pauseMinutes() {
        forwardSession?.pauseRecording()
    }

    override fun resumeMinutes() {
        forwardSession?.resumeRecording()
    }

    override fun removeObserver(observer: ForwardMinutesService.MinutesObserver) {
        observers.remove(observer)
    }

    override fun getFlashRecordSession(): FlashRecordSession? {
        return forwardSession?.flashRecord
    }

    override fun getState(): ForwardMinutesService.MinutesState {
        return state
    }

    override fun getLicenseInfo(): QueryUserMinutesLicenseResponseModel? {
        return licenseInfo
    }

    /**
     * Returns the same object every time; it is never null here.
     */
    override fun getMinutesInfo(): ForwardMinutesService.MinutesInfo? {
        return minutesInfo
    }

    companion object {
        private const val TAG = "ForwardMinutesServiceImpl"
    }
}
