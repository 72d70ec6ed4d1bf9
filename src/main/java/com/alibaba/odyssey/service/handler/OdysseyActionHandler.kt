/*
 * Routes a user's voice or typed input to a page opened through the host app's navigation service.
 * Voice start, stop and cancel go to a recognition service looked up in OdysseyServiceRegistry.
 * The callback from getVoiceCallback hands the result to handleVoiceInput or handleInputText,
 * which build a rich-text list for sendUserInputToWebView. That method wraps the list in a
 * userInput event map and picks a target: a full-screen page, a link or a half-screen page, using
 * either a supplied pre-intent (when the gray switch allows) or an intent-recognition RPC. Each
 * page-opening path ends by calling hideLoadingState, which pairs with showLoadingState; the
 * object itself keeps no mutable state.
 */
package com.alibaba.odyssey.service.handler

import android.os.Handler
import android.os.Looper
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.services.INavigationService
import com.alibaba.android.dingtalk.odyssey.base.services.IVoiceRecognitionService
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.dingtalk.oabase.OAInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.alibaba.doraemon.utils.CommonUtils
import com.alibaba.fastjson.JSON
import com.alibaba.odyssey.bean.BaseFeedItemModel
import com.alibaba.odyssey.bean.IntentType
import com.alibaba.odyssey.input.TextInputLoadingDialog
import com.alibaba.odyssey.rpc.OdysseyRPCService
import com.alibaba.odyssey.rpc.models.IntentRecognizeRequestModel
import com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel
import com.alibaba.odyssey.service.OdysseyServiceRegistry
import com.alibaba.odyssey.utils.OdysseyGrayUtils
import java.net.URLEncoder
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker2
import unnamed.EventBus
import unnamed.HideLoadingEvent
import unnamed.Log2
import unnamed.MonitorReporter
import unnamed.StringResIds

/**
 * 主页Service Action处理器
 * 封装所有Service Action的业务逻辑
 */
object OdysseyActionHandler {

    /**
     * Log tag shared by trace and by the direct Log2 calls inside the RPC runnables.
     */
    private const val TAG = "OdysseyService"
    /**
     * Values recorded under "inputType" in the ding_one_input_request analytics event, telling
     * typed input from recognized voice.
     */
    private const val INPUT_TYPE_TEXT = "text"
    private const val INPUT_TYPE_AUDIO = "audio"

    /**
     * One entry of the rich-text list. The handlers build "speech", "text" and "image" entries,
     * each filling either text or mediaId. Null fields are dropped when sendUserInputToWebView
     * turns the entries into maps.
     */
    data class RichTextElement(
        val type: String,
        val text: String? = null,
        val mediaId: String? = null
    )

    /**
     * 开始语音识别
     * 语音识别结束后，将类型和数据发送给WebView
     */
    fun startVoiceTrans(
        feedId: String?,
        model: BaseFeedItemModel? = null,
        selectedUid: String? = null,
        preIntent: String? = null,
        userInteractionContext: Map<String, Any?>? = null
    ) {
        trace("startVoiceTrans, selectedUid=$selectedUid, preIntent=$preIntent, userInteractionContext=$userInteractionContext")
        try {
            // If no recognition service is registered, the safe call skips the start entirely.
            // Exceptions thrown synchronously by the service are only logged. The result arrives
            // later through the callback built by getVoiceCallback, carrying this call's feed and
            // context values.
            OdysseyServiceRegistry.getService(IVoiceRecognitionService::class.java)?.startVoiceTrans(
                getVoiceCallback(
                    feedId,
                    model,
                    selectedUid,
                    preIntent,
                    userInteractionContext
                )
            )
        } catch (e: Exception) {
            trace("startVoiceTrans failed, " + e)
        }
    }

    /**
     * 语音识别取消
     */
    fun cancelVoiceTrans() {
        trace("cancelVoiceTrans")
        OdysseyServiceRegistry.getService(IVoiceRecognitionService::class.java)?.let { service ->
            try {
                // A null callback is passed, so the outcome of cancelling is not observed here.
                service.cancelVoiceTrans(null)
            } catch (e: Exception) {
                trace("cancelVoiceTrans failed: $e")
            }
        }
    }

