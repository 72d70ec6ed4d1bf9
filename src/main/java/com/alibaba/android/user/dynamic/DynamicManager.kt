/*
 * Keeps one cache per DataType, keyed by ordinal, and fills the contact-org cache from a single
 * RPC. initAndLoad rebuilds the caches and then starts the request. The listener updates the
 * loaded and requesting flags and passes the result to the matching cache, where getContactOrgIds
 * reads it. After clear, responses and reads find no cache until reset or initAndLoad runs again.
 */
package com.alibaba.android.user.dynamic

import android.util.SparseArray
import com.alibaba.android.dingtalk.userbase.UserContext
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.dynamic.data.DynamicBaseData
import com.alibaba.android.user.dynamic.data.DynamicContactOrgObject
import unnamed.CollectionUtils2
import unnamed.DynamicDataCache
import unnamed.DynamicRpcProvider
import unnamed.LogUtils

class DynamicManager {

    enum class DataType {
        CONTACT_ORG
    }

    /**
     * Stays empty until initCaches runs, and is emptied again by clear.
     */
    private var caches: SparseArray<DynamicDataCache> = SparseArray()
    var loaded = false
    /**
     * Blocks a second RPC while one is in flight; both listener callbacks reset it.
     */
    private var requesting = false

    fun getContactOrgIds() : MutableSet<Long> {
        val orgIds = mutableSetOf<Long>()
        // Returns an empty set when the caches were cleared or never built, or when the cache
        // holds no list.
        val cache = this.getCache(DataType.CONTACT_ORG.ordinal) ?: return orgIds
        val list = cache.getCache() ?: return orgIds
        if (CollectionUtils2.isEmpty(list)) {
            return orgIds
        }
        // Null entries and entries whose data object is not a contact org are skipped, and the set
        // drops duplicate org ids.
        list.forEach {
            if (it != null) {
                val dataObject = it.dataObject
                if(dataObject is DynamicContactOrgObject){
                    orgIds.add(dataObject.orgId)
                }
            }
        }
        return orgIds
    }

    fun initAndLoad() {
        this.initCaches()
        this.loadType(DataType.CONTACT_ORG)
    }
    
    private fun initCaches() {
        this.clearCaches()
        for (type in DataType.values()) {
            caches.put(type.ordinal, DynamicDataCache(type.ordinal))
        }
    }

    private fun clearCaches() {
        this.caches.clear()
    }

    fun reset() {
        initCaches()
    }

    fun clear() {
        clearCaches()
    }

    private fun requestDynamicData(listener: ApiEventListener<List<DynamicBaseData>>) {
        // A call made while a request is pending is dropped, so the listener it was given is never
        // invoked.
        if (requesting) return
        requesting = true
        LogUtils.v(TAG, "rpcDynamicData, uid=" + UserContext.getInstance().getUid())
        DynamicRpcProvider.getService().getDynamicOrgInfoList(listener)
    }

    private fun loadType(type: DataType) {
        when (type) {
            DataType.CONTACT_ORG -> {
                requestDynamicData(object : ApiEventListener<List<DynamicBaseData>> {
                    override fun onDataReceived(list: List<DynamicBaseData>?) {
                        requesting = false
                        loaded = true
                        if (list == null) {
                            // A null response is cached as an empty list and still counts as
                            // loaded.
                            cacheData(type.ordinal, arrayListOf())
                            LogUtils.v(TAG, "rpcDynamicData response null")
                        } else {
                            LogUtils.v(TAG, "rpcDynamicData response size:${list.size}")
                            cacheData(type.ordinal, list)
                        }
                    }

                    override fun onException(code: String?, reason: String?) {
                        requesting = false
                        // On failure the cache is left untouched, and because requesting is reset,
                        // a later initAndLoad can retry.
                        loaded = false
                        LogUtils.v(TAG, "rpcDynamicData error$code$reason")
                    }

                    override fun onProgress(data: Any?, progress: Int) {}
                })
            }
            else ->{

            }
        }
    }

    private fun cacheData(type: Int, list: List<DynamicBaseData>) {
        val cache = this.getCache(type)
        // Does nothing if this type has no cache, for example when clear ran before the response
        // arrived.
        cache?.refreshAsync(type, list)
    }

    private fun getCache(type: Int): DynamicDataCache? {
        return caches.get(type)
    }

    companion object {
        private const val TAG = "DynamicDataCache"

        /**
         * Synchronized lazy creation yields one shared manager across threads.
         */
        val instance: DynamicManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DynamicManager()
        }
    }
}
