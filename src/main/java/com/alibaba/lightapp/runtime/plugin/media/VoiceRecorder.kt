/*
 * Exposes voice recording to web pages as plugin actions (start, pause, resume, stop, keepAlive)
 * and picks one of three recording managers from feature flags and the requested format. start
 * clamps the duration, builds a manager, may ask for the microphone permission, and then arms two
 * messages on a main-thread handler. One is a duration timeout. The other is a heartbeat that
 * keepAlive must keep pushing back, and either one tears recording down through release. Manager
 * callbacks become JSON events under one namespace, and the stop callback may turn the temp file
 * into a local resource URL on a background thread before posting onStop back to the main thread.
 */
package com.alibaba.lightapp.runtime.plugin.media

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.PowerManager
import android.util.Base64
import com.alibaba.android.dingtalk.common.multimedia.record.RecordError
import com.alibaba.doraemon.utils.FileUtils
import com.alibaba.lightapp.runtime.ActionRequest
import com.alibaba.lightapp.runtime.ActionResponse
import com.alibaba.lightapp.runtime.Plugin
import com.alibaba.lightapp.runtime.PluginAction
import com.alibaba.lightapp.runtime.miniapp.res.LocalResManager
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import unnamed.ActivityUtils
import unnamed.AudioRecordCallback
import unnamed.AudioRecordListener
import unnamed.CommonAudioRecordManager
import unnamed.FeatureFlags2
import unnamed.FeatureGate
import unnamed.ImLogger
import unnamed.LegacyAudioRecordManager
import unnamed.MainHandler
import unnamed.PcmRecordEngine
import unnamed.PermissionCallback2
import unnamed.PermissionRequester

/**
 * The action methods take an ActionRequest they may not read, and pause, resume, stop and
 * keepAlive ignore theirs entirely.
 */
@Suppress("UNUSED_PARAMETER")
class VoiceRecorder : Plugin() {
    private companion object {
        private const val TAG = "VoiceRecorder"

        /**
         * Every event in notifyEvent is emitted under this namespace.
         */
        private const val SPACE_NAME = "voiceRecorder"

        /**
         * Only the exact string "wav" selects the PCM engine, and only while enablePCMRecordJSAPI
         * is on.
         */
        private const val FORMAT_WAV = "wav"

        /**
         * 默认录音时间
         */
        private const val DURATION_DEFAULT = 60000L

        /**
         * 最大录音时间
         */
        private const val DURATION_MAX = 3 * 60 * 60 * 1000L // 3 hour

        /**
         * 录音心跳时间间隔，如果超过这个时间间隔没有收到业务层的keepAlive消息，则认为业务方已经死了，需要释放录音资源
         */
        private const val DURATION_HEARTBEAT = 10000L

        /**
         * Posted by startAudioRecord with a delay equal to the clamped duration. It is removed by
         * release, so a stop before the deadline cancels it.
         */
        private const val MSG_TIMEOUT = 0

        /**
         * Posted for the first time in startAudioRecord and reposted by each keepAlive. If it ever
         * fires, the page has gone DURATION_HEARTBEAT without calling keepAlive.
         */
        private const val MSG_HEARTBEAT = 1

        /**
         * Passed as the read period to the PCM and common managers only; the legacy manager's
         * record call takes no period.
         */
        private const val PERIOD_READ_FILE_MS = 100
    }