    /**
     * 语音识别结束
     */
    fun stopVoiceTrans() {
        trace("stopVoiceTrans")
        OdysseyServiceRegistry.getService(IVoiceRecognitionService::class.java)?.let { service ->
            try {
                // Also passes a null callback. Any recognition result is expected through the
                // callback registered in startVoiceTrans, not through this call.
                service.stopVoiceTrans(null)
            } catch (e: Exception) {
                trace("stopVoiceTrans failed: $e")
            }
        }
    }

    /**
     * 打开半屏页面
     */
    private fun openHalfScreenPage(bodyMap: Map<String, Any?>, feedId: String?) {
        trace("openHalfScreenPage, feedId=$feedId")
        val navigationService =
            OdysseyServiceRegistry.getService(INavigationService::class.java) ?: return
        // The page key "test" is passed as it stands. The callback hides the loading state whether
        // or not opening succeeded.
        navigationService.startHalfScreenPageAndSendData("test", bodyMap, object : IOdysseyCallback {
            override fun onCallback(
                success: Boolean,
                data: Map<String, Any?>?,
                errorMessage: String?
            ) {
                trace("openHalfScreenPage callback, success=$success, data=$data, errorMessage=$errorMessage")
                hideLoadingState()
            }
        })
    }

    /**
     * 打开全屏页面
     */
    private fun openFullScreenPage(
        bodyMap: Map<String, Any?>,
        feedId: String?,
        model: BaseFeedItemModel? = null,
        richTextElements: List<RichTextElement>? = null
    ) {
        // A millisecond timestamp as a string. Only the old-format branch uses it, both in the URL
        // and in the converted payload.
        val instanceId = System.currentTimeMillis().toString()

        //检查灰度开关
        val isNewFormatEnabled = OdysseyGrayUtils.isNewFullScreenUrlEnabled()
        // The gray switch picks a (url, data) pair, destructured here. The new format carries the
        // prompt in the URL query with empty data. The old format passes an instance id in the URL
        // and the full ask payload as data.
        val (finalUrl, dataToSend) = if (isNewFormatEnabled) {
            // 开关开启：使用新的 URL 格式和 promptRequest 参数格式

            // 从 bodyMap 中提取 text 元素作为 prompt 字符串（取最后一个不为空的文本）
            var promptText = ""
            // bodyMap is the event map built by sendUserInputToWebView, so the text sits under
            // data.content.richText. A missing key or an unexpected type at any level leaves
            // richText null and the prompt empty.
            val data = bodyMap["data"] as? Map<*, *>
            val content = data?.get("content") as? Map<*, *>
            val richText = content?.get("richText") as? List<Map<*, *>>

            if (richText != null) {
                // Every non-empty text entry overwrites promptText, so the last one wins, trimmed.
                // Example: [speech m1, text "  hi  "] gives "hi". A list with no text entry gives
                // "".
                for (map in richText) {
                    if (map["type"] == "text") {
                        val text = map["text"] as? String
                        if (!text.isNullOrEmpty()) {
                            promptText = text.trim()
                        }
                    }
                }
            }

            // 将 prompt 封装为 promptRequest 参数
            val promptRequestMap = mapOf("prompt" to promptText)
            // The prompt map is serialized to JSON and then URL-encoded as UTF-8 so it can sit in
            // a query parameter. For example, {"prompt":"hi"} becomes
            // %7B%22prompt%22%3A%22hi%22%7D.
            val promptRequestJson = JSON.toJSONString(promptRequestMap)
            val encodedPromptRequest = URLEncoder.encode(promptRequestJson, "UTF-8")

            // 判断是否为语音输入，设置 utm_scene 参数
            val isVoiceInput = richTextElements?.any { it.type == "speech" } == true
            val utmScene = if (isVoiceInput) "dingOneVoice" else "dingOneText"

            // 拼接新的 URL
            val url = "https://ai.chat-app.example/agent.html?dd_full_screen=true&dd_darkmode=true&promptRequest=$encodedPromptRequest&utm_scene=$utmScene"
            // 新格式不需要数据传递，传递空Map
            val data2Send: Map<String, Any?> = emptyMap()

            trace("openFullScreenPage (new URL), url=$url, feedId=$feedId, isVoiceInput=$isVoiceInput")
            Pair(url, data2Send)
        } else {
            // 开关关闭：使用老版本 URL 格式和数据格式
            val url = "https://ask.chat-app.example/index-mobile.html?dd_full_screen=true&instanceId=${instanceId}&utm_scene=ding_one"
            // The old format builds the ai_ask/sendAsk payload from the same body map. The payload
            // includes the feed as sessionId and context taken from the model.
            val data2Send = convertToAskDataFormat(bodyMap, instanceId, feedId, model)
            trace("openFullScreenPage (old URL), url=$url, feedId=$feedId, convertedData=$data2Send")
            Pair(url, data2Send)
        }

        // Nullable lookup: with no navigation service neither branch opens anything.
        val navigationService = OdysseyServiceRegistry.getService(INavigationService::class.java)
        // This reads the switch value already captured above, so the URL format and the open call
        // cannot disagree. In the new format dataToSend is the empty map and is not passed.
        if (isNewFormatEnabled) {
            // 新格式：只打开链接，不发送数据
            navigationService?.openLink(finalUrl, object : IOdysseyCallback {
                override fun onCallback(
                    success: Boolean,
                    data: Map<String, Any?>?,
                    errorMessage: String?
                ) {
                    trace("openFullScreenPage callback (new format), feedId: $feedId, success: $success, data: $data, errorMessage: $errorMessage")
                    hideLoadingState()
                }
            })
        } else {
            // 老格式：打开链接并发送数据
            navigationService?.openLinkAndSendData(finalUrl, dataToSend, object : IOdysseyCallback {
                override fun onCallback(
                    success: Boolean,
                    data: Map<String, Any?>?,
                    errorMessage: String?
                ) {
                    // Both formats end the same way: the result is logged and the loading state is
                    // hidden regardless of success.
                    trace("openFullScreenPage callback (old format), feedId: $feedId, success: $success, data: $data, errorMessage: $errorMessage")
                    hideLoadingState()
                }
            })
        }
    }

