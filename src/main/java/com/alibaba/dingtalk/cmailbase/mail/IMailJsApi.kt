/*
 * Declares a JSON-in, callback-out API for mail operations: each operation takes its parameters as
 * a JSONObject and reports its result through a Callback of JSONObject. onCreate and onDestroy
 * bracket an implementation's lifetime. The nested bridge object offers static entry points that
 * take the api instance explicitly, so Java callers can reach them.
 */
package com.alibaba.dingtalk.cmailbase.mail

import com.alibaba.wukong.Callback
import org.json.JSONException
import org.json.JSONObject

interface IMailJsApi {
    fun onCreate()

    fun onDestroy()

    fun fetchDingtalkUid(json: JSONObject, callback: Callback<JSONObject>)

    fun fetchMailImage(json: JSONObject, callback: Callback<JSONObject>)

    /**
     * getContactDetail is the only operation declared to throw JSONException, so Java callers must
     * catch or declare it.
     */
    @Throws(JSONException::class)
    fun getContactDetail(json: JSONObject, callback: Callback<JSONObject>)

    fun getMailFolderList(json: JSONObject, callback: Callback<JSONObject>)

    fun searchMailByFilter(json: JSONObject, callback: Callback<JSONObject>)

    fun showActionSheet(json: JSONObject, callback: Callback<JSONObject>)

    fun addBlackList(json: JSONObject, callback: Callback<JSONObject>)

    fun removeBlackList(json: JSONObject, callback: Callback<JSONObject>)

    fun addContact(json: JSONObject, callback: Callback<JSONObject>)

    fun removeContact(json: JSONObject, callback: Callback<JSONObject>)

    object IMailJsApiBridge {
        @JvmStatic fun callOnCreate(api: IMailJsApi) {
            api.onCreate()
        }

        @JvmStatic fun callOnDestroy(api: IMailJsApi) {
            api.onDestroy()
        }

        // The request names the operation ("action") and carries its parameters ("params").
        // Requests without a handler fail with an empty error
        @JvmStatic fun dispatchRequest(api: IMailJsApi, request: JSONObject, callback: Callback<JSONObject>) {
            val json = request.optJSONObject("params") ?: JSONObject()
            when (request.optString("action")) {
                "fetchDingtalkUid" -> api.fetchDingtalkUid(json, callback)
                "fetchMailImage" -> api.fetchMailImage(json, callback)
                "getContactDetail" -> api.getContactDetail(json, callback)
                "getMailFolderList" -> api.getMailFolderList(json, callback)
                "searchMailByFilter" -> api.searchMailByFilter(json, callback)
                "showActionSheet" -> api.showActionSheet(json, callback)
                "addBlackList" -> api.addBlackList(json, callback)
                "removeBlackList" -> api.removeBlackList(json, callback)
                "addContact" -> api.addContact(json, callback)
                "removeContact" -> api.removeContact(json, callback)
                else -> callback.onException("", "")
            }
        }
    }
}
