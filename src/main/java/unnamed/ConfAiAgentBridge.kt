/*
 * Relays conference events from the meeting SDK to the web page of the in-meeting AI assistant as
 * JavaScript calls. onWebViewCreate records the hosting activity and calls attachWebView, which
 * registers this object on the session services. onWebViewDestroy calls detachWebView, which
 * unregisters the same set and clears the web view. Each callback serializes its model to JSON and
 * passes it to sendEvent, which posts dispatchEventToWeb to BackgroundExecutor. asrEnabled, read
 * once in onSessionInit, decides which transcript path and which extra registrations are active.
 */
package unnamed

import android.app.Activity
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.mozisdk.SessionConfig
import com.alibaba.android.mozisdk.conf.ConfMember
import com.alibaba.android.mozisdk.conf.IConfSession
import com.alibaba.android.mozisdk.conf.service.ConfBusinessService
import com.alibaba.android.mozisdk.conf.service.asr.AsrService
import com.alibaba.android.mozisdk.conf.service.minutes.MinutesService
import com.alibaba.android.mozisdk.conf.subtitle.SubtitleApi
import com.alibaba.android.mozisdk.conf.subtitle.SubtitleService
import com.alibaba.android.mozisdk.conf.virtualbg.ITextToImageTaskPushListener
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService
import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziConfTranscribeLicenseInfoModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesSummaryChangeMessage
import com.alibaba.android.mozisdk.mozi.idl.minutes.MoziMinutesTextChangeMessage
import com.alibaba.android.mozisdk.mozi.idl.models.MoziTextToImagePushModel
import com.alibaba.android.mozisdk.mozi.idl.models.MoziVoicePrintResultModel
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionDetailModel
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher
import com.alibaba.android.mozisdk.utils.DDLog
import com.alibaba.android.teleconf.mozi.biz.aiagent.idl.model.MoziConfAIAgentExecuteResultPushModel
import com.alibaba.dingtalk.runtimebase.web.WebViewWrapper
import org.apache.commons.lang3.StringEscapeUtils
import org.json.JSONObject