    /**
     * 打开链接
     */
    private fun openLink(
        bodyMap: Map<String, Any?>,
        feedId: String?,
        model: BaseFeedItemModel? = null,
        extra: String
    ) {
        trace("openLink, feedId=$feedId, extra=$extra")
        // extra is a JSON object string whose "url" field is the target. If parsing throws, the
        // loading state is hidden and the method returns without navigating.
        val url = try {
            JSON.parseObject(extra).getString("url")
        } catch (e: Exception) {
            trace("openLink extra error,: ${CommonUtils.getStackMsg(e)}")
            hideLoadingState()
            return
        }

        val navigationService = OdysseyServiceRegistry.getService(INavigationService::class.java)
        navigationService?.openLink(url, object : IOdysseyCallback {
            override fun onCallback(
                success: Boolean,
                data: Map<String, Any?>?,
                errorMessage: String?
            ) {
                trace("openLink callback, feedId: $feedId, success: $success, data: $data, errorMessage: $errorMessage")
                hideLoadingState()
            }
        })
    }

    /**
     * 打开指定链接
     */
    fun openLink(url: String) {
        // Public entry for a caller that already has the URL. Unlike the private overload, its
        // callback only logs and does not touch the loading state.
        trace("openLink: $url")
        val navigationService = OdysseyServiceRegistry.getService(INavigationService::class.java)
        navigationService?.openLink(url, object : IOdysseyCallback {
            override fun onCallback(
                success: Boolean,
                data: Map<String, Any?>?,
                errorMessage: String?
            ) {
                trace("openLink callback, success: $success, data: $data, errorMessage: $errorMessage")
            }
        })
    }

    /**
     * 显示loading菊花
     */
    fun showLoadingState() {
        trace("showLoadingState")
        // Uses the foreground top activity from the lifecycle artifact. Nothing is shown when that
        // activity is null or not alive. The dialog instance is not kept, so this object never
        // dismisses it directly.
        val activity = (Doraemon.getArtifact("LIFECYCLE") as LifecycleMonitor).foregroundTopActivity
        if (!ActivityUtils.isActivityAlive(activity)) {
            return
        }
        if (activity != null) {
            TextInputLoadingDialog(activity).show()
        }
    }