    /**
     * Replaced on each acquireLock. Reference counting is off, so one release drops it no matter
     * how often it was acquired.
     */
    private var mLock: PowerManager.WakeLock? = null
    /**
     * Built from the start request and cleared in notifyStoppedAt after OnStop. notifyEvent uses
     * it only while the bridge flag is on.
     */
    private var mEventEmitter: Plugin.EventEmitter? = null
    /**
     * Runs on the main looper, so both expiry paths run on the same thread as the actions and the
     * stop notification. Either message calls release, which removes both messages, so only one of
     * them can act per recording.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Duration reached: resources are released and the event is only logged. Any
                // OnStop comes from the manager's own onStop callback.
                MSG_TIMEOUT -> {
                    this@VoiceRecorder.release()
                    ImLogger.log(
                        "lightapp",
                        TAG,
                        "VoiceRecorder, timeout"
                    )
                }
                // Release comes first, and then OnError carries code 4 so the page can tell an
                // expired heartbeat from a recording failure.
                MSG_HEARTBEAT -> {
                    this@VoiceRecorder.release()
                    val json = JSONObject()
                    json.put("errorCode", Error.NoKeepAlive.code)
                    this@VoiceRecorder.notifyEvent(Event.OnError, json)
                }
            }
        }
    }

    /**
     * 是否开启 PcmRecorderJsAPI
     */
    private var enablePCMRecordJSAPI = false
    /**
     * Built only by initAudioRecordManager when the new-recorder flag is off. It is never reset to
     * null, so it survives release.
     */
    private var mAudioRecordManager: LegacyAudioRecordManager? = null
    /**
     * Built only by initAudioRecordManager when the new-recorder flag is on.
     */
    private var mNewAudioRecordManager: CommonAudioRecordManager? = null
    /**
     * Built only by initAudioRecordManagerV2. It wraps whichever engine the format and flags
     * choose behind one interface.
     */
    private var usingRecordManager: IAudioRecordManager? = null
    /**
     * Peak volume seen since the last frame event. onVolumeChange raises it and curMaxVolume reads
     * it and resets it to 0.
     */
    private val mCurMaxVolume: AtomicInteger = AtomicInteger()
    /**
     * Last nonzero peak. It is reused as soundLevel when no volume change arrived between two
     * frames.
     */
    private var mLastMaxVolume = 0

    /**
     * 启动录音
     *
     * @param arg
     *
     * { duration 录音时间 [可选，默认值 60000] 最大时间为3h
     *   frameSize 录音采集音频frameBuffer大小
     *   format 目标输出音频格式，wav 时使用 PCM 录音
     *   checkBeforeRecord 录音前检查权限，如果没有权限就弹窗提示
     * }
     */
    @PluginAction(async = true)
    fun start(arg: ActionRequest?): ActionResponse {
        // A null request or null args fails at once with code 2, before any manager or timer
        // exists.
        if (arg?.args == null) {
            return ActionResponse(
                ActionResponse.Status.ERROR,
                buildErrorResult(
                    2,
                    "Invalid params"
                )
            )
        }
        // The managers and the permission requester need an Activity, so any other context is
        // rejected with code 2.
        if (context !is Activity) {
            return ActionResponse(
                ActionResponse.Status.ERROR,
                buildErrorResult(
                    2,
                    "context is not activity"
                )
            )
        }
        // The duration is clamped to the range 0 to DURATION_MAX. For example, -5 becomes 0 and
        // 20,000,000 becomes 10,800,000. A result of 0 posts the timeout with no delay, so the
        // recording is released on the next pass of the main loop.
        var duration = arg.args.optLong("duration", DURATION_DEFAULT)
        duration =
            Math.min(Math.max(duration, 0L), DURATION_MAX) // 校验录音时间，有效输入在0-3h之间
        // optInt yields 0 when frameSize is absent, and that 0 is passed on to the manager
        // unchanged.
        val frameSize = arg.args.optInt("frameSize")
        val checkBeforeRecord = arg.args.optBoolean("checkBeforeRecord")
        // optString yields an empty string when format is absent, which never matches FORMAT_WAV.
        val format = arg.args.optString("format")
        // The flag is sampled here and kept. pause, resume, stop and release follow this value
        // until the next start, while they re-read the new-recorder flag on each call.
        enablePCMRecordJSAPI = FeatureFlags2.isPcmRecordJsApiEnabled()

        ImLogger.log(
            "lightapp",
            TAG,
            "VoiceRecorder, start duration=$duration, frameSize=$frameSize, enablePCMRecordJSAPI=$enablePCMRecordJSAPI"
        )
        // A new manager is built on every start and assigned over the previous reference.
        if (enablePCMRecordJSAPI) {
            initAudioRecordManagerV2(format)
        } else {
            initAudioRecordManager()
        }
        // When the permission check applies, the action answers later. The permission callback
        // calls success or fail with the request's callbackId, and no timer is armed until
        // permission is granted.
        if (needCheckPermission(checkBeforeRecord)) {
            checkRecordPermission(duration, arg, frameSize)
            return ActionResponse.furtherResponse()
        }
        // Without a check, recording starts synchronously and OK is returned at once. Later
        // failures reach the page only as onError events.
        startAudioRecord(duration, arg, frameSize)
        return ActionResponse(ActionResponse.Status.OK)
    }

