package unnamed

import com.alibaba.fastjson.JSONObject

/** Config maps: a JSON object as key to text value. */
object MapHelper {
    /** Each key of the JSON object with its value as text; empty for no or bad JSON. */
    @JvmStatic
    fun toStringMap(json: String?): Map<String, String> {
        val obj = try {
            JSONObject.parseObject(json)
        } catch (e: Exception) {
            null
        } ?: return emptyMap()
        val map = HashMap<String, String>()
        for ((k, v) in obj) {
            if (v != null) map[k] = v.toString()
        }
        return map
    }
}