    /**
     * 隐藏loading
     */
    fun hideLoadingState() {
        trace("hideLoadingState")
        // Hiding is decoupled from showing. Only a HideLoadingEvent is posted on the default
        // EventBus, and whatever subscribes to it does the dismissing.
        EventBus.getDefault().post(HideLoadingEvent())
    }

    /**
     * 处理语音相关数据
     * 包括 mediaId 和 text
     */
    fun handleVoiceInput(
        mediaId: String,           // 语音文件ID（必须）
        recognizedText: String? = null, // 语音识别后的文本（可选）
        feedId: String? = null,
        imageMediaId: String? = null,
        model: BaseFeedItemModel? = null,
        preIntent: String? = null,
        preAction: String? = null,
        preActionType: String? = null,
        selectedUid: String? = null,
        userInteractionContext: Map<String, Any?>? = null
    ) {
        trace("handleVoiceInput, mediaId=$mediaId, recognizedText=$recognizedText, feedId=$feedId, imageMediaId=$imageMediaId, preIntent=$preIntent, preAction=$preAction, preActionType=$preActionType, selectedUid=$selectedUid, userInteractionContext=$userInteractionContext")
        AnalyticsTracker2.trackAction("ding_one_search_input_voice")
        
        // The speech entry comes first, then the optional recognized text, then the optional
        // image. sendUserInputToWebView routes by the first non-empty text entry. With no
        // recognized text, the input goes straight to the full-screen page.
        val richTextElements = mutableListOf<RichTextElement>()
        richTextElements.add(RichTextElement(type = "speech", mediaId = mediaId))
        
        if (!recognizedText.isNullOrEmpty()) {
            richTextElements.add(RichTextElement(type = "text", text = recognizedText))
        }
        
        if (!imageMediaId.isNullOrEmpty()) {
            richTextElements.add(RichTextElement(type = "image", mediaId = imageMediaId))
        }

        sendUserInputToWebView(richTextElements, feedId, INPUT_TYPE_AUDIO, model, preIntent, preAction, preActionType, selectedUid, userInteractionContext)
    }

    fun handleInputText(
        inputText: String,
        feedId: String? = null,
        imageMediaId: String? = null,
        model: BaseFeedItemModel? = null,
        preIntent: String? = null,
        preAction: String? = null,
        preActionType: String? = null,
        selectedUid: String? = null,
        userInteractionContext: Map<String, Any?>? = null
    ) {
        trace("handleInputText, inputText=$inputText, feedId=$feedId, imageMediaId=$imageMediaId, preIntent=$preIntent, preAction=$preAction, preActionType=$preActionType, selectedUid=$selectedUid, userInteractionContext=$userInteractionContext")
        AnalyticsTracker2.trackAction("ding_one_search_input_text")
        
        // Analytics are tracked before this check. Whitespace-only input hides the loading state
        // and stops without sending anything.
        if (inputText.isBlank()) {
            trace("inputText is null")
            hideLoadingState()
            return
        }

        val richTextElements = mutableListOf<RichTextElement>()
        richTextElements.add(RichTextElement(type = "text", text = inputText))
        
        if (!imageMediaId.isNullOrEmpty()) {
            richTextElements.add(RichTextElement("image", mediaId = imageMediaId))
        }

        sendUserInputToWebView(richTextElements, feedId, INPUT_TYPE_TEXT, model, preIntent, preAction, preActionType, selectedUid, userInteractionContext)
    }

