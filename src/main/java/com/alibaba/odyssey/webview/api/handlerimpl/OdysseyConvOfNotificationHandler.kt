/*
 * Answers the convOfNotification JS call with the notification conversations from the IM
 * conversation store. They are packed into one feed tab model, which is serialized to JSON. The
 * payload and callbackId are never read.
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
 * convOfNotification
 */
class OdysseyConvOfNotificationHandler : ApiHandler() {
    @Throws(JSONException::class)
    override suspend fun handle(payload: JSONObject, callbackId: String?): ApiResult {
        if (InstrumentAPI.support(`$surgeonFlag`, "-231692010")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "-231692010",
                arrayOf(this, payload, callbackId)
            ) as ApiResult
        }
        val list: List<Conversation> =
            WorkFeedRepository.getImRepository().getConversationStore().getNotificationConversations()
        // The tab is always enabled and not selected, with type "unread_messages_notification",
        // category "workNotices", a localized title and the current display mode. Unlike the
        // silent-mode tab, it gets no uuid.
        val imFeedTabModel: ConvListRespModel.Builder =
            ConvListRespModel.newBuilder().setType("unread_messages_notification")
                .setUrl("https://clips.example/native-clips/silent_mode.html?dd_mini_app_id=APP_ID_PLACEHOLDER&corpId=\$CORPID\$")
                .setCategory("workNotices").setTitle(ResourceUtils.getString(ImStrings.dt_im_category_notification_title))
                .setEnabled(true).setSelected(false).setDisplayMode(ActivityUtils.getDisplayMode())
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
