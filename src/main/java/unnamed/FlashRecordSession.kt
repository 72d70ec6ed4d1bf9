/*
 * Runs one recording session from creation to teardown. It creates or activates a video conference
 * from a request built out of the launch params, then reads the task identifiers from the
 * resulting conference session. Starting, pausing and ending the recording are remote calls, and
 * their replies move recordState through switchState, which tells the state listeners. Conference
 * state changes, phone call state and server push events all lead into the same startRecord,
 * stopRecord and endFlashMinutes methods, so any of these sources can pause, resume or end the
 * recording. Elapsed time is lastDuration plus the open span since recordStartTime. destroySession
 * marks the session Ended, drops the phone and push registrations and destroys a conference
 * session.
 */
package unnamed

import android.telephony.TelephonyManager
import android.text.TextUtils
import com.alibaba.android.flash.idl.FlashBizType
import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel
import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.flash.idl.sync.SeparateStatusEvent
import com.alibaba.android.flash.record.FlashRecordState
import com.alibaba.android.flash.record.IFlashRecordDataListener
import com.alibaba.android.flash.record.IFlashRecordStateListener
import com.alibaba.android.flash.record.behavior.FlashLanguageSettingBehavior
import com.alibaba.android.mozisdk.ConfEngine
import com.alibaba.android.mozisdk.SessionConfig
import com.alibaba.android.mozisdk.conf.ConfPreset
import com.alibaba.android.mozisdk.conf.ConfType
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.service.confrpc.`object`.CreateConfResultObject
import com.alibaba.android.mozisdk.device.PhoneStateService
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.EndMinutesResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StartRecordResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordRequestModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.StopRecordResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.FaceToFaceTranslateSubscriberModel
import com.alibaba.android.mozisdk.request.CreateConfRequest
import com.alibaba.android.mozisdk.request.NewBlankConfRequest
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog
import com.alibaba.doraemon.Doraemon
import com.alibaba.wukong.WKManager
import java.text.SimpleDateFormat
import java.util.AbstractCollection
import java.util.Calendar
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.FlashMinutesManager.SessionHolder

/**
 * isAudioOnly treats a flashRecordType of "0" as audio-only, and that turns the camera off. params
 * holds launch options that are read by key, such as title, bizType, face2face, corpId and the
 * template keys.
 */
