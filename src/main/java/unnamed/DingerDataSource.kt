/*
 * Loads pages of DINGER files for one device and turns them into FlashItemData for the fused feed.
 * loadData suspends, resets paging when the requested offset parses to 0, and answers unsupported
 * queries with an empty final result. Otherwise it calls fetchData, whose callback resumes the
 * coroutine through ContinuationCallback. fetchData answers from cachedItems when no further page
 * exists or a full page is already cached; otherwise it puts the cache in front of the freshly
 * fetched page. The caller then reports the offset, hasMore flag and unused items through
 * onDataHandled, and these become the next cursor and cache.
 */
package unnamed

import com.alibaba.android.flash.home.dinger.data.DingerFileListReqObject
import com.alibaba.android.flash.home.dinger.data.DingerFileListRspObject
import com.alibaba.android.flash.home.fusion.datasource.FusionType
import com.alibaba.android.flash.home.fusion.datasource.IDataSource
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.mozisdk.utils.DDCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class DingerDataSource : IDataSource {
    override fun getFusionType(): FusionType = FusionType.DINGER
    /**
     * Cursor sent with the next request; only onDataHandled and reset change it.
     */
    private var cursor = 0
    private var hasMoreData = true

    private val cachedItems = mutableListOf<FlashItemData>()

    override fun reset() {
        cursor = 0
        hasMoreData = true
        cachedItems.clear()
    }

    override fun hasMore(): Boolean {
        // Stays true after the server runs out while unused cached items remain, so the caller
        // keeps asking until the cache drains.
        return hasMoreData || cachedItems.isNotEmpty()
    }

    private fun fetchData(params: DingerFileListReqObject, callback: DDCallback<FusionResult>) {
        FlashLogger.log(TAG, "[fetchData] params: $params")
        // Example: if 20 items were left unused, the cache alone fills a page of DEFAULT_PAGE_SIZE
        // 20, so no request is sent and the stored cursor and hasMoreData are returned unchanged.
        if (!hasMoreData || cachedItems.size >= DEFAULT_PAGE_SIZE) {
            // 没有更多数据或缓存已足够一页时, 直接返回缓存数据
            val response = FusionResult(
                fusionType = fusionType,
                data = ArrayList(cachedItems),
                offset = cursor.toString(),
                hasMore = hasMoreData
            )
            FlashLogger.log(TAG, "[fetchData] return cache data")
            CallbackDispatcher.notifySuccess(callback, response)
            return
        }
        DingerUtils.getFileList(params, object : DDCallback<DingerFileListRspObject> {
            override fun onSuccess(rspObject: DingerFileListRspObject) {
                val uid = LongStrings.currentUid()
                val nick = LongStrings.currentNick() ?: ""
                val data = rspObject.fileList.map { file ->
                    val status = if (file.minutesStatus == 4) 2 else 0

                    // Status becomes 2 only when minutesStatus is 4 and is 0 otherwise; server
                    // times and durations are scaled by 1000, so a duration of 5 becomes 5000.
                    FlashItemData(
                        uuid = DingerItemHelper.buildItemId(file.fid, ConvertUtils.parseLong(file.deviceId)),
                        cover = DingerItemHelper.buildThumbUrl(file),
                        creatorUid = uid.toString(),
                        creatorName = nick,
                        createTimeStamp = file.createTime * 1000L,
                        duration = file.duration * 1000L,
                        size = file.fileSize,
                        status = status,
                        sourceId = "dd_hardware",
                        fusionType = FusionType.DINGER,
                        dingerData = file,
                    )
                }
                // This local shadows the field; the field is not updated here, only through
                // onDataHandled.
                val cursor = rspObject.cursor
                // A page shorter than DEFAULT_PAGE_SIZE is treated as the last one: 19 files give
                // hasMore false, while exactly 20 give true even if nothing follows.
                val hasMore = rspObject.fileList.size >= DEFAULT_PAGE_SIZE
                // 封装返回结果
                val cacheList = ArrayList<FlashItemData>().apply {
                    // Cached leftovers go first so they keep their order, and the result can
                    // exceed a page: 5 cached plus 20 fetched gives 25 items.
                    addAll(cachedItems)
                    addAll(data)
                }
                val response = FusionResult(
                    fusionType = fusionType,
                    data = cacheList,
                    offset = cursor.toString(),
                    hasMore = hasMore
                )
                FlashLogger.log(TAG, "[fetchData] onSuccess. cursor: $cursor, hasMore: $hasMore, resultList_count: ${cacheList.size}")
                CallbackDispatcher.notifySuccess(callback, response)
            }

            override fun onFail(error: ConfError?) {
                FlashLogger.log(TAG, "[fetchData] onFail. fail: $error")
                CallbackDispatcher.notifyFail(callback, error)
            }
        })
    }

    override fun onDataHandled(offset: String, hasMore: Boolean, unuseList: List<FlashItemData>) {
        // An offset that does not parse falls back to 0.
        cursor = ConvertUtils.parseInt(offset, 0)
        hasMoreData = hasMore
        cachedItems.clear()
        cachedItems.addAll(unuseList) // 缓存未使用的数据
    }

    /**
     * The coroutine is resumed either directly inside this block, for rejected queries and cache
     * hits, or later from the request callback.
     */
    override suspend fun loadData(reqObject: QueryParams): FusionResult? = suspendCancellableCoroutine { cont: CancellableContinuation<FusionResult?> ->
        FlashLogger.log(TAG, "[loadData] params: $reqObject")
        // An offset that parses to 0 counts as a first query, so the cursor, flag and cache are
        // cleared before the checks below.
        if (ConvertUtils.parseInt(reqObject.offset(), 0) == 0) {
            // 首次查询，需要重置分页参数
            reset()
        }
        // 1. 判断是否支持分页
        val isPaging = reqObject.filterType() == "noLimit" || reqObject.filterType() == "created"
        // 2. 未指定来源时支持, 否则来源需包含 all 或 hardware
        val isSupport = reqObject.sourceTypes().let { list ->
            if (list != null && list.none { it == "all" || it == "hardware" }) {
                // A non-null source list that lacks both "all" and "hardware" is unsupported; a
                // null list is supported.
                false
            } else {
                true
            }
        }
        // 3. 设备ID需有效
        val validDeviceId = reqObject.deviceId() > 0L
        // If any check fails, the result is an empty page with offset "0" and hasMore false, and
        // no request is sent.
        if (!isPaging || !isSupport || !validDeviceId) {
            cont.resume(FusionResult(fusionType = fusionType, data = listOf(), offset = "0", hasMore = false))
            return@suspendCancellableCoroutine
        }
        // Uses the stored cursor rather than reqObject.offset(), so paging advances only after
        // onDataHandled has been called.
        fetchData(
            params = DingerFileListReqObject(
                deviceId = reqObject.deviceId(),
                cursor = cursor,
                pageSize = DEFAULT_PAGE_SIZE
            ),
            callback = ContinuationCallback(cont)
        )
    }

    companion object {
        private const val TAG = "DingerDataSource"
        private const val DEFAULT_PAGE_SIZE = 20
    }
}
