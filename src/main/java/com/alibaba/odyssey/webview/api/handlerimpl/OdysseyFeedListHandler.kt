/*
 * Returns the feed items of the requested categories as JSON. It serves suspending callers through
 * handle and callback callers through handleWithCallback, and both share handleInternal.
 * handleInternal reads the category ids from the payload and queries WorkFeedRepository. It then
 * copies each item's fixed fields, plus its serialized optional parts, into a "feeds" array.
 * handleWithCallback runs the same work on the base class's main-thread scope and passes the
 * result to onSuccess.
 */
package com.alibaba.odyssey.webview.api.handlerimpl

import com.alibaba.odyssey.bean.WebFeedItemModel
import com.alibaba.odyssey.repository.impl.WorkFeedRepository
import com.alibaba.odyssey.webview.api.ApiHandler
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.alibaba.wukong.Callback
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import unnamed.ApiResult
import unnamed.GsonSerializer
import unnamed.JsonUtils
import unnamed.Log2

/**
 * 信息流列表
 */
class OdysseyFeedListHandler : ApiHandler() {

    override suspend fun handle(payload: JSONObject, callbackId: String?): ApiResult {
        if (InstrumentAPI.support(`$surgeonFlag`, "-1649532996")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "-1649532996",
                arrayOf(this, payload, callbackId)
            ) as ApiResult
        }
        val json = handleInternal(payload, callbackId)

        return ApiResult.Success(json);
    }

    private suspend fun handleInternal(payload: JSONObject, callbackId: String?): JSONObject {
        if (InstrumentAPI.support(`$surgeonFlag`, "-329655361")) {
            return `$surgeonFlag`!!.`surgeon$dispatch`(
                "-329655361",
                arrayOf(this, payload, callbackId)
            ) as JSONObject
        }

        log("handle, payload=$payload, callbackId=$callbackId")
        // "categoryIds" holds a string containing a JSON array of ids. For example, the string
        // ["a","b"] becomes a list of two ids.
        val categoryIds = JsonUtils.parseArray(
            payload.optString("categoryIds"),
            String::class.java
        )

        val data = WorkFeedRepository.queryFeeds(categoryIds, true)
        val result = JSONObject()
        // Null or empty data leaves result with no "feeds" key. A query that matches nothing
        // therefore returns an empty object {}.
        if (!data.isNullOrEmpty()) {
            val feedsJson = JSONArray()
            for (feed in data) {
                val feedJson = JSONObject()
                feedJson.put("categoryId", feed.categoryId)
                feedJson.put("createId", feed.createId)
                feedJson.put("createTimestamp", feed.createTimestamp)
                feedJson.put("expireTimestamp", feed.expireTimestamp)
                feedJson.put("itemId", feed.itemId)

                // Serialization failures are swallowed so that the item is still emitted with its
                // fixed fields. Both puts share one try, so a failure on interactionContext also
                // skips qaContent. Note that qaContent is written under the key "qaContext".
                try {
                    feed.interactionContext?.let { feedJson.put("interactionContext", GsonSerializer.serialize(it)) }
                    feed.qaContent?.let { feedJson.put("qaContext", GsonSerializer.serialize(it)) }
                } catch (_: Exception) {}

                // Only WebFeedItemModel items carry a payload. Its own try block keeps a failure
                // here from dropping the fields already put.
                if (feed is WebFeedItemModel) {
                    try {
                        feed.payload?.let { feedJson.put("payload", GsonSerializer.serialize(it)) }
                    } catch (_: Exception) {}
                }

                feedsJson.put(feedJson)
            }

            result.put("feeds", feedsJson)
        }

        return result
    }

    override fun handleWithCallback(
        payload: JSONObject,
        callbackId: String?,
        callback: Callback<JSONObject?>?
    ) {
        if (InstrumentAPI.support(`$surgeonFlag`, "1662091258")) {
            `$surgeonFlag`!!.`surgeon$dispatch`(
                "1662091258",
                arrayOf(this, payload, callbackId, callback)
            )
            return
        }

        // handleWithCallback returns at once, and the callback fires later from the coroutine on
        // the main dispatcher. With a null callback the result is simply discarded.
        getScope().launch {
            val reuslt = handleInternal(payload, callbackId);
            callback?.onSuccess(reuslt)
        }
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

        /**
         * Logs go through Log2 under the class-name tag, after the same dispatcher guard as the
         * other methods.
         */
        private fun log(msg: String) {
            if (InstrumentAPI.support(`$surgeonFlag`, "542108075")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("542108075", arrayOf(this, msg))
                return
            }
            Log2.log("OdysseyFeedListHandler", msg)
        }
    }
}
