/*
 * Answers the cover context API with one JSON object from buildResponse, which both the callback
 * and the suspend entry points share. buildResponse gathers an optional audioBroadcast block from
 * the current broadcast info and always adds a discover block. It adds oneHome only when a flag
 * check passes, then logs the result. No state is kept between calls, so each request rebuilds the
 * whole object.
 */
package unnamed

import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkim.base.ai.audio.AudioBroadcastStatus
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.odyssey.utils.OdysseyGrayUtils
import com.alibaba.odyssey.webview.api.ApiHandler
import com.alibaba.wukong.Callback
import org.json.JSONObject

/**
 * Handles the cover context API call.
 *
 * Returns cover context information:
 * ```json
 * {
 *   "audioBroadcast": {                          // Optional, omitted if there is no current broadcast
 *     "requestId": "42501823810",
 *     "state": "playing"                         // "playing", "paused" or "idle"
 *   },
 *   "discover": {
 *     "enabled": true                            // boolean
 *   },
 *   "oneHome": {                                 // Optional, only present when the gray switch is on
 *     "isHide": true                             // boolean
 *   }
 * }
 * ```
 *
 * Request parameters: none.
 */
class CoverContextHandler : ApiHandler() {

    companion object {
        private const val TAG = "OdysseyCoverContextHandler"

        private fun logMessage(message: String) {
            Log2.log(TAG, message)
        }
    }

    /**
     * With a null callback the response is still built and logged, but it is never delivered.
     */
    override fun handleWithCallback(payload: JSONObject, callbackId: String?, callback: Callback<JSONObject?>?) {
        val result = buildResponse(payload, callbackId)
        callback?.onSuccess(result)
    }

    override suspend fun handle(payload: JSONObject, callbackId: String?): ApiResult {
        val result = buildResponse(payload, callbackId)
        return try {
            ApiResult.Success(result)
        } catch (e: Exception) {
            ApiResult.Error(
                errorCode = -3,
                errorMessage = "Failed to remove feed: ${e.message}"
            )
        }
    }

    fun getAudioBroadcastInfo(): JSONObject? {
        val audioPlayer = IMInterface.getInterfaceImpl().getAudioBroadcastPlayer()
        // Returns null when there is no player or no current broadcast info, so the caller leaves
        // the audioBroadcast field out.
        val info = audioPlayer?.getCurrentBroadcastInfo() ?: return null

        val requestId = info.mSuidSignal
        // An empty request id also counts as no broadcast.
        if (requestId.isEmpty()) return null

        return JSONObject().apply {
            put("requestId", requestId)
            put("state", getStatusName(info.mStatus))
        }
    }

    /**
     * Maps PLAYING and PAUSED to their names, and the else branch reports every other status as
     * idle.
     */
    fun getStatusName(status: AudioBroadcastStatus): String {
        return when (status) {
            AudioBroadcastStatus.PLAYING -> "playing"
            AudioBroadcastStatus.PAUSED -> "paused"
            else -> "idle"
        }
    }

    fun buildDiscoverInfo(): JSONObject {
        return JSONObject().apply {
            put("enabled", OdysseyGrayUtils.isDiscoveryEntranceEnabled())
        }
    }

    fun buildResponse(requestParamsObject: JSONObject, callbackId: String?): JSONObject {
        val result = JSONObject()

        // audioBroadcast field, only when there is a current broadcast with a request id
        val audioBroadcast = getAudioBroadcastInfo()
        if (audioBroadcast != null) {
            result.put("audioBroadcast", audioBroadcast)
        }

        // discover field
        result.put("discover", buildDiscoverInfo())

        // oneHome field, only when the gray switch is on
        if (OdysseyGrayUtils.isOneEnabled()) {
            result.put("oneHome", JSONObject().apply {
                // isHide is the negation of the check's result, so true from the check gives
                // isHide false.
                put("isHide", !MainModuleInterface.getInstance().isOdysseySupported())
            })
        }

        // Logs the whole response under the companion tag before returning it.
        logMessage("handle response=$result")
        return result
    }
}
