/*
 * Odyssey service for calling a JS API action. The default singleCallJSAPI body is empty, so the
 * callback never fires unless it is overridden.
 */
package com.alibaba.android.dingtalk.odyssey.base.services

import com.alibaba.android.dingtalk.odyssey.base.IOdysseyCallback
import com.alibaba.android.dingtalk.odyssey.base.IOdysseyService
import org.json.JSONObject

interface ICallJSApiService : IOdysseyService {
    fun singleCallJSAPI(
        apiName: String?,
        actionName: String,
        params: JSONObject,
        callback: IOdysseyCallback
    ) {
    }
}
