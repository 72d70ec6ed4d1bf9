package unnamed

import android.content.Context
import com.alibaba.dingtalk.watermark.model.CheckTemplateCacheObject
import com.alibaba.dingtalk.watermark.model.WatermarkData
import com.alibaba.doraemon.Doraemon
import com.alibaba.fastjson.JSON
import java.util.concurrent.ConcurrentHashMap

/**
 * What the watermark camera remembers. The watermark chosen per conversation, organisation and
 * business code (and the last data of each template) is kept in preferences; template check
 * answers are kept in memory, since their times are on the elapsedRealtime clock. The help page
 * opens once per process.
 */
object WatermarkCache {
    private const val PREFS = "watermark_cache"
    private val checkCache = ConcurrentHashMap<String, CheckTemplateCacheObject>()

    @Volatile
    private var navigated = false

    private fun key(cid: String?, corpId: String?, bizCode: String?): String =
        "${cid ?: ""}|${corpId ?: ""}|${bizCode ?: ""}"

    private fun prefs() = Doraemon.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    /** Keeps data as the chosen watermark, and as the last data of its template. */
    fun saveWatermarkData(cid: String?, corpId: String?, bizCode: String?, data: WatermarkData) {
        val json = JSON.toJSONString(data)
        val key = key(cid, corpId, bizCode)
        val editor = prefs().edit().putString("selected|$key", json)
        if (data.templateId != null) {
            editor.putString("template|$key|${data.templateId}", json)
        }
        editor.apply()
    }

    fun getCachedWatermarkData(cid: String?, corpId: String?, bizCode: String?): WatermarkData? =
        read("selected|${key(cid, corpId, bizCode)}")

    fun getWatermarkDataByTemplate(cid: String?, corpId: String?, bizCode: String?, templateId: String?): WatermarkData? =
        read("template|${key(cid, corpId, bizCode)}|$templateId")

    private fun read(name: String): WatermarkData? {
        val json = prefs().getString(name, null) ?: return null
        return try {
            JSON.parseObject(json, WatermarkData::class.java)
        } catch (e: RuntimeException) {
            null
        }
    }

    fun saveCheckTemplateCache(cid: String?, corpId: String?, bizCode: String?, templateId: String?, cache: CheckTemplateCacheObject) {
        checkCache["${key(cid, corpId, bizCode)}|$templateId"] = cache
    }

    fun getCheckTemplateCache(cid: String?, corpId: String?, bizCode: String?, templateId: String?): CheckTemplateCacheObject? =
        checkCache["${key(cid, corpId, bizCode)}|$templateId"]

    /** Drops the check answer kept for the template, so the next load asks the server again. */
    fun removeTemplate(cid: String?, corpId: String?, bizCode: String?, templateId: String?) {
        checkCache.remove("${key(cid, corpId, bizCode)}|$templateId")
    }

    fun isNavigable(): Boolean = !navigated

    fun markNavigated() {
        navigated = true
    }

    /** Forgets everything (the account signed out). */
    fun clear() {
        checkCache.clear()
        navigated = false
        prefs().edit().clear().apply()
    }
}
