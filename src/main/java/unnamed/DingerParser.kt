/*
 * Every parse goes through one private helper that turns the org.json object back into text and
 * hands it to a shared Gson. That helper turns null input or any Gson failure into null. The list
 * readers walk a named array and keep only the entries that parse, while parseFileList never
 * returns null.
 */
package unnamed

import com.alibaba.android.flash.home.dinger.data.DingerDeviceData
import com.alibaba.android.flash.home.dinger.data.DingerDeviceStatusData
import com.alibaba.android.flash.home.dinger.data.DingerFileListRspObject
import com.alibaba.android.flash.home.dinger.data.FileOperateEffectData
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Turns the recorder device's JSON answers into the flash home's data classes.
 */
object DingerParser {
    private const val TAG = "DingerParser"
    /**
     * One Gson instance is reused by every parse call.
     */
    private val gson = Gson()

    @JvmStatic
    fun parseDevice(obj: JSONObject?): DingerDeviceData? = parse(obj, DingerDeviceData::class.java)

    @JvmStatic
    fun parseDeviceStatus(obj: JSONObject?): DingerDeviceStatusData? = parse(obj, DingerDeviceStatusData::class.java)

    /** Reads {"deviceList": [device, ...]}; a missing list gives an empty one. */
    @JvmStatic
    fun parseDeviceList(obj: JSONObject?): List<DingerDeviceData> {
        // A null obj, a missing key or a value that is not an array all give an empty list.
        val array = obj?.optJSONArray("deviceList") ?: return emptyList()
        val result = ArrayList<DingerDeviceData>()
        for (i in 0 until array.length()) {
            // Entries that are not objects or that fail to parse are dropped, so [device, 5,
            // device] gives two devices.
            parseDevice(array.optJSONObject(i))?.let { result.add(it) }
        }
        return result
    }

    /**
     * A null or unparsable answer gives a default-constructed object instead of null.
     */
    @JvmStatic
    fun parseFileList(obj: JSONObject?): DingerFileListRspObject =
        parse(obj, DingerFileListRspObject::class.java) ?: DingerFileListRspObject()

    /** Reads {"successList": [fid, ...]}: one entry per file the operation took effect on. */
    @JvmStatic
    fun parseFileOperate(obj: JSONObject?): List<FileOperateEffectData> {
        val array = obj?.optJSONArray("successList") ?: return emptyList()
        val result = ArrayList<FileOperateEffectData>()
        for (i in 0 until array.length()) {
            val item = array.optJSONObject(i)
            if (item != null) {
                parse(item, FileOperateEffectData::class.java)?.let { result.add(it) }
            } else {
                // A bare entry becomes (optLong(i), the top-level deviceId as text):
                // {"deviceId":7,"successList":[11,12]} gives (11,"7") and (12,"7").
                result.add(FileOperateEffectData(array.optLong(i), obj.optString("deviceId")))
            }
        }
        return result
    }

    private fun <T> parse(obj: JSONObject?, clz: Class<T>): T? {
        if (obj == null) return null
        return try {
            gson.fromJson(obj.toString(), clz)
        } catch (e: Exception) {
            FlashLogger.log(TAG, "parse ${clz.simpleName} error: ${e.message}")
            null
        }
    }
}
