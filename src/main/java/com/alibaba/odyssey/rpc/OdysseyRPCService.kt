/*
 * Routes feed detail, feed list and intent recognition requests to RPC clients found through
 * ServiceLocator2, and turns each RPC callback into calls on the caller's ApiEventListener. A
 * client is looked up at the moment of each call, so nothing is held between calls.
 */
package com.alibaba.odyssey.rpc

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.odyssey.rpc.client.IntentRecognizeI
import com.alibaba.odyssey.rpc.client.RecommendFeedI
import com.alibaba.odyssey.rpc.models.IntentRecognizeRequestModel
import com.alibaba.odyssey.rpc.models.IntentRecognizeResponseModel
import com.alibaba.odyssey.rpc.models.RecFeedDetail
import com.alibaba.odyssey.rpc.models.RecFetchFeedDetailRequest
import com.alibaba.odyssey.rpc.models.RecFetchFeedListRequest
import com.alibaba.odyssey.rpc.models.RecFetchFeedListResponse
import com.laiwang.idl.client.RequestHandler
import unnamed.ServiceLocator2

/** The feed's calls to the recommendation service, answered on the given listener. */
class OdysseyRPCService {
    /**
     * The two feed queries share this lookup of RecommendFeedI; it runs again on every call.
     */
    private fun client(): RecommendFeedI = ServiceLocator2.get(RecommendFeedI::class.java)

    fun queryFeedDetail(request: RecFetchFeedDetailRequest, listener: ApiEventListener<RecFeedDetail>) {
        client().queryRecFeedDetail(request, handlerOf(listener))
    }

    fun queryFeedList(request: RecFetchFeedListRequest, listener: ApiEventListener<RecFetchFeedListResponse>) {
        client().queryRecFeedList(request, handlerOf(listener))
    }

    fun recognizeIntent(request: IntentRecognizeRequestModel, listener: ApiEventListener<IntentRecognizeResponseModel>) {
        ServiceLocator2.get(IntentRecognizeI::class.java).recognizeIntent(request, handlerOf(listener))
    }

    /**
     * Each call gets its own handler. A success passes the result unchanged to onDataReceived, and
     * a failure passes only the code and reason to onException, so the throwable is dropped.
     */
    private fun <T> handlerOf(listener: ApiEventListener<T>) = object : RequestHandler<T>() {
        override fun onSuccess(result: T) = listener.onDataReceived(result)
        override fun onException(code: String, reason: String, throwable: Throwable?) = listener.onException(code, reason)
    }
}
