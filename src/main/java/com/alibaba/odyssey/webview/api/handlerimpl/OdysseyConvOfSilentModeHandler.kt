/*
 * Answers the silent-mode JS call with the silent conversations from the IM conversation store.
 * They are packed into one feed tab model, which is serialized to JSON. The payload and callbackId
 * are never read.
 */
package com.alibaba.odyssey.webview.api.handlerimpl

import com.alibaba.odyssey.repository.impl.WorkFeedRepository
import com.alibaba.odyssey.utils.OdysseyGrayUtils
import com.alibaba.odyssey.webview.api.ApiHandler
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.alibaba.wukong.im.Conversation
import org.json.JSONException
import org.json.JSONObject
import unnamed.ActivityUtils
import unnamed.ApiResult
import unnamed.ImStrings
import unnamed.JsonUtils
import unnamed.ResourceUtils

/**
 * 勿扰模式
 */
class OdysseyConvOfSilentModeHandler : ApiHandler() {
    @Throws(JSONException::class)
    override suspend fun handle(payload: JSONObject, callbackId: String?): ApiResult {
        if (InstrumentAPI.support(`$surgeonFlag`, "-2128000061")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "-2128000061",
                arrayOf(this, payload, callbackId)
            ) as ApiResult
        }
        val list: List<Conversation> =
            WorkFeedRepository.getImRepository().getConversationStore().getSilentConversations()
        // The tab is always enabled and not selected, with type "unread_messages_silent_mode",
        // category "silentMode", the do-not-disturb title and the current display mode. It differs
        // from the notification tab by also carrying the fixed uuid "im_feed_uuid_mute".
        val imFeedTabModel: ConvListRespModel.Builder =
            ConvListRespModel.newBuilder().setType("unread_messages_silent_mode")
                .setUrl("https://clips.example/native-clips/silent_mode.html?dd_mini_app_id=APP_ID_PLACEHOLDER&corpId=\$CORPID\$")
                .setCategory("silentMode").setTitle(ResourceUtils.getString(ImStrings.dt_im_one_not_disturb))
                .setEnabled(true).setSelected(false).setDisplayMode(ActivityUtils.getDisplayMode())
                .setUuid("im_feed_uuid_mute")
        val model = imFeedTabModel.setConversations(list).build()
        // The built model is completed from the same list only when this gray switch is on.
        // Otherwise the model goes out exactly as built.
        if (OdysseyGrayUtils.isConvCompletionEnabled()) {
            ConvListRespModel.completeConversations(list, model)
        }
        // The model is written to a JSON string and parsed back into a JSONObject. A parse failure
        // escapes handle as JSONException.
        return ApiResult.Success(JSONObject(JsonUtils.toJsonString(model)))
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