class FlashRecordSession (
    val flashRecordType: String,
    private val params: Map<String, String>
) : FlashPushEventDispatcher.FlashPushEventHandler, PhoneStateService.IPhoneStateChangeListener, FlashMinutesManager.RecordSession {

    /**
     * Starts at Init and changes only through switchState. Ended is checked by endFlashMinutes, by
     * the delayed translate-mode switch and by the status push handler.
     */
    var recordState = FlashRecordState.Init
        private set
    /**
     * Copy-on-write lists let listeners be added or removed while a notification loop is running
     * over them.
     */
    private val stateListeners = CopyOnWriteArrayList<IFlashRecordStateListener>()
    private val dataListeners = CopyOnWriteArrayList<IFlashRecordDataListener>()
    /**
     * Both flags are read once, at construction. startRecord reads ConfFeatureFlags again directly
     * instead of using these fields.
     */
    val flashRecordFeatureEnabled = ConfFeatureFlags.isFlashRecordFeatureEnabled()
    val faceTranslateModeEnabled = ConfFeatureFlags.isFlashFaceTranslateModeEnabled()
    /**
     * Built and initialized in init with this session as its owner. getBehavior looks up the
     * commerce and language-setting behaviors through it.
     */
    private val behaviorManager: BehaviorManager
    /**
     * The JvmName annotation renames the generated getter so that it does not clash on the JVM
     * with the getTaskUuid override below. handleConfSessionCreated sets the value, and push
     * events match against it.
     */
    @get:JvmName("taskUuid")
    var taskUuid: String? = null

    override fun getTaskUuid(): String? = taskUuid

    /**
     * Null until a conference session or an activation reply supplies it. While it is null,
     * startRecord returns at once and endFlashMinutes only tears the session down locally.
     */
    var taskId: Long? = null

    var confSession: IConfSession? = null
    /**
     * Copied from the conference session in handleConfSessionCreated. Only the log line reads it.
     */
    private var confId: String? = null

    // 闪记归属的租户 id
    var minutesOrgId: Long? = null
    /**
     * The reason passed to endFlashMinutes or set by terminate, such as normal, confEnded,
     * joinConfFailed or cancel. isEndedNormally and the transcription decision read it.
     */
    var endType: String? = null
        private set

    // 当前记录的累计时长
    var lastDuration: Long = 0
        private set

    // 当前记录开始的时间
    private var recordStartTime: Long = 0
    /**
     * True while the end-minutes call is in flight. A repeated end request from a push event, a
     * conference state change or the user returns early. Both replies reset it.
     */
    private var endRpcing = false

    /**
     * Registering with the push dispatcher here means events can arrive from construction onward.
     * destroySession unregisters.
     */
    init {
        logInfo("init, flashRecordType: $flashRecordType, params: $params")
        behaviorManager = BehaviorManager(this)
        behaviorManager.init()
        FlashPushEventDispatcher.getInstance().register(this)

        FlashTracker.getInstance().trackEvent("start_flash_enter", flashRecordType)
    }

    /**
     * The contains check keeps a listener from being added twice, so it gets one callback per
     * change.
     */
    fun addStateListener(listener: IFlashRecordStateListener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener)
        }
    }

    fun removeStateListener(listener: IFlashRecordStateListener) {
        if (stateListeners.contains(listener)) {
            stateListeners.remove(listener)
        }
    }

    fun addDataListener(listener: IFlashRecordDataListener) {
        if (!dataListeners.contains(listener)) {
            dataListeners.add(listener)
        }
    }

    fun removeDataListener(listener: IFlashRecordDataListener) {
        if (dataListeners.contains(listener)) {
            dataListeners.remove(listener)
        }
    }

    /**
     * Built from taskId, minutesOrgId and the from and bizType launch params, so the values
     * reflect whatever has been set by the time of the call.
     */
    fun getTrackParams(): Map<String, String> {
        return TrackParamsBuilder.build(taskId, minutesOrgId, getParam("from"), getParam("bizType"))
    }

    fun getParam(key: String): String? {
        return params[key]
    }

    /**
     * Returns 0 when no org id has been parsed yet.
     */
    fun getMinutesOrgIdValue(): Long {
        return minutesOrgId ?: 0L
    }

    fun getLocalAudioVolume(): Int? {
        return confSession?.localAudioVolume
    }

    /**
     * Only the exact string "true" under the face2face key counts. A missing key or any other
     * value, including "True", gives false.
     */
    fun isFace2Face(map: Map<String, String> = params): Boolean {
        if (map.containsKey("face2face")) {
            var faceToFaceTranslate = map["face2face"]
            if (faceToFaceTranslate == "true") {
                return true
            }
        }
        return false
    }

    fun isAudioOnly(): Boolean {
        return flashRecordType == "0"
    }

    /**
     * With the FIX_PSTN_STATE gray flag on, only an off-hook call pauses recording, so a ringing
     * phone keeps recording. With the flag off, ringing pauses as well. Returning to idle calls
     * startRecord in both branches.
     */
    override fun onPhoneStateChanged(state: Int) {
        FlashLogger.log(TAG, "onPhoneStateChanged, state: $state")
        // The null checks make this false while there is no conference session or session config.
        val fixGray =
            confSession != null && confSession!!.sessionConfig != null && confSession!!.sessionConfig.getProperty(
                SessionConfig.GrayKey.FIX_PSTN_STATE
            )
        if (fixGray) {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                startRecord(null)
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                stopRecord(null)
            }
        } else {
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                startRecord(null)
            } else if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                stopRecord(null)
            }
        }
    }

    fun logInfo(msg: String?) {
        FlashLogger.log(TAG, msg)
    }

    /**
     * Moves to Creating before the request so listeners see the change at once. On success the
     * session goes to handleConfSessionCreated. On failure a message is shown and the session ends
     * with joinConfFailed, which only destroys it while taskId is still null.
     */
    fun createFlashMinutes() {
        logInfo("createFlashMinutes, state: $recordState")
        switchState(FlashRecordState.Creating)
        ConfEngine.getInstance().createConf(
            buildCreateConfRequest(null),
            object : DDCallback<IConfSession> {
                override fun onSuccess(session: IConfSession?) {
                    handleConfSessionCreated(session)
                }

                override fun onFail(error: ConfError?) {
                    FlashLogger.log(TAG, "createFlashMinutes, onFail: " + error?.getErrorCode() + ", " + error?.getErrorMsg())
                    showRequestFailure(error)
                    endFlashMinutes("joinConfFailed")
                }
            })
    }

    /**
     * Uses the error's own message when there is one. If the error is null or its message is
     * empty, it falls back to the generic request-failure string.
     */
    private fun showRequestFailure(error: ConfError?) {
        var errorMsg: String? =
            ResourceUtils.getString(ResourceID.string.dt_flash_minutes_request_fail)
        if (error != null && !TextUtils.isEmpty(error.getErrorMsg())) {
            errorMsg = error.getErrorMsg()
        }
        ActivityUtils.showToast(errorMsg)
    }

    /**
     * Activates the existing confSession instead of creating a new one. It uses the same request
     * builder, with the given preset applied when it is not null.
     */
    fun activateFlashMinutesConf(preset: ConfPreset?) {
        logInfo("activeFlashMinutesConf, state: $recordState")
        switchState(FlashRecordState.Creating)
        ConfActivator.activateConf(
            confSession,
            buildCreateConfRequest(preset),
            object : ActivateCallback() {
                override fun onFail(error: ConfError) {
                    logInfo("activeFlashMinutesConf-onFail: " + ConfError.toDebugString(error))
                    showRequestFailure(error)
                    endFlashMinutes("joinConfFailed")
                }

                override fun onSuccess(result: Any?) {
                    // A CreateConfResultObject reply only records the task id. Any other reply is
                    // taken to mean the session is ready and runs handleConfSessionCreated on the
                    // current confSession.
                    if (result is CreateConfResultObject) {
                        taskId = result.flashTaskId
                        logInfo("activeFlashMinutesConf-onSuccess taskId: $taskId")
                    } else {
                        logInfo("activeFlashMinutesConf-onSuccess")
                        handleConfSessionCreated(confSession)
                    }
                }

                override fun onActivated() {
                    logInfo("activeFlashMinutesConf-onActivated")
                }
            }
        )
    }

    /**
     * An Init state is moved to Creating so that a session handed in directly still passes through
     * Creating. A null session stops after that change.
     */
    fun handleConfSessionCreated(session: IConfSession?) {
        if (recordState == FlashRecordState.Init) {
            switchState(FlashRecordState.Creating)
        }
        if (session == null) {
            return
        }
        confSession = session
        // For taskUuid, taskId and minutesOrgId, the remote extension value wins and the local
        // extension is only a fallback.
        taskUuid = confSession!!.remoteExtension.getString("taskUuid")
        if (taskUuid == null) {
            taskUuid =
                confSession!!.localExtension.getString("taskUuid")
        }
        val taskIdStr =
            confSession!!.remoteExtension.getString("taskId")
        // An empty or missing remote taskId keeps any earlier value. For example, if activation
        // already set taskId to 5, it stays 5 and the local extension is not read. A non-numeric
        // string makes toLong throw NumberFormatException.
        if (taskIdStr != null && taskIdStr.isNotEmpty()) {
            taskId = taskIdStr.toLong()
        }
        if (taskId == null) {
            val localTaskIdStr =
                confSession!!.localExtension.getString("taskId")
            if (localTaskIdStr != null && localTaskIdStr.isNotEmpty()) {
                taskId = localTaskIdStr.toLong()
            }
        }
        confId = session.confId
        val minutesOrgStr =
            confSession!!.remoteExtension.getString("minutesOrgId")
        // The local value is used only when the remote string is null. The parser's result is
        // stored as is, and getMinutesOrgIdValue maps null to 0.
        minutesOrgId = NumberParser.parseLongOrNull(
            minutesOrgStr ?: confSession!!.localExtension.getString("minutesOrgId")
        )

        val behavior = getBehavior(CommerceBehavior::class.java)
        if (behavior != null) {
            FlashLogger.log(TAG, "handleConfSessionCreated, FlashCommerceBehavior: init commerce data")
            // The as? cast passes null when the stored commerce object is missing or of another
            // type.
            behavior.setCommerceResult(
                confSession!!.localExtension.getObject(
                    "commerce_result"
                ) as? CommerceResultModel
            )
        } else {
            FlashLogger.log(TAG, "handleConfSessionCreated, FlashCommerceBehavior: null")
            DebugAssert.fail("behavior is null")
        }

        FlashLogger.log(
            TAG, "handleConfSessionCreated: taskUuid: $taskUuid, taskId: $taskId" +
                    ", confId: $confId, minutesOrgId: $minutesOrgId"
        )
        // Audio-only sessions turn the camera off on the conference as well as in the request
        // preset.
        if (flashRecordType == "0") {
            confSession!!.toggleCamera(false)
        }
        // From here on, Running starts recording and Ended ends the minutes, through
        // onConfStateChanged.
        confSession!!.addConfStateListener { oldState, confState ->
            onConfStateChanged(
                oldState,
                confState
            )
        }
        val phoneStateService = confSession!!.getAPI(PhoneStateService::class.java)
        // Registers for phone call changes so that calls pause and resume recording.
        // destroySession removes this listener.
        phoneStateService?.addPhoneStateListener(this)
        // A conference that is already Running has its recording started here instead of waiting
        // for the state listener.
        if (confSession!!.getState() == IConfSession.ConfState.Running) {
            startRecord(null)
        }
    }

    /**
     * Only Running and Ended are acted on, and other states are ignored. Ending with confEnded
     * counts as a normal end in isEndedNormally.
     */
    private fun onConfStateChanged(oldState: IConfSession.ConfState?, confState: IConfSession.ConfState?) {
        if (confState == IConfSession.ConfState.Running) {
            logInfo("handleConfSessionCreated，confState: Running")
            startRecord(null)
        } else if (confState == IConfSession.ConfState.Ended) {
            logInfo("handleConfSessionCreated，confState: Ended")
            endFlashMinutes("confEnded")
        }
    }

    /**
     * l may be null and is handed to CallbackDispatcher unchanged. When taskId is null the method
     * returns without sending anything or calling l.
     */
    fun startRecord(l: DDCallback<StartRecordResultModel?>?) {
        logInfo("startRecord, state: $recordState")
        if (taskId == null) {
            logInfo("startRecord, taskId is null")
            return
        }
        val requestModel = StartRecordRequestModel()
        requestModel.taskId = taskId
        val languageSettingBehavior = getBehavior(
            FlashLanguageSettingBehavior::class.java
        )
        // Without a language-setting behavior the request carries only the task id, with no
        // translation or face-to-face settings.
        if (languageSettingBehavior != null) {
            requestModel.translateLang = languageSettingBehavior.getTranslateLang()
            requestModel.enableBilingual = languageSettingBehavior.isBilingualEnabled()
            requestModel.enableFaceToFaceTranslate = isFace2Face(params)
            val others = FaceToFaceTranslateSubscriberModel()
            others.subscriber = "self"
            others.translateLang = languageSettingBehavior.getSelfTranslateLang()
            val self = FaceToFaceTranslateSubscriberModel()
            self.subscriber = "other"
            self.translateLang = languageSettingBehavior.getOtherTranslateLang()
            // The list holds the entry for subscriber self first, then the one for subscriber
            // other, each with its own target language.
            requestModel.subscriberModels =
                listOf(others, self)
        }
        FlashLogger.log(TAG, "startRecord: $requestModel")
        DentryServices.startRecord2(
            requestModel,
            object : DDCallback<StartRecordResultModel> {
                override fun onSuccess(model: StartRecordResultModel?) {
                    switchState(FlashRecordState.Running)
                    val now = ActivityUtils.currentTime()
                    // A still-open span, for example from a second start with no pause in between,
                    // is closed before the clock restarts, so no time is lost. Example: started at
                    // 1000 and a success reply at 4000 adds 3000 and restarts the span at 4000.
                    if (recordStartTime > 0) {
                        lastDuration += now - recordStartTime
                    }
                    recordStartTime = now
                    CallbackDispatcher.dispatchSuccess(l, model)
                    FlashTracker.getInstance().trackEvent("start_record_success", flashRecordType)
                    if (ConfFeatureFlags.isAiFlashSummaryNeedLocationEnabled()) {
                        // Cleanup runs off the reply thread and only when the location flag is on.
                        BackgroundExecutor.execute { RecordCleaner.clean() }
                    }

                    if (ConfFeatureFlags.isFlashFaceTranslateModeEnabled()) {
                        // 模式 2
                        if (ConfFeatureFlags.isFlashFaceTranslateModeEnabled2()) {
                            if (requestModel.enableFaceToFaceTranslate) {
                                val languageSettingBehavior = getBehavior(
                                    FlashLanguageSettingBehavior::class.java
                                )
                                languageSettingBehavior?.setTranslateMode(FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE)
                                return
                            }
                        }

                        // 模式 1
                        if ((params["face2face"] ?: "false") == "true") {
                            // Mode 1 switches to face-to-face after 500 ms, unless the session has
                            // reached Ended by then.
                            MainHandler2.get().postDelayed({
                                if (recordState == FlashRecordState.Ended) {
                                    return@postDelayed
                                }

                                val languageSettingBehavior = getBehavior(
                                    FlashLanguageSettingBehavior::class.java
                                )
                                if (languageSettingBehavior != null) {
                                    languageSettingBehavior.switchTranslateMode(FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE)
                                }
                            }, 500)
                        }
                    }
                }

                override fun onFail(error: ConfError?) {
                    CallbackDispatcher.dispatchFail(l, error)
                    FlashTracker.getInstance().trackEvent("start_record_failed", flashRecordType)
                }
            })
    }

    /**
     * Sent even while taskId is null. On success the state moves to Paused and the open span is
     * closed. Example: started at 1000 and a pause reply at 6000 adds 5000 and sets
     * recordStartTime back to 0.
     */
    fun stopRecord(l: DDCallback<StopRecordResultModel?>?) {
        logInfo("stopRecord, state: $recordState")
        val requestModel = StopRecordRequestModel()
        requestModel.taskId = taskId
        DentryServices.stopRecord2(
            requestModel,
            object : DDCallback<StopRecordResultModel> {
                override fun onSuccess(model: StopRecordResultModel?) {
                    switchState(FlashRecordState.Paused)
                    if (recordStartTime > 0) {
                        lastDuration += ActivityUtils.currentTime() - recordStartTime
                        recordStartTime = 0
                    }
                    CallbackDispatcher.dispatchSuccess(l, model)
                    FlashTracker.getInstance().trackEvent("pause_record_success", flashRecordType)
                }

                override fun onFail(error: ConfError?) {
                    CallbackDispatcher.dispatchFail(l, error)
                    FlashTracker.getInstance().trackEvent("pause_record_failed", flashRecordType)
                }
            })
    }

    /**
     * A recordStartTime of 0 means no span is open. Example: lastDuration 5000, started at 10000
     * and now 12000 gives 7000.
     */
    val elapsedDuration: Long
        get() = if (recordStartTime == 0L) {
            lastDuration
        } else {
            lastDuration + (ActivityUtils.currentTime() - recordStartTime)
        }

    /**
     * Unlike createFlashMinutes, this neither calls handleConfSessionCreated nor changes
     * recordState. It stores the session and passes it to each data listener, and a failure is
     * only logged.
     */
    fun createBlankFlashMinutes() {
        logInfo("createBlankFlashMinutes, state: $recordState")
        val request = NewBlankConfRequest(ConfType.VideoConf, "flash_minutes")
        request.setCause(IConfSession.ConfCause.Call)
        request.setPreset(ConfPreset())
        ConfEngine.getInstance().newBlankConf(request, object : DDCallback<IConfSession> {
            override fun onSuccess(s: IConfSession?) {
                logInfo("createBlankFlashMinutes, onSuccess: $s")
                confSession = s
                for (listener in dataListeners) {
                    listener.onConfSessionCreated(s)
                }
            }

            override fun onFail(error: ConfError) {
                logInfo("createBlankFlashMinutes, onFail:" + ConfError.toDebugString(error))
            }
        })
    }

    /**
     * A call with the current state returns early, so listeners see only real changes. The
     * listeners are copied before recordState changes, so adding or removing a listener inside a
     * callback does not affect this round. Each listener gets both the old and the new state.
     */
    fun switchState(st: FlashRecordState) {
        logInfo("switchState from: $recordState, to: $st")
        if (recordState == st) {
            return
        }
        val stateListenersNew: AbstractCollection<IFlashRecordStateListener?> =
            LinkedList<IFlashRecordStateListener?>(stateListeners)
        val prevSt = recordState
        recordState = st
        for (listener in stateListenersNew) {
            listener?.onStateChange(prevSt, st)
        }
    }

    /**
     * lastDuration grows by duration, but data listeners receive only this delta, not the new
     * total.
     */
    fun addRecordDuration(duration: Long) {
        lastDuration += duration
        FlashLogger.log(TAG, "setLastDuration: $lastDuration, lastDuration: $duration")
        for (listener in dataListeners) {
            listener.onRecordTimeChange(duration)
        }
    }

    /**
     * With the VoIP minutes flag on, endType is recorded before the early returns, so the reason
     * is kept even when no end call is sent. Otherwise it is set only once the call is actually
     * made.
     */
    fun endFlashMinutes(endType: String = "normal") {
        logInfo("endFlashMinutes, endType: $endType, state: $recordState, endFlashRpcing: $endRpcing, taskId: $taskId")
        if (ConfFeatureFlags.isVoipMinutesEnabled2()) {
            this.endType = endType
        }
        // Without a task id there is nothing to end remotely, so the session is torn down locally.
        // This check comes before the duplicate guard.
        if (taskId == null) {
            destroySession()
            return
        }
        // A second end request is ignored while the first is in flight or after the state reaches
        // Ended.
        if (endRpcing || recordState == FlashRecordState.Ended) {
            return
        }
        endRpcing = true
        this.endType = endType
        // Only audio-only sessions ending with normal or confEnded ask for transcription. For
        // example, flashRecordType "0" with normal marks the task, while joinConfFailed does not.
        val recordTranscribe = isAudioOnly() && isEndedNormally()
        if (recordTranscribe) {
            MinutesManager.getInstance().setRecordTranscribe(taskId, true)
        }
        val endMinutesRequestModel = EndMinutesRequestModel()
        endMinutesRequestModel.taskId = taskId
        endMinutesRequestModel.endType = endType
        endMinutesRequestModel.recordTranscribe = recordTranscribe
        logInfo("endFlashMinutes real end, endType: $endType")
        FlashTracker.getInstance().trackEvent("stop_flash_enter", flashRecordType)
        DentryServices.endMinutes2(
            endMinutesRequestModel,
            object : DDCallback<EndMinutesResultModel> {
                // Both replies destroy the session, so local teardown does not depend on the
                // server succeeding. The transcription outcome is reported as true on success and
                // false on failure.
                public override fun onSuccess(model: EndMinutesResultModel?) {
                    destroySession()
                    endRpcing = false
                    if (recordTranscribe) {
                        MinutesManager.getInstance().onRecordTranscribeEnd(taskId, true)
                    }
                    FlashTracker.getInstance().trackEvent("flash_minute_end", flashRecordType)
                }

                public override fun onFail(error: ConfError?) {
                    destroySession()
                    endRpcing = false
                    if (recordTranscribe) {
                        MinutesManager.getInstance().onRecordTranscribeEnd(taskId, false)
                    }
                }
            })
    }

    /**
     * Ended is set first, so the delayed translate switch and the push handler see it. A repeated
     * call changes no state because switchState returns early on the same state.
     */
    fun destroySession() {
        logInfo("destroy")
        switchState(FlashRecordState.Ended)
        if (confSession != null) {
            val phoneStateService = confSession!!.getAPI(PhoneStateService::class.java)
            phoneStateService?.removePhoneStateListener(this)
        }
        FlashPushEventDispatcher.getInstance().unregister(this)
        // With the VoIP flag on, only this session's confSession is destroyed. Otherwise the
        // session that ConfEngine currently holds is destroyed, whichever one that is.
        if (ConfFeatureFlags.isVoipMinutesEnabled2()) {
            if (confSession != null) {
                confSession!!.destroy()
            }
        } else {
            val session = ConfEngine.getInstance().getCurrentSession()
            session?.destroy()
        }
    }

    /**
     * Skips the end-minutes call. endType is set to cancel, which isEndedNormally treats as not
     * normal, and the session is torn down locally.
     */
    fun terminate() {
        logInfo("terminate")
        endType = "cancel"
        destroySession()
    }

    fun isEndedNormally(): Boolean {
        return endType == "normal" || endType == "confEnded"
    }

    /**
     * Events are told apart by both their type code and their class, and anything else is ignored.
     */
    override fun onPushEvent(event: PushEvent?) {
        if (event != null && event.type == 2 && event is PushEvent.StatusPushEvent) {
            if (event.isRecordEnded()) {
                val separateStatusEvent: SeparateStatusEvent? = event.statusEvent
                // Ends only when the event's task id equals this session's and the state is not
                // already Ended. The limit dialog follows 3 seconds later if the maximum time was
                // reached and a message came with it.
                if (separateStatusEvent?.taskId == taskId && recordState != FlashRecordState.Ended) {
                    FlashLogger.log(TAG, "onPushEvent, record end")
                    endFlashMinutes("confEnded")
                    if (event.isMaxTimeReached() && event.getLimitMessage() != null) {
                        MainHandler2.get().postDelayed(
                            { showRecordLimitDialog(event) },
                            3000L
                        )
                    }
                }
            }
        } else if (event != null && event.type == 7 && event is PushEvent.OperatePushEvent) {
            // Operate events are matched by taskUuid. end_minutes ends with the default normal
            // type, pause_minutes and resume_minutes map to stopRecord and startRecord, and other
            // names are ignored.
            if (event.matchTask(taskUuid)) {
                FlashLogger.log(TAG, "onPushEvent, record operate, " + event.operateEvent)
                val operateEvent = event.operateEvent
                if (operateEvent.eventName != null) {
                    when (operateEvent.eventName) {
                        "end_minutes" -> {
                            endFlashMinutes()
                        }

                        "pause_minutes" -> {
                            stopRecord(null)
                        }

                        "resume_minutes" -> {
                            startRecord(null)
                        }
                    }
                }
            }
        } else if (event != null && event.type == 8 && event is PushEvent.NoteDetailPushEvent) {
            if (event.matchTask(taskUuid)) {
                val detail = JsonUtils.parseObject(event.noteEvent.data, MinutesNoteDetailModel::class.java)
                // The parsed note detail goes to the note behavior of the session SessionHolder
                // currently holds, looked up there rather than on this instance.
                val feature = SessionHolder.getInstance().getCurrentSession()
                if (feature != null) {
                    val behavior =
                        feature.getBehavior(MinutesNoteBehavior::class.java)
                    behavior?.updateNoteDetail(detail)
                }
            }
        }
    }

    /**
     * Shown only when the top activity is alive. The cast holds because onPushEvent schedules this
     * only from the status-event branch.
     */
    private fun showRecordLimitDialog(event: PushEvent) {
        val activity = ActivityTracker.getTopActivity()
        if (ActivityUtils.isActivityAlive(activity)) {
            val builder = TeleCommonAlertDialog.Builder(activity)
            builder.setMessage((event as PushEvent.StatusPushEvent).getLimitMessage())
                .setPositiveButton(ResourceID.string.dt_common_i_know) { _, _ -> builder.dismiss() }
                .show()
            FlashLogger.log(TAG, "onPushEvent, record max time limit, show dialog")
        }
    }

    /**
     * Optional params are copied into ext info only when present and non-empty. bizType, bizOrder
     * and deviceId fall back to their defaults when missing or empty.
     */
    fun buildCreateConfRequest(confPreset: ConfPreset?): CreateConfRequest {
        val request = CreateConfRequest(ConfType.VideoConf)
        request.setBizType("flash_minutes")
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        val timeStr = sdf.format(calendar.time)
        var title: String? = null
        if (params.containsKey("title")) {
            title = params["title"]
        }
        // A missing or empty title param gives the resource title formatted with the local time as
        // yyyy-MM-dd HH:mm.
        if (title.isNullOrEmpty()) {
            title = Doraemon.getContext().getString(ResourceID.string.dt_flash_minutes_conf_title_new, timeStr)
        }
        request.setConfTitle(title)
        if (confPreset != null) {
            request.setPreset(confPreset)
        }
        // Applied after any preset replacement, so the camera stays off for audio-only sessions
        // whichever preset the request holds.
        if (flashRecordType == "0") {
            request.preset.setCameraOpen(false)
        }
        var bizType: String? = FlashBizType.FLASH_HOME.value.toString()
        if (params.containsKey("bizType")) {
            bizType = params["bizType"]
            if (bizType.isNullOrEmpty()) {
                bizType = FlashBizType.FLASH_HOME.value.toString()
            }
        }
        request.putExtInfo("bizType", bizType)
        if (params.containsKey("templateId")) {
            val templateId = params["templateId"]
            if (!templateId.isNullOrEmpty()) {
                request.putExtInfo("templateId", templateId)
            }
        }
        if (params.containsKey("diyTemplateKey")) {
            val diyTemplateKey = params["diyTemplateKey"]
            if (!diyTemplateKey.isNullOrEmpty()) {
                request.putExtInfo("diyTemplateKey", diyTemplateKey)
            }
        }
        if (params.containsKey("diyTemplateVersion")) {
            val diyTemplateVersion = params["diyTemplateVersion"]
            if (!diyTemplateVersion.isNullOrEmpty()) {
                request.putExtInfo("diyTemplateVersion", diyTemplateVersion)
            }
        }
        var bizOrder: String? = FlashLogger.getDefaultBizOrder().toString()
        if (params.containsKey("bizOrder")) {
            bizOrder = params["bizOrder"]
            if (bizOrder.isNullOrEmpty()) {
                bizOrder = FlashLogger.getDefaultBizOrder().toString()
            }
        }
        request.putExtInfo("bizOrder", bizOrder)
        var deviceId: String? = WKManager.getDeviceId(Doraemon.getContext())
        if (params.containsKey("deviceId")) {
            deviceId = params["deviceId"]
            if (deviceId.isNullOrEmpty()) {
                deviceId = WKManager.getDeviceId(Doraemon.getContext())
            }
        }
        request.putExtInfo("deviceId", deviceId)
        request.putExtInfo("recordType", flashRecordType)
        if (params.containsKey("scene")) {
            val scene = params["scene"]
            if (!scene.isNullOrEmpty()) {
                request.putExtInfo("scene", scene)
            }
        }
        if (params.containsKey("corpId")) {
            val corpId = params["corpId"]
            if (!corpId.isNullOrEmpty()) {
                // A parsed value of 0 is not set, which leaves orgId empty so that the current org
                // id is used below.
                val orgId = LongStrings.parse(corpId)
                if (orgId != 0L) {
                    request.orgId = orgId.toString()
                }
            }
        }
        if (TextUtils.isEmpty(request.orgId)) {
            request.orgId = FlashLogger.getCurrentOrgId().toString()
        }
        if (params.containsKey("extendInfo")) {
            val extendInfo = params["extendInfo"]
            if (!extendInfo.isNullOrEmpty()) {
                request.putExtInfo("extendInfo", extendInfo)
            }
        }
        // Both switches need the exact string "true". A missing key or any other value leaves the
        // default.
        if ("true" == params["independent_instance"]) {
            request.setIndependent(true)
        }
        if ("true" == params["external_audio_source"]) {
            request.disableAudioRecord = true
        }
        FlashLogger.log(TAG, "createConfRequest, request: $request")
        return request
    }

    /**
     * Delegates to behaviorManager, so the result is null when no behavior of that class was
     * registered there.
     */
    override fun <T : Behavior?> getBehavior(clazz: Class<T>?): T? {
        return behaviorManager.getBehavior(clazz)
    }

    companion object {
        private const val TAG = "FlashRecordSession"
    }
}