    private fun needCheckPermission(checkBeforeRecord: Boolean): Boolean {
        // Both the caller's checkBeforeRecord and the remote switch must be true.
        return checkBeforeRecord && FeatureFlags2.isEnabled("ra_630x_audio_auth_check_android")
    }

    private fun checkRecordPermission(duration: Long, arg: ActionRequest?, frameSize: Int) {
        // Uses request code 2000. Only grant and showRation are overridden here. Grant starts
        // recording and then resolves the deferred call. showRation fails it with NoPermission and
        // an empty message before running the default rationale handling.
        PermissionRequester.request(
            context as Activity,
            2000,
            arrayOf(Manifest.permission.RECORD_AUDIO),
            object : PermissionCallback2() {
                override fun grant() {
                    startAudioRecord(duration, arg, frameSize)
                    success(arg?.callbackId)
                }

                override fun showRation() {
                    fail(
                        buildErrorResult(
                            Error.NoPermission.code, ""
                        ), arg?.callbackId
                    )
                    super.showRation()
                }
            })
    }

    /**
     * 开始录音
     */
    private fun startAudioRecord(duration: Long, arg: ActionRequest?, frameSize: Int) {
        // The heartbeat is armed first. The page must call keepAlive within 10,000 ms or recording
        // is released with OnError code 4.
        mHandler.sendEmptyMessageDelayed(
            MSG_HEARTBEAT,
            DURATION_HEARTBEAT
        )
        mHandler.sendEmptyMessageDelayed(
            MSG_TIMEOUT,
            duration
        ) // 录音时长到达后超时释放
        // The wake lock uses the same duration, so it lapses on its own even if release never
        // runs.
        acquireLock(duration)
        // Events from this recording go through an emitter tied to this request, when the bridge
        // flag allows it.
        mEventEmitter = createEventEmitter(arg)
        if (enablePCMRecordJSAPI) {
            // new PcmRecordJsAPI
            val sampleRate = arg?.args?.optInt("sampleRate")
            val bitDepth = arg?.args?.optInt("bitDepth")
            val numberOfChannels = arg?.args?.optInt("numberOfChannels")
            usingRecordManager?.record(
                context as Activity,
                frameSize,
                PERIOD_READ_FILE_MS,
                sampleRate,
                bitDepth,
                numberOfChannels != null && numberOfChannels > 1
            )
        } else if (FeatureFlags2.isNewAudioRecorderEnabled()) {
            mNewAudioRecordManager?.record(
                context as Activity,
                frameSize,
                PERIOD_READ_FILE_MS
            )
        } else {
            mAudioRecordManager?.record(context as Activity, frameSize)
        }
    }

    /**
     * 暂停录音
     *
     * @param arg
     */
    @PluginAction(async = true)
    fun pause(arg: ActionRequest?): ActionResponse {
        ImLogger.log(
            "lightapp",
            TAG,
            "VoiceRecorder, pause"
        )
        // Uses the same three-way choice as release. The null check only catches a start that
        // never ran, because manager references stay set after release.
        if (enablePCMRecordJSAPI) {
            if (usingRecordManager == null) {
                return ActionResponse(
                    ActionResponse.Status.ERROR,
                    buildErrorResult(2, "Recorder is not start")
                )
            }
            usingRecordManager?.pause()
        } else if (FeatureFlags2.isNewAudioRecorderEnabled()) {
            if (mNewAudioRecordManager == null) {
                return ActionResponse(
                    ActionResponse.Status.ERROR,
                    buildErrorResult(2, "Recorder is not start")
                )
            }
            mNewAudioRecordManager?.pause()
        } else {
            if (mAudioRecordManager == null) {
                return ActionResponse(
                    ActionResponse.Status.ERROR,
                    buildErrorResult(2, "Recorder is not start")
                )
            }
            mAudioRecordManager?.pause()
        }
        return ActionResponse(ActionResponse.Status.OK)
    }

