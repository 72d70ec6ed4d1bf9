/*
 * Keeps an in-memory list of DynamicBaseData for one type, backed by a JSON string stored per user
 * and type through ContactInterface. Constructing an instance starts a background thread that
 * reads the stored JSON, fills each item's dataObject through DynamicDataConverter and stores the
 * result in dataCache. refreshAsync runs update, save and a local broadcast, in that order, on a
 * new thread. getCache hands out copies, and dataCache holds null whenever the last list was
 * missing or empty.
 */
package unnamed

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.UserContext
import com.alibaba.android.user.dynamic.data.DynamicBaseData
import com.alibaba.doraemon.performance.DDStringBuilderProxy
import com.alibaba.fastjson.TypeReference
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.util.concurrent.CopyOnWriteArrayList

class DynamicDataCache(type: Int) {
    /**
     * Written from the load and refresh threads and read by getCache. Null means nothing has been
     * loaded yet, or the last list was null or empty.
     */
    var dataCache: CopyOnWriteArrayList<DynamicBaseData>? = null

    /**
     * 获取动态数据缓存的key
     */
    fun getCacheKey(type: Int): String {
            // Joins the prefix, the current uid and the type with underscores. For example, uid
            // 123 and type 2 give dynamic_cache_123_2, so each user and type gets its own stored
            // entry.
            if(InstrumentAPI.support(surgeonFlag,"-1597663511")){
                return  surgeonFlag?.`surgeon$dispatch`("-1597663511",arrayOf(this,type)) as String
            }
                              val builder = DDStringBuilderProxy.getDDStringBuilder()
                builder.append("dynamic_cache")
                builder.append("_")
                builder.append(UserContext.getInstance().getCurrentUid())
                builder.append("_")
                builder.append(type)
                return builder.toString()
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. Because of that, the
     * null initializer of dataCache runs before the load thread starts and cannot overwrite its
     * result. A getCache call made right after construction may still return null.
     */
    init {
        loadAsync(type)
    }

    /**
     * 为列表中的对象填充dataObject
     */
    fun fillDataObjects(dataList: List<DynamicBaseData>?):List<DynamicBaseData>? {
        if(InstrumentAPI.support(surgeonFlag,"-721335915")){
            return  surgeonFlag?.`surgeon$dispatch`("-721335915",arrayOf(this,dataList)) as List<DynamicBaseData>?
        }
                              // Items are changed in place, so the returned list is the same
                              // instance that was passed in, and a null list comes back as null.
                              if (dataList != null) {
                for (baseData in dataList) {
                    val dynamicDataObject =
                        DynamicDataConverter.convert(baseData)
                    baseData.dataObject = dynamicDataObject
                }
            }
            return dataList
    }

    /**
     * 发送广播
     */
    fun sendDataChangeBroadcast(type: Int) {
        if(InstrumentAPI.support(surgeonFlag,"1022841001")){
            surgeonFlag?.`surgeon$dispatch`("1022841001",arrayOf(this,type))
            return
        }
                              // Receivers match this action and read the type extra to learn which
                              // cache changed. LocalBroadcastManager delivers it only within the
                              // app process.
                              val dataChangeIntent =
                Intent("action_key_dynamic_data_change")
            dataChangeIntent.putExtra("intent_key_dynamic_data_type", type)
            LocalBroadcastManager.getInstance(
                AppContextHolder.getInstance().appContext
            )
                .sendBroadcast(dataChangeIntent)

            // orgSelectOrder为空时刷新
            val extensionObject =
                ContactInterface.getInterfaceImpl().userProfileExtensionObject
            // A null extension object passes null to the emptiness check.
            if (CollectionUtils2.isEmpty(extensionObject?.orgSelectOrder)) {
                OrgSelectOrderRefresher.refresh()
            }
    }

    /**
     * 更新缓存的数据
     * @param list
     */
    fun updateCache(list: List<DynamicBaseData>?) {
        if(InstrumentAPI.support(surgeonFlag,"1843923898")){
            surgeonFlag?.`surgeon$dispatch`("1843923898",arrayOf(this,list))
            return
        }
                              // Empty results collapse to null, so callers of getCache have only
                              // one case to check.
                              val dataObjectList = fillDataObjects(list)
            this.dataCache =
                if (!CollectionUtils2.isEmpty(dataObjectList)) CopyOnWriteArrayList(
                    dataObjectList
                ) else null
    }

    fun getCache():List<DynamicBaseData>?  {
        if(InstrumentAPI.support(surgeonFlag,"-1716211596")){
            return  surgeonFlag?.`surgeon$dispatch`("-1716211596",arrayOf(this)) as List<DynamicBaseData>?
        }
                              val cache = this.dataCache
                              // Returns a new ArrayList, so callers can modify the result without
                              // changing dataCache.
                              return if (cache != null) ArrayList(
                cache
            ) else null
    }

    /**
     * 异步读取缓存
     */
    fun loadAsync(type: Int) {
        if(InstrumentAPI.support(surgeonFlag,"-259106662")){
            surgeonFlag?.`surgeon$dispatch`("-259106662",arrayOf(this,type))
            return
        }
                              // The new thread calls loadData, which assigns dataCache only once
                              // reading and converting have finished.
                              ActivityUtils.newThread("DynamicDataCache",1).start{loadData(this, type)}
    }

    /**
     * 异步刷新缓存
     *
     * @param type     缓存类型
     * @param dataList 缓存数据
     */
    fun refreshAsync(type: Int, dataList: List<DynamicBaseData>?) {
        if(InstrumentAPI.support(surgeonFlag,"-394843718")){
            surgeonFlag?.`surgeon$dispatch`("-394843718",arrayOf(this,type,dataList))
            return
        }
                              // The thread runs refreshCache, which updates memory, saves and then
                              // broadcasts, in that order.
                              ActivityUtils.newThread("DynamicDataCache", 1).start { refreshCache(this, dataList, type) }
    }

    /**
     * 将缓存数据保存到本地
     *
     * @param type     缓存类型
     * @param dataList 存放的数据
     */
    fun saveToStorage(type: Int, dataList: List<DynamicBaseData>?) {
        if(InstrumentAPI.support(surgeonFlag,"202262067")){
            surgeonFlag?.`surgeon$dispatch`("202262067",arrayOf(this,type,dataList))
            return
        }
                                val cacheKey = getCacheKey(type)
            val dataJson = JsonUtils.toJsonString(dataList)
            // A null JSON result is stored as an empty string. An empty list is still written
            // here, even though updateCache turns it into a null dataCache.
            ContactInterface.getInterfaceImpl().putLocalString(cacheKey, dataJson ?: "")
    }

    companion object {
        @Transient
        private var surgeonFlag:ISurgeon? = null
        fun loadData(dynamicDataCache: DynamicDataCache, type: Int) {
            if(InstrumentAPI.support(surgeonFlag,"-1989753983")){
                surgeonFlag?.`surgeon$dispatch`("-1989753983",arrayOf(dynamicDataCache,type))
                return
            }
                              // Reads the string that saveToStorage wrote under the same key for
                              // this type and parses it back into a list.
                              val json = ContactInterface.getInterfaceImpl().getLocalString(dynamicDataCache.getCacheKey(type))
            val dataList = JsonUtils.parseObject(
                json,
                object : TypeReference<List<DynamicBaseData>>() {})
            val dataObjectList = dynamicDataCache.fillDataObjects(dataList)
            dynamicDataCache.dataCache =
                if (!CollectionUtils2.isEmpty(dataObjectList)) CopyOnWriteArrayList(
                    dataObjectList
                ) else null
        }
        /**
         * 刷新缓存
         */
        fun refreshCache(
            dynamicDataCache: DynamicDataCache,
            dataList: List<DynamicBaseData>?,
            type: Int
        ) {
            if(InstrumentAPI.support(surgeonFlag,"2113862974")){
                surgeonFlag?.`surgeon$dispatch`("2113862974",arrayOf(dynamicDataCache,dataList,type))
                return
            }
            // The memory update comes before the broadcast, so a receiver that calls getCache on
            // hearing it sees the new list rather than the old one.
            dynamicDataCache.updateCache(dataList)
            dynamicDataCache.saveToStorage(type, dataList)
            dynamicDataCache.sendDataChangeBroadcast(type)
        }
    }
}