class ConfAiAgentBridge : BaseConfPlugin(), MinutesService.MinutesSink, ITextToImageTaskPushListener,
    ConfBusinessService.OnFunctionUpdateListener, ConfBusinessService.OnLicenseUpdateListener, AsrService.AsrSink,
    ConfPushEventDispatcher.ConfPushEventHandler, ConfMember.StateChangeListener,
    SubtitleService.VoicePrintResultObserver {
    /**
     * Read once at construction. When true, onWebViewDestroy clears the stored activity and
     * onDestroy removes the push handler.
     */
    private var persistent = ConfFeatureFlags.isWebActRefEnabled()
    /**
     * Set from the session's gray config in onSessionInit, which runs before attach and detach use
     * it, so the ASR registrations and unregistrations stay balanced.
     */
    private var asrEnabled = false
    private var webView: WebViewWrapper? = null
    private var activity: Activity? = null

    override fun onSessionInit(confSession: IConfSession) {
        super.onSessionInit(confSession)
        asrEnabled = confSession.getSessionConfig().getProperty(SessionConfig.GrayKey.ASR_SERVICE_250515)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Finishes the assistant page's activity if one is still held; when persistent is true,
        // onWebViewDestroy has already cleared it.
        activity?.finish()
        if (persistent) {
            ConfPushEventDispatcher.getInstance().removePushEventHandler(this)
        }
    }

    fun attachWebView(wrapper: WebViewWrapper?) {
        DDLog.e("TeleAIAgentBridge", "[onAttachWebView]$wrapper")
        webView = wrapper

        // Copied to a local val so the smart cast from the null check applies to the call that
        // follows.
        val confSession = confSession
        if (confSession != null) {
            val minutesService = confSession.getAPI(MinutesService::class.java)
            minutesService?.addMinutesSink(this)
        }
        // With ASR on, transcript text arrives through onAsrText, role changes through
        // onStateChange, and conference pushes through onPushEvent; without it, none of these
        // three is registered here.
        if (asrEnabled) {
            confSession?.getAPI(AsrService::class.java)?.addAsrSink(this)
            confSession?.self?.addStateChangeListener(this)
            ConfPushEventDispatcher.getInstance().addPushEventHandler(this)
        }
        confSession?.getAPI(VirtualBackgroundService::class.java)?.addTextToImageTaskPushListener(this)
        confSession?.getAPI(ConfBusinessService::class.java)?.addFunctionUpdateListener(this)
        confSession?.getAPI(ConfBusinessService::class.java)?.addLicenseUpdateListener(this)

        // The flag is read again in detachWebView, so it must give the same result both times for
        // the observer to be removed.
        if (ConfFeatureFlags.isSubspeakerVoiceprintEnabled()) {
            confSession?.getAPI(SubtitleApi::class.java)?.addVoicePrintResultObserver(this)
        }
    }

    fun detachWebView(wrapper: WebViewWrapper?) {
        // A destroy from a different wrapper must not unregister the listeners of the page
        // currently attached, so a mismatch only logs.
        if (this.webView != wrapper) {
            DDLog.e(
                "TeleAIAgentBridge",
                "[onDetachWebView]failed: not same $wrapper - $webView"
            )
            return
        }
        DDLog.e("TeleAIAgentBridge", "[onDetachWebView]$wrapper")

        val confSession = confSession
        if (confSession != null) {
            val minutesService = confSession.getAPI(MinutesService::class.java)
            minutesService?.removeMinutesSink(this)
        }
        if (asrEnabled) {
            confSession?.getAPI(AsrService::class.java)?.removeAsrSink(this)
            confSession?.self?.removeStateChangeListener(this)
            ConfPushEventDispatcher.getInstance().removePushEventHandler(this)
        }
        confSession?.getAPI(VirtualBackgroundService::class.java)?.removeTextToImageTaskPushListener(this)
        confSession?.getAPI(ConfBusinessService::class.java)?.removeFunctionUpdateListener(this)
        confSession?.getAPI(ConfBusinessService::class.java)?.removeLicenseUpdateListener(this)

        if (ConfFeatureFlags.isSubspeakerVoiceprintEnabled()) {
            confSession?.getAPI(SubtitleApi::class.java)?.removeVoicePrintResultObserver(this)
        }

        // Cleared last; events dispatched after this are logged and dropped by dispatchEventToWeb.
        this.webView = null
    }

    override fun onPushEvent(event: ConfPushEvent?) {
        when {
            // The cast assumes every type 3 event is a ConfStatusPushEvent, and only events for
            // this session's conference are forwarded.
            event?.eventType == 3 -> {
                event as ConfPushEvent.ConfStatusPushEvent
                if (event.confId == confSession!!.confId) {
                    event.confInfoModel?.let {
                        val data = JsonUtils.toJSONString(it)
                        sendEvent("onConfStatusChange", data)
                    }
                }
            }
            event?.eventType == 101009 -> {
                // Type 101009 is forwarded only when the ENABLE_ASR_COMMERCE gray key is on and
                // the model is transcribe license info for this conference; any other model is
                // ignored.
                if (!confSession!!.sessionConfig.getProperty(SessionConfig.GrayKey.ENABLE_ASR_COMMERCE)) {
                    return
                }
                val model = if (event is ConfPushEvent.ConfGeneralPushEvent) event.model else null
                val license = model as? MoziConfTranscribeLicenseInfoModel
                if (license != null && license.conferenceId == confSession!!.confId) {
                    DDLog.e("TeleAIAgentBridge", "minutes license info changed, dispatch onTranscribeLicenseChange")
                    val data = JsonUtils.toJSONString(license)
                    sendEvent("onTranscribeLicenseChange", data)
                }
            }
        }
    }

    override fun onText(minutesTextModel: MoziMinutesTextChangeMessage?) {
        // When ASR is enabled, the same kind of text reaches the page as onMinutesTextChange
        // through onAsrText, so this path sends nothing.
        if (asrEnabled) {
            return
        }
        minutesTextModel?.let {
            val data = JsonUtils.toJSONString(it)
            sendEvent("onReceiveAIMinutesData", data);
        }
    }

    override fun onSummary(summaryModel: MoziMinutesSummaryChangeMessage?) {
        summaryModel?.let {
            val data = JsonUtils.toJSONString(it)
            sendEvent("onReceiveAISummaryData", data);
        }
    }

    override fun onTextToImageTaskPush(message: MoziTextToImagePushModel?) {
        message?.let {
            val data = ModelJsonConverter.convert(it).toJSONString()
            sendEvent("onGenVirtualBgImageResult", data)
        }
    }

    /**
     * Both this method and onLicenseUpdate send only the function key under the same event name;
     * the page receives neither detail model.
     */
    override fun onFunctionNotAvailable(key: String) {
        sendEvent("onCommercialRightsUpdate", key)
    }

    override fun onLicenseUpdate(key: String, model: MoziFunctionDetailModel?, model2: MoziFunctionDetailModel?) {
        sendEvent("onCommercialRightsUpdate", key)
    }

    override fun onStateChange(state: ConfMember.StateChangeEvent?) {
        // Only role changes of the local member are forwarded; other state types are ignored.
        if (state?.getStateType() == ConfMember.StateType.Role) {
            notifyUserInfoChanged()
        }
    }

    private fun notifyUserInfoChanged() {
        val obj = JSONObject()
        // The uid is sent as a string, and if the role is null, Android's JSONObject.put removes
        // the role key instead of storing it.
        obj.put("uid", UserEngineInterface.getInstance().getCurrentUid().toString())
        obj.put("role", confSession?.getSelf()?.getRole())
        val data = obj.toString()
        sendEvent("onUserInfoChanged", data)
    }

    fun onWebViewCreate(activity: Activity, wrapper: WebViewWrapper?, url: String?) {
        if (url != null && url.contains("apps_in_meeting/index.html#/aiAssistant")) {
            // only the assistant page url attaches the bridge
            DDLog.e("TeleAIAgentBridge", "[onWebViewActivityCreate]$activity")
            this.activity = activity
            attachWebView(wrapper)
        }
    }

    fun onWebViewDestroy(activity: Activity) {
        // Destroys of other activities are ignored, so only the activity that attached triggers
        // the detach.
        if (this.activity == activity) {
            DDLog.e(
                "TeleAIAgentBridge",
                "[onWebViewActivityDestory]$activity"
            )
            // Passes the current webView, so the identity check in detachWebView always matches
            // here.
            detachWebView(webView)
            if (persistent) {
                this.activity = null
            }
        }
    }

    fun sendEvent(event: String, arguments: String) {
        // The web view is read when the posted task runs, not at post time, so an event posted
        // just before detach is dropped.
        BackgroundExecutor.post { dispatchEventToWeb(this, event, arguments) }
    }

    fun notifyIntentResponse(model: MoziConfAIAgentExecuteResultPushModel?) {
        model?.let {
            val data = JsonUtils.toJSONString(it)
            sendEvent("onAIIntentResponse", data)
        }
    }

    companion object {
        @JvmStatic
        fun findBridge(confSession: IConfSession?): ConfAiAgentBridge? {
            return getBridge(confSession, ConfAiAgentBridge::class.java) as ConfAiAgentBridge?
        }

        fun dispatchEventToWeb(bridge: ConfAiAgentBridge, event: String, arguments: String) {
            if (bridge.webView == null) {
                DDLog.error("TeleAIAgentBridge", "[dispatchEvent] failed: null ,event:$event $arguments")
                return
            }
            val json = JSONObject()
            json.put("eventName", event)
            // Arguments are JSON-escaped before being stored and then encoded again by toString.
            // For example, {"a":1} becomes {\"a\":1}, so the page receives a string rather than a
            // nested object.
            json.put("arguments", StringEscapeUtils.escapeJson(arguments))
            DDLog.e("TeleAIAgentBridge", "[dispatchEvent]event:$event $arguments")

            // the payload sits inside a single-quoted JS string literal
            val js = String.format(
                "(function(){InvokeEventHandler('%s');})();",
                json.toString().replace("'", "\\'")
            )
            bridge.webView!!.evaluateJavascript(js, null)
        }
    }

    /**
     * True between attachWebView and detachWebView; attaching a null wrapper leaves it false.
     */
    val isWebViewAttached: Boolean
        get() = webView != null

    /**
     * Called only when asrEnabled caused this sink to be registered, and uses a different event
     * name than onText.
     */
    override fun onAsrText(minutesTextModel: MoziMinutesTextChangeMessage?) {
        minutesTextModel?.let {
            val data = JsonUtils.toJSONString(it)
            sendEvent("onMinutesTextChange", data);
        }
    }

    override fun onVoicePrintResult(voicePrintRes: MoziVoicePrintResultModel?) {
        // Called only if the voiceprint flag was on at attach time.
        voicePrintRes?.let {
            val data = JsonUtils.toJSONString(it)
            sendEvent("onVoicePrintResult", data)
        }
    }
}