    /**
     * 恢复录音
     *
     * @param arg
     */
    @PluginAction(async = true)
    fun resume(arg: ActionRequest?): ActionResponse {
        ImLogger.log(
            "lightapp",
            TAG,
            "VoiceRecorder, resume"
        )
        // Mirrors pause: the same branch choice and the same code 2 when the chosen manager was
        // never built.
        if (enablePCMRecordJSAPI) {
            if (usingRecordManager == null) {
                return ActionResponse(
                    ActionResponse.Status.ERROR,
                    buildErrorResult(2, "Recorder is not start")
                )
            }
            usingRecordManager?.resume()
        } else if (FeatureFlags2.isNewAudioRecorderEnabled()) {
            if (mNewAudioRecordManager == null) {
                return ActionResponse(
                    ActionResponse.Status.ERROR,
                    buildErrorResult(2, "Recorder is not start")
                )
            }
            mNewAudioRecordManager?.resume()
        } else {
            if (mAudioRecordManager == null) {
                return ActionResponse(
                    ActionResponse.Status.ERROR,
                    buildErrorResult(2, "Recorder is not start")
                )
            }
            mAudioRecordManager?.resume()
        }
        return ActionResponse(ActionResponse.Status.OK)
    }

    /**
     * 停止录音
     *
     * @param arg
     */
    @PluginAction(async = true)
    fun stop(arg: ActionRequest?): ActionResponse {
        ImLogger.log(
            "lightapp",
            TAG,
            "VoiceRecorder, stop"
        )
        if (enablePCMRecordJSAPI) {
            // The elvis operator returns early only when the chosen manager is null. Otherwise
            // control falls through to release, and OnStop is emitted later from the manager's
            // onStop callback, not here.
            usingRecordManager ?: return ActionResponse(
                ActionResponse.Status.ERROR,
                buildErrorResult(2, "Recorder is not start")
            )
        } else if (FeatureFlags2.isNewAudioRecorderEnabled()) {
            mNewAudioRecordManager ?: return ActionResponse(
                ActionResponse.Status.ERROR,
                buildErrorResult(2, "Recorder is not start")
            )
        } else {
            mAudioRecordManager ?: return ActionResponse(
                ActionResponse.Status.ERROR,
                buildErrorResult(2, "Recorder is not start")
            )
        }
        release()
        return ActionResponse(ActionResponse.Status.OK)
    }

    /**
     * 触发录音保活，防止被超时释放，要求小于等于 DURATION_HEARTBEAT 时间内调用一次
     *
     * @param arg
     */
    @PluginAction(async = true)
    fun keepAlive(arg: ActionRequest?): ActionResponse {
        ImLogger.log(
            "lightapp",
            TAG,
            "VoiceRecorder, keepAlive"
        )
        // Removing before reposting keeps only one heartbeat queued. For example, a call at 4 s
        // moves the deadline from 10 s to 14 s. A keepAlive with no recording running still arms a
        // heartbeat, which later runs release and sends NoKeepAlive.
        mHandler.removeMessages(MSG_HEARTBEAT)
        mHandler.sendEmptyMessageDelayed(
            MSG_HEARTBEAT,
            DURATION_HEARTBEAT
        )
        return ActionResponse(ActionResponse.Status.OK)
    }

