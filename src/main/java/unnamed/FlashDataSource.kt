/*
 * Loads pages of flash home items for a fusion feed by turning a callback-based service call into
 * a suspend function. Each load builds a request with a page size of 20 from the saved offset. The
 * result merges items left over from the previous page with the newly fetched ones. The caller
 * reports back through onDataHandled, which saves the next offset, the hasMore flag and the unused
 * items for the next load. A request offset of "0" starts over through reset.
 */
package unnamed

import com.alibaba.android.flash.home.fusion.datasource.FusionException
import com.alibaba.android.flash.home.fusion.datasource.FusionType
import com.alibaba.android.flash.home.fusion.datasource.IDataSource
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.model.ListHomePageMinutesRequestModel
import com.alibaba.android.flash.idl.model.ListHomePageMinutesResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class FlashDataSource : IDataSource {

    /**
     * Items that onDataHandled reported as unused; they are placed ahead of the next page's
     * fetched items.
     */
    private val itemList = mutableListOf<FlashItemData>()
    private var offset: String = "0"
    private var hasMore: Boolean = true

    /**
     * 是否需要跳转引导页
     */
    var needJumpToGuidePage = false
        private set

    /**
     * Only the value "0" of reqObject.offset is read here; otherwise the paging position comes
     * from the offset saved by onDataHandled. The coroutine resumes once fetchData reports success
     * or failure through ContinuationCallback.
     */
    override suspend fun loadData(reqObject: FusionRequest): FusionResult = suspendCancellableCoroutine {
        if (reqObject.offset == "0") {
            reset()
        }
        val requestModel = ListHomePageMinutesRequestModel().apply {
            pageSize = 20
            this.offset = this@FlashDataSource.offset
            belongingConditionId = reqObject.belongingConditionId
            sourceConditionIdList = reqObject.sourceConditionIdList
        }
        fetchData(requestModel, ContinuationCallback(it))
    }

    override fun onDataHandled(offset: String, hasMore: Boolean, unuseList: List<FlashItemData>) {
        this.offset = offset
        this.hasMore = hasMore
        itemList.clear()
        itemList.addAll(unuseList)
    }

    /**
     * Reports more data while the server has more or while leftover items remain, so a final page
     * made of leftovers is still requested.
     */
    override fun hasMore() = hasMore || itemList.isNotEmpty()

    override fun reset() {
        this.offset = "0"
        this.hasMore = true
        itemList.clear()
    }

    override fun getFusionType() = FusionType.FLASH

    private class ContinuationCallback(private val continuation: CancellableContinuation<FusionResult>) :
        DDCallback<FusionResult> {
        override fun onFail(t: ConfError?) {
            // A null error still fails the coroutine, as a FusionException with a null code and
            // message.
            continuation.resumeWithException(FusionException(t?.errorCode(), t?.errorMessage()))
        }

        override fun onSuccess(t: FusionResult) {
            continuation.resume(t)
        }
    }

    private fun fetchData(params: ListHomePageMinutesRequestModel, callback: DDCallback<FusionResult>) {
        Logger.info(TAG, "[fetchData] params: ${GsonSerializer.toJson(params)}")
        // 没有更多数据或缓存已满时，直接返回缓存数据
        if (!hasMore || itemList.size >= 20) {
            Logger.info(TAG, "[fetchData] return cache data")
            val resultData = FusionResult(
                getFusionType(),
                itemList.toMutableList(),
                offset,
                hasMore
            )
            CallbackDispatcher.onSuccess(callback, resultData)
            return
        }

        val requestCallback: DDCallback<ListHomePageMinutesResponseModel> = object :
            DDCallback<ListHomePageMinutesResponseModel> {
            override fun onSuccess(model: ListHomePageMinutesResponseModel) {
                val flashItemList: List<FlashItemData> = model.itemList?.map {
                    FlashItemConverter.convert(it)
                } ?: emptyList()
                // A missing offset falls back to "0" and a missing hasMore to true.
                // needJumpToGuidePage is updated here as a side effect that is visible after the
                // callback.
                val nextOffset = model.offset ?: "0"
                val hasMore = model.hasMore ?: true
                needJumpToGuidePage = model.needJumpToGuidePage ?: false

                // 合并数据
                val resultList = ArrayList<FlashItemData>().apply {
                    // Leftover items come first, then the newly fetched page, so the caller sees
                    // them in their original order.
                    addAll(itemList)
                    addAll(flashItemList)
                }
                val resultData = FusionResult(
                    getFusionType(),
                    resultList,
                    nextOffset,
                    hasMore
                )
                Logger.info(
                    TAG,
                    "[fetchData] onSuccess. " +
                            "offset: $nextOffset, " +
                            "hasMore: $hasMore, " +
                            "resultList_count: ${resultList.size}"
                )
                CallbackDispatcher.onSuccess(callback, resultData)
            }

            override fun onFail(fail: ConfError?) {
                Logger.info(TAG, "[fetchData] onFail. fail: $fail")
                CallbackDispatcher.onFail(callback, fail)
            }
        }
        DentryServices.listHomePageMinutes2(params, requestCallback)
    }

    companion object {
        private const val TAG = "FlashDataSource"
    }
}
