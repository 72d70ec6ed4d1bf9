/*
 * Answers a web page API call with the important conversations from the work feed repository as
 * JSON. The suspending handle and the callback-based handleWithCallback both run handleInternal.
 * It converts each conversation and, if the gray switch is on, fills in its last message nick and
 * content from a fetched abstract. It then serializes the wrapped list.
 */
package com.alibaba.odyssey.webview.api.handlerimpl

import com.alibaba.odyssey.repository.impl.WorkFeedRepository
import com.alibaba.odyssey.utils.OdysseyGrayUtils
import com.alibaba.odyssey.webview.api.ApiHandler
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.Message
import kotlinx.coroutines.launch
import org.json.JSONObject
import unnamed.ApiResult
import unnamed.ConversationMetaParams
import unnamed.JsonUtils
import unnamed.Log2

class OdysseyImportantMessageHandler : ApiHandler() {

    companion object{
        private fun log(msg: String) {
            Log2.log("OdysseyImportantMessageHandler", msg)
        }
    }
    //是否开启获取最新消息摘要的功能
    private val grayEnabled = OdysseyGrayUtils.isMessageAbstractEnabled()

    override suspend fun handle(payload: JSONObject, callbackId: String?): ApiResult {
        return ApiResult.Success(handleInternal(payload,callbackId))
    }

    private suspend fun handleInternal(payload: JSONObject?, callbackId: String?) :JSONObject {
        val importantConvs = WorkFeedRepository.getConversationManager().getImportantConversationHolder().conversationList
        val convsCount = importantConvs.size
        log("handle, payload=${payload}, callbackId=${callbackId} convList=${'$'}${convsCount}")
        val listData = importantConvs.map { conv ->
            val convData = ConvListRespModel.fromConversation(conv, null, true)
            // grayEnabled is read once when the handler is built, so a later switch change only
            // takes effect in a new handler.
            if (grayEnabled) {
                val lastMsg = conv.latestMessage()
                // Abstracts are fetched one conversation after another, and each is awaited before
                // the next one starts.
                updateLastMessageInfo(conv,lastMsg, convData)
            }
            convData
        }.toMutableList()
        val body = ConvListRespModel.ImportantConvContent(ConvListRespModel.ImportantConvList(listData))
        return JSONObject(JsonUtils.toJsonString(body))
    }

    //更新一条会话的消息摘要
    private suspend fun updateLastMessageInfo(
        conv: Conversation,
        lastMsg: Message?,
        convData: ConvListRespModel.ConversationData
    ) {
        // Without meta data there is nowhere to store the abstract, so the fetch is skipped.
        val metaData = convData.conversationMetaData ?: return
        val request = ConversationMetaParams(conv, lastMsg)
        try {
            val response = ConvListRespModel.fetchMessageAbstract(request)
            log("updateMessageAbstractSync response=${response}")
            // A null response keeps the nick and content set by fromConversation.
            if (response != null) {
                metaData.lastMsgNick = response.nick()
                metaData.lastMsgContent = response.content()
            }
        } catch (e: Exception) {
            // Errors are only logged, so one failed fetch leaves that entry unchanged and the rest
            // of the list is still returned.
            log("Failed to get message abstract error=${e}")
        }

    }

    override fun handleWithCallback(payload: JSONObject, callbackId: String?, callback: Callback<JSONObject?>?) {
        handlerScope().launch {
            val result = handleInternal(payload,callbackId)
            // With a null callback the result is dropped.
            callback?.onSuccess(result)
        }
    }
}
