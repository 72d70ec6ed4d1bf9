package unnamed

import android.content.Context
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.doraemon.Doraemon
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The first page of the flash home list as last shown to the signed-in user, kept on the device
 * so the list can be drawn at once on the next visit.
 */
class FlashItemCache private constructor() {

    private val gson = Gson()

    private fun prefs() = Doraemon.getContext().getSharedPreferences("flash_home_item_cache", Context.MODE_PRIVATE)

    private fun key() = "items_" + LongStrings.currentUid()

    /** The kept items; empty when nothing was kept or it cannot be read. */
    fun getItems(): ArrayList<FlashItemData> {
        val json = prefs().getString(key(), null) ?: return ArrayList()
        return try {
            gson.fromJson<ArrayList<FlashItemData>>(json, object : TypeToken<ArrayList<FlashItemData>>() {}.type) ?: ArrayList()
        } catch (e: RuntimeException) {
            ArrayList()
        }
    }

    fun saveItems(items: List<FlashItemData>) {
        prefs().edit().putString(key(), gson.toJson(items)).apply()
    }

    /** Drops the kept item with the same uuid. */
    fun removeItem(item: FlashItemData) {
        val items = getItems()
        if (items.removeAll { it.uuid == item.uuid }) {
            saveItems(items)
        }
    }

    companion object {
        private val instance = FlashItemCache()

        @JvmStatic
        fun getInstance(): FlashItemCache = instance
    }
}