    /**
     * The wake lock tag is the class TAG, and the lint check on that tag is silenced.
     */
    @SuppressLint("InvalidWakeLockTag")
    private fun acquireLock(duration: Long) {
        try {
            ImLogger.log(
                "lightapp",
                TAG,
                "VoiceRecorder, acquireLock"
            )
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on and bright while recording.
            // ON_AFTER_RELEASE counts as user activity when the lock is released, so the screen
            // stays on a little longer.
            val flag: Int = PowerManager.ON_AFTER_RELEASE or PowerManager.SCREEN_BRIGHT_WAKE_LOCK
            // Any earlier lock is dropped before a new one is made, so repeated starts do not
            // stack locks.
            mLock?.release()
            mLock = powerManager.newWakeLock(flag, TAG)
            mLock?.setReferenceCounted(false)
            // The timed acquire makes the system drop the lock after the duration even without an
            // explicit release.
            mLock?.acquire(duration)
        } catch (e: Throwable) {
            ImLogger.log(
                "lightapp",
                TAG,
                "acquireLock failed, error=" + e.message
            )
        }
    }

    /**
     * 释放录音资源
     */
    private fun release() {
        if (mLock != null) {
            mLock?.release()
        }
        // Both pending messages are removed so neither can run release a second time or emit a
        // stale NoKeepAlive.
        mHandler.removeMessages(MSG_TIMEOUT)
        mHandler.removeMessages(MSG_HEARTBEAT)
        // The branch uses the flag saved at start and the current new-recorder flag, matching
        // pause, resume and stop.
        if (enablePCMRecordJSAPI) {
            usingRecordManager?.stop()
        } else if (FeatureFlags2.isNewAudioRecorderEnabled()) {
            mNewAudioRecordManager?.stop()
        } else {
            mAudioRecordManager?.stop()
        }
        ImLogger.log(
            "lightapp",
            TAG,
            "VoiceRecorder, release"
        )
    }

    /**
     * Each value carries the event name the page listens for under SPACE_NAME.
     */
    enum class Event(val event: String) {
        OnError("onError"),
        OnFrameRecorded("onFrameRecorded"),
        OnStart("onStart"),
        OnPause("onPause"),
        OnResume("onResume"),
        OnStop("onStop");
    }

    /**
     * These codes go into the errorCode of OnError events. The synchronous errors in the actions
     * use the literal code 2 directly.
     */
    enum class Error(val code: Int) {
        NoPermission(2),

        /**
         * 超过了 MSG_HEARTBEAT 时间没有调用 keepAlive，资源已经被释放
         */
        NoKeepAlive(4);

    }

    /**
     * The getter reads and clears the peak. For example, after volume changes of 30, 55 and 40, it
     * returns 55 and resets the peak to 0. If the next frame arrives with no change, it returns 55
     * again from mLastMaxVolume.
     */
    private val curMaxVolume: Int
        get() {
            var volume = mCurMaxVolume.get()
            mCurMaxVolume.set(0)
            if (volume == 0) {
                volume = mLastMaxVolume
            } else {
                mLastMaxVolume = volume
            }
            return volume
        }

    /**
     * Returns null for null or empty input and when encoding throws. Because org.json removes a
     * key set to null, such frames carry no frameData key. Base64.DEFAULT inserts line breaks into
     * long output.
     */
    private fun getFrameDataString(audioFrameData: ByteArray?): String? {
        var frameDataStr: String? = null
        if (audioFrameData != null && audioFrameData.isNotEmpty()) {
            try {
                frameDataStr = Base64.encodeToString(audioFrameData, Base64.DEFAULT)
            } catch (e: Throwable) {
                ImLogger.log(
                    "lightapp", TAG,
                    "getFrameDataString failed, error=" + e.message
                )
            }
        }
        return frameDataStr
    }

    private fun notifyEvent(event: Event, args: JSONObject) {
        // The request's emitter is used only when it exists and the bridge flag is on. Otherwise
        // the plugin-wide emitEvent is used, which also covers events sent after notifyStoppedAt
        // clears the emitter.
        if (mEventEmitter != null && FeatureFlags2.isEnabled("ra_5136x_app_biz_bridge_android")) {
            mEventEmitter?.emit(SPACE_NAME, event.event, args)
        } else {
            emitEvent(
                SPACE_NAME,
                event.event,
                args
            )
        }
        ImLogger.log(
            "lightapp", TAG,
            "VoiceRecorder, notifyEvent, event=$event"
        )
    }