    /**
     * 向WebView发送用户输入数据
     */
    private fun sendUserInputToWebView(
        richTextElements: List<RichTextElement>,
        feedId: String? = null,
        inputType: String,
        model: BaseFeedItemModel? = null,
        preIntent: String? = null,
        preAction: String? = null,
        preActionType: String? = null,
        selectedUid: String? = null,
        userInteractionContext: Map<String, Any?>? = null
    ) {
        trace("sendUserInputToWebView, richTextElements=$richTextElements, feedId=$feedId, preIntent=$preIntent, preAction=$preAction, preActionType=$preActionType, selectedUid=$selectedUid, userInteractionContext=$userInteractionContext")

        // Each element becomes a map with type plus only its non-null fields. For example, a
        // speech element with mediaId m1 becomes {type: speech, mediaId: m1}.
        val richTextList = richTextElements.map { element ->
            mutableMapOf<String, Any>("type" to element.type).apply {
                element.text?.let { put("text", it) }
                element.mediaId?.let { put("mediaId", it) }
            }
        }

        // The timestamp is taken at send time. feedId is added only when non-null.
        val data = mutableMapOf<String, Any?>(
            "content" to mapOf("richText" to richTextList),
            "msgType" to "richText",
            "timestamp" to System.currentTimeMillis()
        ).apply {
            feedId?.let { put("feedId", it) }
        }

        // This is a mutable envelope because "extension" and later "intentType" are added to it
        // before it is handed to an open method.
        val dataMap = mutableMapOf(
            "namespace" to "ai.nglui",
            "eventName" to "userInput",
            "data" to data
        )

        // 将意图续写信息加进extension
        val extension = mutableMapOf<String, Any?>()

        // 判断是否开启了预判意图功能
        val isPreIntentEnabled = OdysseyGrayUtils.isPreIntentEnabled()

        // 如果开关打开且action存在，进行预判意图，在extension里面赋值
        if (isPreIntentEnabled && (!preIntent.isNullOrEmpty() || !preAction.isNullOrEmpty() || !preActionType.isNullOrEmpty())) {
            trace("addPreIntentExtension: preIntent=$preIntent, preAction=$preAction, preActionType=$preActionType")
            preIntent?.let { extension["intent"] = it }
            preAction?.let { extension["action"] = it }
            preActionType?.let { extension["actionType"] = it }
        }

        // selectedUid goes into the extension regardless of the pre-intent switch.
        if (!selectedUid.isNullOrEmpty()) {
            extension["selectedUid"] = selectedUid
            trace("addSelectedUidToExtension: selectedUid=$selectedUid")
        }

        // The caller's context map travels only in the extension. The RPC request below sends just
        // a targetUid.
        if (userInteractionContext != null && userInteractionContext.isNotEmpty()) {
            extension["userInteractionContext"] = userInteractionContext
            trace("addUserInteractionContextToExtension: userInteractionContext=$userInteractionContext")
        }

        // The extension key appears only when at least one entry was added.
        if (extension.isNotEmpty()) {
            dataMap["extension"] = extension
        }

        trace("sendUserInputToWebView: dataMap=$dataMap")

        // 筛选出内容不为空的文本元素
        val textElements = richTextElements.filter { it.type == "text" && !it.text.isNullOrEmpty() }
        if (textElements.isEmpty()) {
            trace("no textElements, openFullScreenPage")
            openFullScreenPage(dataMap, feedId, model, richTextElements)
        } else {
            // 取第一个文本元素的内容
            val inputText = textElements.first().text!!.trim()

            // 判断开关状态，决定是否使用预判意图
            val isPreIntentEnabled = OdysseyGrayUtils.isPreIntentEnabled()
            // 如果开关打开且preIntent存在且有效，则跳过接口调用
            if (isPreIntentEnabled && !preIntent.isNullOrEmpty()) {
                // A pre-intent that maps to UNKNOWN_INTENT does not stop the flow. It falls
                // through to the RPC below.
                val intentType = IntentType.fromValue(preIntent)
                if (intentType != IntentType.UNKNOWN_INTENT) {
                    trace("usePreIntent: preIntent=$preIntent, skip RPC call")

                    // dataMap already holds namespace, eventName and data at this point, so
                    // intentType is always written.
                    if (!dataMap.isNullOrEmpty()) {
                        dataMap["intentType"] = preIntent
                    }

                    // 直接使用 preIntent 调用对应的 open 方法
                    when (intentType) {
                        IntentType.AI_QA -> openFullScreenPage(dataMap, feedId, model, richTextElements)
                        IntentType.OPEN_LINK -> {
                            // For OPEN_LINK the pre-action string is treated as the JSON extra
                            // holding the url. A null pre-action becomes "", which openLink then
                            // tries to parse.
                            val extra = preAction ?: ""
                            openLink(dataMap, feedId, model, extra)
                        }
                        else -> openHalfScreenPage(dataMap, feedId)
                    }

                    // This mirrors the analytics of the RPC path but adds usePreIntent=1 so the
                    // two routes can be told apart. The method returns so no RPC is made.
                    val infoMap = mutableMapOf<String, String>()
                    infoMap["inputType"] = inputType
                    infoMap["success"] = "1"
                    infoMap["intentType"] = intentType.value
                    infoMap["usePreIntent"] = "1"
                    AnalyticsTracker2.trackEvent("ding_one_input_request", infoMap)
                    return
                } else {
                    trace("preIntent is invalid: $preIntent, fallback to RPC")
                }
            }

            trace("start requestRecognizeIntent, inputText: '$inputText'")

            val odysseyService = OdysseyRPCService()
            // The request carries the trimmed text and a corpId from the current employee's org.
            // corpId is "" when there is no current employee. targetUid is added only for a
            // non-empty selectedUid.
            val requestModel = IntentRecognizeRequestModel().apply {
                userInput = inputText
                val currentUserInfo = ContactInterface.getInstance().getCurrentOrgEmployee()
                corpId = currentUserInfo?.let { userInfo ->
                    OAInterface.getInstance().getCorpId(userInfo.orgId)
                } ?: ""
                if (!selectedUid.isNullOrEmpty()) {
                    this.userInteractionContext = mutableMapOf<String, Any?>("targetUid" to selectedUid)
                }
            }

            // The runnables and the listener share the completed flag and this main-looper
            // handler. The listener sets the flag and removes both runnables, so a runnable fires
            // a report only while the RPC is still pending.
            val handler = Handler(Looper.getMainLooper())
            var completed = false
            
            // Fires after 5 s. With network available it reports SLOW with the network type;
            // otherwise it only logs.
            val slowRunnable = Runnable {
                if (!completed) {
                    // 检查网络状态后再发送慢请求上报
                    val context = Doraemon.getContext()
                    if (ActivityUtils.isNetworkAvailable(context)) {
                        val networkType = ActivityUtils.getNetworkType(context)
                        MonitorReporter.getInstance().report(
                            "recognizeIntentRPC",
                            "SLOW",
                            networkType
                        )
                    } else {
                        Log2.log(TAG, "recognizeIntentRPC SLOW: 网络不可用")
                    }
                }
            }
            
            // Same check after 10 s, reported as TIMEOUT. The RPC itself is not cancelled.
            val timeoutRunnable = Runnable {
                if (!completed) {
                    // 检查网络状态后再发送超时上报
                    val context = Doraemon.getContext()
                    if (ActivityUtils.isNetworkAvailable(context)) {
                        val networkType = ActivityUtils.getNetworkType(context)
                        MonitorReporter.getInstance().report(
                            "recognizeIntentRPC",
                            "TIMEOUT",
                            networkType
                        )
                    } else {
                        Log2.log(TAG, "recognizeIntentRPC TIMEOUT: 网络不可用")
                    }
                }
            }

            // Example: a response at 7 s means SLOW was reported at 5 s and the TIMEOUT runnable
            // is removed before it runs. A response at 3 s removes both.
            handler.postDelayed(slowRunnable, 5000)
            handler.postDelayed(timeoutRunnable, 10000)

            odysseyService.recognizeIntent(
                requestModel,
                object : ApiEventListener<IntentRecognizeResponseModel> {
                    override fun onDataReceived(responseModel: IntentRecognizeResponseModel) {
                        try {
                            // The flag is set and both runnables removed before anything else, so
                            // a slow or timeout report cannot follow a received response.
                            completed = true
                            handler.removeCallbacks(slowRunnable)
                            handler.removeCallbacks(timeoutRunnable)
                            MonitorReporter.getInstance().report(
                                "recognizeIntentRPC",
                                "onDataReceived",
                                "intent=${responseModel.intent ?: ""}"
                            )
                            Log2.log(TAG, "recognizeIntentAsync success: ${responseModel.intent}")

                            // The raw intent, possibly null, is stored for the opened page. The
                            // condition always holds here, since dataMap is never empty.
                            if (!dataMap.isNullOrEmpty()) {
                                dataMap["intentType"] = responseModel.intent
                            }

                            // A null intent is mapped from "". Anything other than AI_QA and
                            // OPEN_LINK, including that case, opens the half-screen page.
                            val intentType = IntentType.fromValue(responseModel.intent ?: "")
                            when (intentType) {
                                IntentType.AI_QA -> openFullScreenPage(dataMap, feedId, model, richTextElements)
                                IntentType.OPEN_LINK -> {
                                    // For OPEN_LINK the server's extra is the JSON string parsed
                                    // by openLink for its url.
                                    val extra = responseModel.extra
                                    openLink(dataMap, feedId, model, extra)
                                }
                                else -> {
                                    openHalfScreenPage(dataMap, feedId)
                                }
                            }

                            val infoMap = mutableMapOf<String, String>()
                            infoMap["inputType"] = inputType
                            infoMap["success"] = "1"
                            infoMap["intentType"] = intentType.value
                            AnalyticsTracker2.trackEvent("ding_one_input_request", infoMap)
                        } catch (e: Exception) {
                            trace("recognizeIntentAsync error: ${CommonUtils.getStackMsg(e)}")
                            ActivityUtils.showToast(StringResIds.dt_odyssey_intent_recognize_failed_tips)
                            hideLoadingState()
                            MonitorReporter.getInstance().report(
                                "recognize",
                                "onDataReceivedError",
                                e.message
                            )
                        }
                    }

                    // An RPC failure shows no toast. It only records the failure, clears the
                    // timers and hides the loading state.
                    override fun onException(code: String, message: String) {
                        completed = true
                        handler.removeCallbacks(slowRunnable)
                        handler.removeCallbacks(timeoutRunnable)
                        MonitorReporter.getInstance().report(
                            "recognizeIntentRPC",
                            "onException",
                            "code=$code, message=$message"
                        )
                        trace("recognizeIntentAsync error: code=$code, message=$message")
                        hideLoadingState()
                    }

                    // Progress updates from the RPC are ignored.
                    override fun onProgress(t: Any, index: Int) {}
                })
        }
    }

