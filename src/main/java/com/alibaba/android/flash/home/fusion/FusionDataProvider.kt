/*
 * Builds one paged feed from several data sources. Each request loads every registered source in
 * turn off the main thread. It merges and de-duplicates their items, sorts them newest first and
 * returns at most twenty. Items left over from that page go back to their own source through
 * onDataHandled, together with its page context and hasMore flag. Results, and failures raised as
 * FusionException, reach the callback through CallbackDispatcher, from inside the owner's
 * lifecycle scope.
 */
package com.alibaba.android.flash.home.fusion

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.flash.home.fusion.datasource.FusionException
import com.alibaba.android.flash.home.fusion.datasource.FusionType
import com.alibaba.android.flash.home.fusion.datasource.IDataSource
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.mozisdk.utils.DDCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BizResponseData
import unnamed.CallbackDispatcher
import unnamed.CompareUtils
import unnamed.ConfError
import unnamed.DingerDataSource
import unnamed.FlashDataSource
import unnamed.FlashLogger
import unnamed.FusionRequest
import unnamed.FusionResult
import unnamed.NumberParser

class FusionDataProvider(private val mLifecycleOwner: LifecycleOwner) {

  companion object {
    private const val TAG = "FusionDataProvider"
    private const val CAPACITY = 20
  }

  /**
   * mutableMapOf keeps insertion order, so FLASH is loaded and merged before DINGER.
   */
  private val dataSources: MutableMap<FusionType, IDataSource> = mutableMapOf()

  init {
    FlashLogger.log(TAG, "[init]")
    dataSources[FusionType.FLASH] = FlashDataSource()
    dataSources[FusionType.DINGER] = DingerDataSource()
  }

  private var returnedCount: Int = 0
  private var hasMore: Boolean = true

  fun fetchData(reqObject: FusionRequest, callback: DDCallback<FusionResult>) {
    FlashLogger.log(TAG, "[fetchData] params=$reqObject")
    // An offset of 0 starts a new first page. The running count, the more-flag and every source's
    // state are cleared before loading.
    if (NumberParser.parseInt(reqObject.offset, 0) == 0) {
      // 如果是第一页的话，那么重置数据
      returnedCount = 0
      hasMore = true
      dataSources.values.forEach {
        it.reset()
      }
    }
    mLifecycleOwner.lifecycleScope.launch {
      try {
        val mergedBizData = withContext(Dispatchers.Default) {
          // 按数据源顺序依次加载
          val bizRspList = mutableListOf<BizResponseData>()
          dataSources.values.forEach {
            // Calling async and then await at once runs the sources one after another, not in
            // parallel.
            bizRspList += async { it.loadData(reqObject) }.await()
          }
          mergeData(bizRspList)
        }
        CallbackDispatcher.dispatchSuccess(callback, mergedBizData)
      } catch (e: FusionException) {
        // Only FusionException becomes an error callback. A null errCode stays null because of the
        // safe call.
        CallbackDispatcher.dispatchError(callback, ConfError.create(e.errCode?.toString(), e.errMsg))
      }
    }
  }

  /**
   * The arguments are swapped, so a larger createTimeStamp sorts first, which puts the newest
   * items first.
   */
  class CreateTimeComparator : Comparator<FlashItemData> {
    override fun compare(o1: FlashItemData, o2: FlashItemData): Int =
        CompareUtils.compare(o2.createTimeStamp, o1.createTimeStamp)
  }

  private fun mergeData(bizRspData: MutableList<BizResponseData>): FusionResult {
    val mergedFlashList = mutableListOf<FlashItemData>()
    val dataMapping: MutableMap<FusionType, BizResponseData> = mutableMapOf()
    bizRspData.forEach { btData ->
      dataMapping[btData.fusionType] = btData
      if (btData.fusionType == FusionType.FLASH) {
        // FLASH items are de-duplicated among themselves by uuid.
        btData.dataList.forEachIndexed { _, data ->
          if (!mergedFlashList.any { flashData -> flashData.uuid == data.uuid }) {
            mergedFlashList += data
          }
        }
      }
    }
    // This removes the FLASH response from the caller's list, so only the other sources are
    // filtered below.
    dataMapping[FusionType.FLASH]?.let {
      // 移除 flash 的 bizData
      bizRspData.remove(it)
    }
    // Each other source is checked against everything merged so far, including earlier non-FLASH
    // sources. Items repeated within one response are not removed.
    bizRspData.forEach { btData ->
      val filteredData = mutableListOf<FlashItemData>()
      /* 对挂件数据进行与闪念的去重 */
      btData.dataList.forEach countIt@{ data ->
        if (mergedFlashList.isEmpty()) {
          filteredData += data
        } else {
          if (!mergedFlashList.any { flashData ->
                  if (data.fusionType == FusionType.DINGER) {
                    // A DINGER item also counts as a duplicate when its minutesId equals a merged
                    // uuid.
                    flashData.uuid == data.uuid || flashData.uuid == data.dingerData?.minutesId
                  } else {
                    flashData.uuid == data.uuid
                  }
                }) {
            filteredData += data
            return@countIt
          }
        }
      }
      mergedFlashList += filteredData
    }
    FlashLogger.log(TAG, "[fusionData] all-data-size: ${mergedFlashList.size}")
    /* 排序 */
    val fullList = mergedFlashList.sortedWith(CreateTimeComparator())
    // With 27 merged items, 20 are returned and 7 become remainingData. With 12, all 12 are
    // returned and none remain.
    val selectedData = fullList.take(if (fullList.size >= CAPACITY) CAPACITY else fullList.size)
    val remainingData = fullList.drop(CAPACITY)
    FlashLogger.log(
        TAG,
        "[fusionData] selected-data-size: ${selectedData.size}," +
            " remain_data_size=${remainingData.size}"
    )
    val remainingGroupByFusionType = remainingData.groupBy { it.fusionType }
    hasMore = false
    dataSources.values.forEach {
      dataMapping[it.fusionType]?.let { btData ->
        it.onDataHandled(
            btData.pageContext, btData.hasMore, remainingGroupByFusionType[it.fusionType] ?: emptyList())
        // The feed has more when any source reports more or still holds leftovers from this merge.
        hasMore = hasMore || btData.hasMore || remainingGroupByFusionType[it.fusionType]?.isNotEmpty() == true
      }
    }
    // The next offset is the total returned so far, for example 20 and then 40.
    returnedCount += selectedData.size
    return FusionResult(
        data = selectedData,
        hasMore = hasMore,
        offset = returnedCount.toString(),
        isNeedJumpToGuidePage = (dataSources[FusionType.FLASH] as? FlashDataSource)?.needJumpToGuidePage
            ?: false
    )
  }
}