    /**
     * One listener object serves both the PCM engine and the legacy manager. The common manager
     * gets its own AudioRecordCallback, whose frame signature adds isMixed and whose error uses a
     * different RecordError type.
     */
    private fun initAudioRecordManagerV2(format: String?) {
        val callback = object : AudioRecordListener {
            override fun onStart(tempFilePath: String?) {
                val json = JSONObject()
                json.put("tempFilePath", tempFilePath)
                notifyEvent(
                    Event.OnStart,
                    json
                )
            }

            // A closing frame with empty data, isLastFrame true and soundLevel 0 is sent before
            // the stop handling, so consumers see the end of the stream before OnStop.
            override fun onStop(tempFilePath: String?, duration: Long) {
                val json = JSONObject()
                json.put("frameData", "")
                json.put("isLastFrame", true)
                json.put("soundLevel", 0)
                notifyEvent(
                    Event.OnFrameRecorded,
                    json
                )
                onStoppedCallback(tempFilePath, duration)
            }

            override fun onPause(duration: Long) {
                val json = JSONObject()
                json.put("duration", duration)
                notifyEvent(
                    Event.OnPause,
                    json
                )
            }

            override fun onResume() {
                notifyEvent(Event.OnResume, JSONObject())
            }

            // The volume argument is ignored, and soundLevel is the peak gathered by
            // onVolumeChange since the previous frame.
            override fun onFrameRecorded(volume: Int, audioFrameData: ByteArray?) {
                val json = JSONObject()
                json.put(
                    "frameData",
                    getFrameDataString(audioFrameData)
                )
                json.put("isLastFrame", false)
                json.put("soundLevel", curMaxVolume)
                notifyEvent(
                    Event.OnFrameRecorded,
                    json
                )
            }

            // With a null error both puts receive null, so the keys are dropped and OnError
            // carries an empty object.
            override fun onError(err: com.alibaba.android.dingtalkbase.translate.record.RecordError?) {
                val json = JSONObject()
                json.put("errorCode", err?.errorCode()?.code)
                json.put("errorMessage", err?.errorMessage())
                notifyEvent(
                    Event.OnError,
                    json
                )
            }

            // Keeps only the highest value. For example, with a stored 40 and a new 25, the value
            // stays 40.
            override fun onVolumeChange(currentVolume: Int) {
                mCurMaxVolume.set(mCurMaxVolume.get().coerceAtLeast(currentVolume))
            }

            // Sample results are not forwarded to the page.
            override fun notifySampleResult(duration: Long, fileSampleList: MutableList<Int>?) {
            }
        }
        // A "wav" format always takes the PCM engine. Any other format takes the common or legacy
        // manager, chosen by the flag at this moment and wrapped so that usingRecordManager has
        // the same calls either way.
        usingRecordManager = if (FORMAT_WAV == format) {
            PCMRecordManagerDelegate(
                PcmRecordEngine(callback)
            )
        } else {
            if (FeatureFlags2.isNewAudioRecorderEnabled()) {
                // This callback emits exactly the same events as the shared listener above.
                CommonAudioRecordManagerDelegate(CommonAudioRecordManager(mutableListOf<AudioRecordCallback>(object : AudioRecordCallback {
                    override fun onStart(tempFilePath: String?) {
                        val json = JSONObject()
                        json.put("tempFilePath", tempFilePath)
                        notifyEvent(
                            Event.OnStart,
                            json
                        )
                    }

                    override fun onStop(tempFilePath: String?, duration: Long) {
                        val json = JSONObject()
                        json.put("frameData", "")
                        json.put("isLastFrame", true)
                        json.put("soundLevel", 0)
                        notifyEvent(
                            Event.OnFrameRecorded,
                            json
                        )
                        onStoppedCallback(tempFilePath, duration)
                    }

                    override fun onPause(duration: Long) {
                        val json = JSONObject()
                        json.put("duration", duration)
                        notifyEvent(
                            Event.OnPause,
                            json
                        )
                    }

                    override fun onResume() {
                        notifyEvent(Event.OnResume, JSONObject())
                    }

                    override fun onFrameRecorded(
                        isMixed: Boolean,
                        volume: Int,
                        audioFrameData: ByteArray?
                    ) {
                        val json = JSONObject()
                        json.put(
                            "frameData",
                            getFrameDataString(audioFrameData)
                        )
                        json.put("isLastFrame", false)
                        json.put("soundLevel", curMaxVolume)
                        notifyEvent(
                            Event.OnFrameRecorded,
                            json
                        )
                    }

                    override fun onError(err: RecordError?) {
                        val json = JSONObject()
                        json.put("errorCode", err?.errorCode()?.code)
                        json.put("errorMessage", err?.errorMessage())
                        notifyEvent(
                            Event.OnError,
                            json
                        )
                    }

                    override fun onVolumeChange(currentVolume: Int) {
                        mCurMaxVolume.set(mCurMaxVolume.get().coerceAtLeast(currentVolume))
                    }

                    override fun notifySampleResult(
                        duration: Long,
                        fileSampleList: MutableList<Int>?
                    ) {
                    }
                }
                    )))
            } else {
                // The legacy manager reuses the shared listener built at the top of this method.
                DingtalkbaseRecordManagerDelegate(
                    LegacyAudioRecordManager(callback)
                )
            }
        }
    }