    /**
     * Builds the old full-screen ai_ask/sendAsk payload. The prompt is the last non-empty trimmed
     * text entry of the event map, the same rule openFullScreenPage uses, and the context comes
     * from the feed and model.
     */
    private fun convertToAskDataFormat(
        originalDataMap: Map<String, Any?>,
        instanceId: String?,
        feedId: String?,
        model: BaseFeedItemModel? = null
    ): Map<String, Any?> {
        // 从原始 dataMap 中提取文本内容
        val data = originalDataMap["data"] as? Map<*, *>
        val content = data?.get("content") as? Map<*, *>
        val richText = content?.get("richText") as? List<Map<*, *>>

        var inputText = ""
        if (richText != null) {
            for (map in richText) {
                if (map["type"] == "text") {
                    val text = map["text"] as? String
                    if (!text.isNullOrEmpty()) {
                        inputText = text.trim()
                    }
                }
            }
        }

        // 提取 context 相关数据
        val cids = model?.interactionContext?.feature?.cids ?: emptyList<String>()
        // The interaction context is sent as a JSON string. A null model or a serialization
        // failure yields "".
        val interactionContextStr = try {
            model?.interactionContext?.let { JSON.toJSONString(it) } ?: ""
        } catch (e: Exception) {
            ""
        }

        // alidocs and images are always empty lists here. feedId may be null inside the context.
        val contextMap = mapOf(
            "feedId" to feedId,
            "text" to inputText,
            "alidocs" to emptyList<String>(),
            "images" to emptyList<String>(),
            "ims" to cids,
            "interactionContextStr" to interactionContextStr
        )

        // 构造 promptRequest
        val promptRequest = mapOf(
            "prompt" to inputText,
            "context" to contextMap,
            "options" to mapOf(
                "disableRag" to false,
                "disableThinking" to false,
                "enableSearch" to true
            )
        )

        // 构造最终的 data
        val finalData = mutableMapOf<String, Any?>(
            "promptRequest" to promptRequest,
            "instanceId" to instanceId
        ).apply {
            // sessionId is added only for a non-empty feedId. instanceId is always present,
            // possibly null.
            if (!feedId.isNullOrEmpty()) {
                put("sessionId", feedId)
            }
        }

        // 构造最终返回格式
        return mapOf(
            "namespace" to "ai_ask",
            "eventName" to "sendAsk",
            "data" to finalData
        )
    }

