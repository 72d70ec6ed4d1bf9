/*
 * Bridges the "flash_minutes" mini-app channel and a native IFlashDetailChannel callback in both
 * directions. Incoming events are received through handleEvent, moved onto BackgroundExecutor,
 * checked for the right namespace, and routed by name to one handler each. Each handler validates
 * its JSON fields and calls the callback. Outgoing messages go the other way through the companion
 * object's functions, which build a JSON payload and publish it on the same topic. Call init
 * before expecting events, and unsubscribeAll when the handler is no longer needed.
 */
package unnamed

import android.text.TextUtils
import com.alibaba.android.flash.detail.channel.IFlashDetailChannel
import com.alibaba.android.flash.idl.model.MinutesFeedbackTagModel
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alibaba.lightapp.runtime.miniapp.channel.IUniSubscriber
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel

class FlashDetailChannelHandler(private val callback: IFlashDetailChannel) : IUniSubscriber {

    /**
     * The channel found for TOPIC during init, or null when the registry returned none, in which
     * case subscribing and unsubscribing do nothing.
     */
    private var channel: IUniqueChannel? = null
    /**
     * Guards init so that a second call does not subscribe this handler to the same events again.
     */
    private var subscribed = false

    // ==================== Lifecycle ====================

    fun init() {
        FlashLogger.log(TAG, "init FlashDetail Channel")
        if (subscribed) {
            FlashLogger.log(TAG, "already initialized")
            return
        }
        subscribed = true
        channel = ChannelRegistry.get(TOPIC)
        subscribeChannels()
    }

    /**
     * Removes this handler from each event in EVENT_NAMES on the stored channel.
     */
    fun unsubscribeAll() {
        FlashLogger.log(TAG, "destroy FlashDetail Channel")
        channel?.let {
            for (event in EVENT_NAMES) {
                FlashLogger.log(TAG, "event $event is unsubscribed")
                it.unsubscribe(event, this)
            }
        }
    }

    /**
     * Registers this handler for every name in EVENT_NAMES, passing false as the subscribe flag.
     */
    fun subscribeChannels() {
        channel?.let {
            FlashLogger.log(TAG, "subscribeChannels, events: " + EVENT_NAMES.joinToString(","))
            for (event in EVENT_NAMES) {
                it.subscribe(event, false, this)
            }
        }
    }

    // ==================== Event Handling ====================

    override fun handleEvent(
        namespace: String?, name: String?, flag: Boolean,
        extra: String?, data: JSONObject?
    ) {
        // The dispatch runs inside BackgroundExecutor.execute rather than directly within
        // handleEvent, so callback methods run wherever that executor runs its tasks.
        BackgroundExecutor.execute {
            dispatchEvent(namespace, name, data)
        }
    }

    private fun dispatchEvent(namespace: String?, name: String?, data: JSONObject?) {
        FlashLogger.log(TAG, "handleEvent namespace=$namespace event=$name data=$data")
        // Events from any namespace other than "flash_minutes" are logged and ignored.
        if (namespace != TOPIC) {
            FlashLogger.log(TAG, "handleEvent namespace invalid")
            return
        }
        // The branches match the names in EVENT_NAMES one for one, so a new event needs an entry
        // in both places; any other name is ignored.
        when (name) {
            "webPageReady" -> handleWebPageReady(data)
            "webPageSizeChange" -> handleWebPageSizeChange(data)
            "generateSummaryStatusChange" -> handleGenerateSummaryStatusChange(data)
            "queryFeedbackParams" -> handleQueryFeedbackParams(data)
            "submitFeedback" -> handleSubmitFeedback(data)
            "webPageLoading" -> handleWebPageLoading(data)
            "currentTimeChange" -> handleCurrentTimeChange(data)
            "editSaveStateChange" -> handleEditSaveChange(data)
            "summaryProcessingStateChange" -> handleSummaryProcessingStateChange(data)
        }
    }

    private fun handleWebPageReady(data: JSONObject?) {
        FlashLogger.log(TAG, "handleWebPageReady data=$data")
        data ?: return
        val tab = data.getString("tab")
        if (!TextUtils.isEmpty(tab)) {
            callback.onWebPageReady(tab)
        }
    }

    private fun handleWebPageSizeChange(data: JSONObject?) {
        FlashLogger.log(TAG, "handleWebPageSizeChange data=$data")
        data ?: return
        val tab = data.getString("tab")
        val height = data.getIntValue("height")
        // The tab must be non-empty and the height must be positive. A missing height reads as 0
        // from getIntValue, so for example {"tab":"a"} is dropped, while {"tab":"a","height":300}
        // is forwarded.
        if (!TextUtils.isEmpty(tab) && height > 0) {
            callback.onWebHeightChange(tab, height)
        }
    }

    private fun handleGenerateSummaryStatusChange(data: JSONObject?) {
        FlashLogger.log(TAG, "handleGenerateSummaryStatusChange data=$data")
        data ?: return
        // A missing or null "generating" field is treated as false, so the callback still fires.
        val generating = data.getBoolean("generating") ?: false
        callback.onGenerateSummaryStatusChange(generating)
    }

    private fun handleQueryFeedbackParams(data: JSONObject?) {
        FlashLogger.log(TAG, "handleQueryFeedbackParams data=$data")
        data ?: return
        val aiTaskType = data.getInteger("aiTaskType")
        // The callback is skipped when "aiTaskType" is absent.
        aiTaskType?.let { callback.onQueryFeedbackParams(it) }
    }