    /**
     * Used when the PCM JS API flag is off. It assigns the unwrapped manager fields directly, and
     * every callback emits the same events as in initAudioRecordManagerV2.
     */
    private fun initAudioRecordManager() {
        if (FeatureFlags2.isNewAudioRecorderEnabled()) {
            mNewAudioRecordManager = CommonAudioRecordManager(mutableListOf<AudioRecordCallback>(object : AudioRecordCallback {
                override fun onStart(tempFilePath: String?) {
                    val json = JSONObject()
                    json.put("tempFilePath", tempFilePath)
                    notifyEvent(
                        Event.OnStart,
                        json
                    )
                }

                override fun onStop(tempFilePath: String?, duration: Long) {
                    val json = JSONObject()
                    json.put("frameData", "")
                    json.put("isLastFrame", true)
                    json.put("soundLevel", 0)
                    notifyEvent(
                        Event.OnFrameRecorded,
                        json
                    )
                    onStoppedCallback(tempFilePath, duration)
                }

                override fun onPause(duration: Long) {
                    val json = JSONObject()
                    json.put("duration", duration)
                    notifyEvent(
                        Event.OnPause,
                        json
                    )
                }

                override fun onResume() {
                    notifyEvent(Event.OnResume, JSONObject())
                }

                override fun onFrameRecorded(
                    isMixed: Boolean,
                    volume: Int,
                    audioFrameData: ByteArray?
                ) {
                    val json = JSONObject()
                    json.put(
                        "frameData",
                        getFrameDataString(audioFrameData)
                    )
                    json.put("isLastFrame", false)
                    json.put("soundLevel", curMaxVolume)
                    notifyEvent(
                        Event.OnFrameRecorded,
                        json
                    )
                }

                override fun onError(err: RecordError?) {
                    val json = JSONObject()
                    json.put("errorCode", err?.errorCode()?.code)
                    json.put("errorMessage", err?.errorMessage())
                    notifyEvent(
                        Event.OnError,
                        json
                    )
                }

                override fun onVolumeChange(currentVolume: Int) {
                    mCurMaxVolume.set(mCurMaxVolume.get().coerceAtLeast(currentVolume))
                }

                override fun notifySampleResult(
                    duration: Long,
                    fileSampleList: MutableList<Int>?
                ) {
                }
            }
            ))
        } else {
            // The legacy listener takes the older RecordError type and a frame callback without
            // isMixed.
            mAudioRecordManager =
                LegacyAudioRecordManager(object : AudioRecordListener {
                    override fun onStart(tempFilePath: String?) {
                        val json = JSONObject()
                        json.put("tempFilePath", tempFilePath)
                        notifyEvent(
                            Event.OnStart,
                            json
                        )
                    }

                    override fun onStop(tempFilePath: String?, duration: Long) {
                        val json = JSONObject()
                        json.put("frameData", "")
                        json.put("isLastFrame", true)
                        json.put("soundLevel", 0)
                        notifyEvent(
                            Event.OnFrameRecorded,
                            json
                        )
                        onStoppedCallback(tempFilePath, duration)
                    }

                    override fun onPause(duration: Long) {
                        val json = JSONObject()
                        json.put("duration", duration)
                        notifyEvent(
                            Event.OnPause,
                            json
                        )
                    }

                    override fun onResume() {
                        notifyEvent(Event.OnResume, JSONObject())
                    }

                    override fun onFrameRecorded(volume: Int, audioFrameData: ByteArray?) {
                        val json = JSONObject()
                        json.put(
                            "frameData",
                            getFrameDataString(audioFrameData)
                        )
                        json.put("isLastFrame", false)
                        json.put("soundLevel", curMaxVolume)
                        notifyEvent(
                            Event.OnFrameRecorded,
                            json
                        )
                    }

                    override fun onError(err: com.alibaba.android.dingtalkbase.translate.record.RecordError?) {
                        val json = JSONObject()
                        json.put("errorCode", err?.errorCode()?.code)
                        json.put("errorMessage", err?.errorMessage())
                        notifyEvent(
                            Event.OnError,
                            json
                        )
                    }

                    override fun onVolumeChange(currentVolume: Int) {
                        mCurMaxVolume.set(mCurMaxVolume.get().coerceAtLeast(currentVolume))
                    }

                    override fun notifySampleResult(
                        duration: Long,
                        fileSampleList: MutableList<Int>?
                    ) {
                    }
                })
        }
    }