    /**
     * Builds the recognition callback and captures the caller's feed, model and context for
     * handing the result on. The recognized text arrives in the errorMessage parameter.
     */
    private fun getVoiceCallback(
        feedId: String?,
        model: BaseFeedItemModel? = null,
        selectedUid: String? = null,
        preIntent: String? = null,
        userInteractionContext: Map<String, Any?>? = null
    ): IOdysseyCallback {
        return object : IOdysseyCallback {
            override fun onCallback(
                success: Boolean,
                data: Map<String, Any?>?,
                errorMessage: String?
            ) {
                // needHide stays true unless a handler took over the loading state. It is cleared
                // only after the handler returns without throwing, so an exception still leads to
                // one hide below.
                var needHide = true
                // A failed recognition shows a toast, hides the loading state and returns early.
                if (!success) {
                    trace("voice recognize failed, message=$errorMessage")
                    ActivityUtils.showToast(StringResIds.dt_odyssey_voice_not_recognize_tips)
                    hideLoadingState()
                    return
                }
                trace("voice recognize success, data=$data, message=$errorMessage, selectedUid=$selectedUid, preIntent=$preIntent, userInteractionContext=$userInteractionContext")

                // 将 selectedUid 添加到 data 中传递
                val updatedData = data?.toMutableMap() ?: mutableMapOf()
                if (!selectedUid.isNullOrEmpty()) {
                    updatedData["selectedUid"] = selectedUid
                    trace("voice recognize: added selectedUid=$selectedUid to data")
                }

                //优先检测mediaId
                val mediaId = updatedData["mediaId"] as? String
                if (!mediaId.isNullOrEmpty()) {
                    //此处被识别为语音，则将mediaId和识别的结果发给WebView
                    trace("detect mediaId: $mediaId, text: $errorMessage")
                    try {
                        handleVoiceInput(
                            mediaId = mediaId,
                            recognizedText = errorMessage,
                            feedId = feedId,
                            model = model,
                            preIntent = preIntent,
                            selectedUid = selectedUid,
                            userInteractionContext = userInteractionContext
                        )
                        needHide = false
                    } catch (e: Exception) {
                        // trace takes several strings, so the label and stack message are logged
                        // as separate parts.
                        trace("handleVoiceInput exception:", CommonUtils.getStackMsg(e))
                    }
                } else if (errorMessage.isNullOrBlank()) {
                    //语音识别没错，但识别成空
                    trace("voice recognize result null")
                    // Recognition succeeded but produced nothing usable. Only a toast is shown
                    // here, and the hide happens below since needHide is still true.
                    ActivityUtils.showToast(StringResIds.dt_odyssey_voice_not_recognize_tips)
                } else {
                    //此处被识别为文字，则将识别的结果发给WebView
                    trace("voice recognize message: " + errorMessage)
                    try {
                        handleInputText(
                            inputText = errorMessage,
                            feedId = feedId,
                            model = model,
                            preIntent = preIntent,
                            selectedUid = selectedUid,
                            userInteractionContext = userInteractionContext
                        )
                        needHide = false
                    } catch (e: Exception) {
                        trace("handleInputText exception:", CommonUtils.getStackMsg(e))
                    }
                }

                // Runs for the empty-result case and for a handler that threw, so the loading
                // state is hidden exactly once on these paths.
                if (needHide) {
                    hideLoadingState()
                }
            }
        }
    }

    /**
     * Forwards every part to Log2 under TAG using the spread operator.
     */
    private fun trace(vararg msgList: String) {
        Log2.log(TAG, *msgList)
    }
}