    private fun handleSubmitFeedback(data: JSONObject?) {
        FlashLogger.log(TAG, "handleSubmitFeedback data=$data")
        data ?: return
        val aiTaskType = data.getInteger("aiTaskType")
        val feedbackType = data.getInteger("feedbackType")
        // Both integers must be present, otherwise nothing is forwarded.
        if (aiTaskType != null && feedbackType != null) {
            callback.onSubmitFeedback(aiTaskType, feedbackType)
        }
    }

    private fun handleWebPageLoading(data: JSONObject?) {
        FlashLogger.log(TAG, "handleWebPageLoading data=$data")
        data ?: return
        val tab = data.getString("tab")
        // A missing "loading" flag is passed on as false, as long as the tab is non-empty.
        val loading = data.getBoolean("loading") ?: false
        if (!TextUtils.isEmpty(tab)) {
            callback.onWebPageLoading(tab, loading)
        }
    }

    private fun handleCurrentTimeChange(data: JSONObject?) {
        FlashLogger.log(TAG, "handleCurrentTimeChange data=$data")
        data ?: return
        // A missing time defaults to -1, which the check below rejects. A time of 0 is still
        // forwarded.
        val currentTime = data.getLong("currentTime") ?: -1L
        val isPlay = data.getBoolean("isPlay") ?: false
        val isJumpTranscribeText = data.getBoolean("isJumpTranscribeText") ?: false
        if (currentTime >= 0) {
            callback.onCurrentTimeChange(currentTime, isPlay, isJumpTranscribeText)
        }
    }

    private fun handleEditSaveChange(data: JSONObject?) {
        FlashLogger.log(TAG, "handleEditSaveChange data=$data")
        data ?: return
        val saveState = data.getString("saveState")
        if (!TextUtils.isEmpty(saveState)) {
            callback.onEditSaveStateChange(saveState)
        }
    }

    private fun handleSummaryProcessingStateChange(data: JSONObject?) {
        FlashLogger.log(TAG, "handleSummaryProcessingStateChange data=$data")
        data ?: return
        val state = data.getString("state")
        if (!TextUtils.isEmpty(state)) {
            callback.onSummaryProcessingStateChange(state)
        }
    }

    // ==================== Notification ====================

    companion object FlashDetailNotifier {

        private const val TAG = "FlashDetailChannel"
        private const val TOPIC = "flash_minutes"

        /**
         * The event names this handler subscribes to and unsubscribes from.
         */
        private val EVENT_NAMES = arrayOf(
            "currentTimeChange",
            "webPageReady",
            "webPageSizeChange",
            "generateSummaryStatusChange",
            "webPageLoading",
            "queryFeedbackParams",
            "submitFeedback",
            "editSaveStateChange",
            "summaryProcessingStateChange"
        )

        /**
         * Publishes "editStateChange" with the boolean under "editState".
         */
        fun notifyEditStateChange(editing: Boolean) {
            FlashLogger.log(TAG, "notifyEditStateChange editing=$editing")
            publish("editStateChange", JSONObject().apply {
                put("editState", editing)
            })
        }

        /**
         * Each null argument is left out of the payload rather than written as null. The namespace
         * is sent under the key "nameSpace".
         */
        fun notifyClientEvent(taskUuid: String?, namespace: String?, eventName: String?, data: String?) {
            FlashLogger.log(TAG, "notifyClientEvent uuid=$taskUuid namespace=$namespace eventName=$eventName data=$data")
            publish("notifyClientEvent", JSONObject().apply {
                taskUuid?.also { put("taskUuid", it) }
                namespace?.also { put("nameSpace", it) }
                eventName?.also { put("eventName", it) }
                data?.also { put("data", it) }
            })
        }

        fun notifyTranslateChange(targetLang: String, isBilingual: Boolean) {
            FlashLogger.log(TAG, "notifyTranslateChange targetLang=$targetLang isBilingual=$isBilingual")
            publish("translateChange", JSONObject().apply {
                put("targetLang", targetLang)
                put("isBilingual", isBilingual)
            })
        }

        /**
         * The taskUuid is put even when it is null. The "tags" array is added only when the list
         * is non-null and non-empty, with each tag reduced to its key and tagText.
         */
        fun setFeedbackParams(taskUuid: String?, aiTaskType: Int, tags: List<MinutesFeedbackTagModel>?) {
            FlashLogger.log(TAG, "setFeedbackParams uuid=$taskUuid aiTaskType=$aiTaskType")
            publish("setFeedbackParams", JSONObject().apply {
                put("taskUuid", taskUuid)
                put("aiTaskType", aiTaskType)
                tags?.takeIf { it.isNotEmpty() }?.also { ts ->
                    put("tags", JSONArray().apply {
                        for (tag in ts) {
                            add(JSONObject().apply {
                                put("key", tag.key)
                                put("tagText", tag.tagText)
                            })
                        }
                    })
                }
            })
        }

        /**
         * Both values are sent unchanged as integers under "enable" and "hasRecord".
         */
        fun notifyVoicePrintStatus(enable: Int, hasRecord: Int) {
            FlashLogger.log(TAG, "notifyVoicePrintStatus enable=$enable hasRecord=$hasRecord")
            publish("notifyVoicePrintStatus", JSONObject().apply {
                put("enable", enable)
                put("hasRecord", hasRecord)
            })
        }

        /**
         * The channel is looked up from the registry on every call, so notifications work without
         * a handler instance. Nothing is sent when the registry returns null.
         */
        private fun publish(event: String, data: JSONObject?) {
            val ch = ChannelRegistry.get(TOPIC)
            ch?.publish(event, true, data)
        }
    }
}
