package unnamed

import android.app.Activity
import com.alibaba.fastjson.JSONObject

/** The payload (sender's client page) a rich-text message carries. */
object RichTextPayloadUtils {
    @JvmStatic
    fun buildPayload(activity: Activity): String {
        val payload = JSONObject()
        payload["page"] = activity.javaClass.simpleName
        return payload.toJSONString()
    }
}