    private fun onStoppedCallback(filePath: String?, duration: Long) {
        // With the gate on, the file is registered as an AUDIO local resource on a background
        // task. Its URL is then posted to the main thread as tempFilePath. If anything throws, the
        // raw path is posted instead, so OnStop is still sent.
        if (FeatureGate.isAsyncStopCallbackEnabled()) {
            // 在后台线程中转换文件地址，再回到主线程通知停止事件
            ActivityUtils.taskRunner(TAG)
                .start("onAudioRecorderStopped"
                ) {
                    try {
                        val url = LocalResManager.getInstance().run {
                            getUrl(addFile(filePath, LocalResManager.FileType.AUDIO))
                        }
                        MainHandler.getHandler().post {
                            notifyStoppedAt(url, filePath, duration)
                            ImLogger.log(
                                "lightapp", TAG,
                                "stoppedCallback, url=$url"
                            )
                        }
                    } catch (e: Throwable) {
                        ImLogger.log(
                            "lightapp",
                            TAG,
                            "post stoppedCallback failed, error=" + e.message
                        )
                        MainHandler.getHandler().post { notifyStoppedAt(filePath, filePath, duration) }
                    }
                }
        } else {
            // With the gate off, OnStop is sent at once on whatever thread the manager used for
            // its onStop callback, carrying the raw file path.
            notifyStoppedAt(filePath, filePath, duration)
        }
    }

    /**
     * Sends OnStop with the given temp path and the file's size. The emitter is cleared after
     * OnStop, so later events fall back to emitEvent until the next start creates a new emitter.
     */
    private fun notifyStoppedAt(tempFilePath: String?, filePath: String?, duration: Long) {
        val json = JSONObject()
        json.put("tempFilePath", tempFilePath)
        json.put("duration", duration)
        // The size is always read from the on-disk path, even when tempFilePath is a resource URL.
        json.put(
            "fileSize",
            FileUtils.getFileSize(File(filePath ?: ""))
        )
        notifyEvent(
            Event.OnStop,
            json
        )
        mEventEmitter = null
    }
}
