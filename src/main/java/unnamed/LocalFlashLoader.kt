/*
 * Asks the device interface for the audio and speaker-direction file paths kept for one minutes
 * entry, and hands them to the caller as MinuteDoaPathData.
 */
package unnamed

import com.alibaba.android.dingtalk.common.Callback
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.dingtalk.dingerinterface.DingerInterface
import org.json.JSONObject

/** Finds the local files (audio and speaker-direction data) a recorder device kept for a minutes. */
class LocalFlashLoader private constructor() {

    fun queryPathByMinute(minutesId: String, callback: DDCallback<MinuteDoaPathData>) {
        val params = JSONObject()
        params.put("minutesId", minutesId)
        DingerInterface.getInstance().queryPathByMinute(params, object : Callback<JSONObject> {
            override fun onSuccess(result: JSONObject?) {
                // A null result, or an absent or empty path, becomes null: optString gives "" for
                // an absent key and takeIf turns it into null.
                callback.onSuccess(MinuteDoaPathData(result?.optString("audioPath")?.takeIf { it.isNotEmpty() },
                    result?.optString("doaPath")?.takeIf { it.isNotEmpty() }))
            }

            override fun onException(code: String?, msg: String?) {
                callback.onFail(ConfError(code, msg))
            }
        })
    }

    companion object {
        /**
         * Lets Java call LocalFlashLoader.getInstance().
         */
        @JvmStatic
        val instance = LocalFlashLoader()
    }
}
