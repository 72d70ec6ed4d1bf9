/*
 * Drives the minutes home screen by paging list items either from a direct service call or, when a
 * device was connected at construction, from a fusion data provider. Each page is merged into the
 * shared dataList with locally cached items, upload items and an optional dinger bar pinned at
 * index 0, and changes are reported to the adapter given through setListAdapter. init starts the
 * template, rights, screen-info, voice-print and cache-then-network loads, then registers push and
 * upload listeners, which onDestroy removes again. Paging state (offset, hasMore, loading) is
 * owned here. Filter changes, push events, device events and finished uploads all funnel into
 * refresh, which restarts paging from offset "0".
 */
package com.alibaba.android.flash.home.present

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.performance.preload.BaseLifecycleObserverWrapper
import com.alibaba.android.dingtalkbase.video.DefaultVideoCompressWorker
import com.alibaba.android.dingtalkim.base.IMInterface
import com.alibaba.android.dingtalkui.dialog.DtCommonDialogFragment
import com.alibaba.android.flash.commerce.FlashScreenInfoDialog
import com.alibaba.android.flash.home.dinger.service.DingerDeviceListInitCallback
import com.alibaba.android.flash.home.dinger.service.FlashDingerEvent
import com.alibaba.android.flash.home.dinger.service.IFlashDingerListener
import com.alibaba.android.flash.home.fusion.FusionDataProvider
import com.alibaba.android.flash.home.fusion.datasource.FusionType
import com.alibaba.android.flash.home.guide.FlashRightsData
import com.alibaba.android.flash.home.item.FlashDataListAdapter
import com.alibaba.android.flash.home.upload.UploadChangeListener
import com.alibaba.android.flash.home.upload.UploadMediaItem
import com.alibaba.android.flash.idl.model.GetScreenInfoRequestModel
import com.alibaba.android.flash.idl.model.GetScreenInfoResponseModel
import com.alibaba.android.flash.idl.model.ListHomePageMinutesRequestModel
import com.alibaba.android.flash.idl.model.ListHomePageMinutesResponseModel
import com.alibaba.android.flash.idl.model.MinutesGuidePageReqModel
import com.alibaba.android.flash.idl.model.MinutesGuidePageRspModel
import com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryRequest
import com.alibaba.android.flash.idl.model.MoziTemplateBriefQueryResponseModel
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel
import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardReqModel
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardRspModel
import com.alibaba.android.teleconf.sdk.idl.model.AdContentReqModel
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel
import com.alibaba.dingtalk.dingerinterface.DingerCallback
import com.alibaba.dingtalk.dingerinterface.DingerInterface
import com.alibaba.laiwang.photokit.picker.PhotoPickResult
import unnamed.ActivityUtils
import unnamed.AppContextHolder
import unnamed.BasePresenter
import unnamed.BoolUtils
import unnamed.ConfError
import unnamed.ConfFeatureFlags
import unnamed.DentryServices
import unnamed.DingerHeaderData
import unnamed.DingerHeaderUtils
import unnamed.DingerService
import unnamed.DingerUtils
import unnamed.FileUploadManager
import unnamed.FlashItemConverter
import unnamed.FlashLogger
import unnamed.FusionQuery
import unnamed.HomePageMinutesResult
import unnamed.LongStrings
import unnamed.MainHandler
import unnamed.MediaUploadService
import unnamed.PushEvent
import unnamed.RightsConverter
import unnamed.RuntimeFlags
import unnamed.ThreadUtils
import unnamed.TrackParamsBuilder
import unnamed.VoicePrintHelper

class FlashHomePresenter : BasePresenter<FlashHomeContract.View>(), FlashHomeContract.Presenter, FlashPushEventDispatcher.FlashPushEventHandler, UploadChangeListener, DingerDeviceListInitCallback, IFlashDingerListener {

    /**
     * Created in init with the view's fragment manager and immediately asked to load for the
     * selected organisation.
     */
    override var voicePrint: VoicePrintHelper? = null

    /**
     * Bit set of finished "more" parts: 0x01 banner request done, 0x02 rights request done, 0x04
     * fetchMoreData has run. Bits are only ever OR-ed in, so once all three are set (7) the
     * presenter stays ready.
     */
    private var moreDataFlags = 0

    /**
     * Non-null exactly while the album receiver is registered, which lets registerPhotoReceiver
     * skip a second registration.
     */
    private var photoReceiver: BroadcastReceiver? = null

    /**
     * Makes reportMainNavStatus send its tracking event at most once per presenter.
     */
    private var mainNavReported = false

    /**
     * Set after the first successful show, so the screen-info dialog appears at most once even if
     * screenInfo is fetched again.
     */
    private var screenInfoDialogShown = false

    /**
     * Holds the dialog from creation until its lifecycle reaches destroy;
     * isScreenInfoDialogShowing only checks this reference.
     */
    private var screenInfoDialog: DtCommonDialogFragment? = null

    /**
     * Created in init only when dingerEnabled; every use goes through a null-safe call, so without
     * a device these calls do nothing.
     */
    override var dingerService: DingerService? = null

    /**
     * Created only when the view's activity is a LifecycleOwner; requestHomePageMinutes routes
     * dinger-mode loads through it.
     */
    private var fusionDataProvider: FusionDataProvider? = null

    /**
     * Cached guide-page response; once set, initGuidePage returns without requesting again.
     */
    private var minutesGuidePage: MinutesGuidePageRspModel? = null

    /**
     * Kept so destroyDingerBar can unregister the same callback instance that initDingerBar
     * registered.
     */
    private var dingerCallback: DingerCallback<DingerHeaderData?>? = null

    /**
     * Header currently shown as the dinger bar; null means no bar. Only headers whose deviceId
     * matches the selected device are stored.
     */
    private var dingerHeader: DingerHeaderData? = null

    /**
     * Single-flight guard for loadFromServer, set before the request and cleared at the end of
     * both callbacks.
     */
    private var loading = false

    private var listAdapter: FlashDataListAdapter? = null

    /**
     * Copied onto each item as it is converted in FusionDataCallback and HomePageMinutesCallback.
     */
    private var selectState = false

    override var banner: AdContentRspModel? = null

    override var templates: MutableList<TemplateBriefInfoModel>? = null

    override var mainNavGuideAdModel: AdContentRspModel? = null

    /**
     * Last rights data converted from the licence dashboard, exposed through myRightsData.
     */
    private var myRights: FlashRightsData? = null

    override var screenInfo: GetScreenInfoResponseModel? = null
    /**
     * The feature flags and the device-connected check below are read once at construction, so
     * later changes take effect only in a new presenter.
     */
    private val screenInfoEnabled = ConfFeatureFlags.isFlashHomeGetVipEnabled()
    /**
     * Server items persisted through FlashItemConverter. Upload items are never added, and in
     * dinger mode the bar is filtered out, so the cache is pure server data used for instant
     * display and first-page failure fallback.
     */
    private var cachedItems = ArrayList<FlashItemData>()
    /**
     * Single backing list for the adapter. Order when present: dinger bar, upload items, server
     * items, then the "-1" footer.
     */
    override var dataList = ArrayList<FlashItemData>()

    /**
     * Server paging token; "0" marks the first page and is what refresh and the belong setter
     * reset it to.
     */
    private var offset = "0"
    /**
     * Starts true and is reset to true on every refresh; a null hasMore from the server also
     * counts as true.
     */
    private var hasMore = true

    /**
     * Notified through onMoreDataReady; addListener keeps entries unique and non-null.
     */
    private var listeners: MutableList<IFlashHomePresenterListener?> = ArrayList()

    private val uploadEnabled = ConfFeatureFlags.isUploadToOssEnabled()

    private val dingerEnabled = DingerUtils.isDeviceConnected()

    private val emptyStateEnabled = ConfFeatureFlags.isFlashGuidePageEnabled()

    //dinger bar固定位置：第一个
    private fun insertDingerBarAtTop(): Int {
        // Returns 0 when the bar was inserted and -1 when there is no header or a bar is already
        // present; refreshDingerHeaderView uses -1 to update the existing bar in place instead of
        // inserting.
        val dingerBar = createDingerBarItem() ?: return -1

        val existingIndex = dataList.indexOfFirst { it.isDingerBar }
        if (existingIndex >= 0) {
            return -1
        }

        dataList.add(0, dingerBar)
        return 0
    }

    private fun cacheNonDingerItems(items: List<FlashItemData>) {
        // The bar is rebuilt from the live header on each load, so it is kept out of the persisted
        // cache.
        val nonDingerItems = items.filter { !it.isDingerBar }
        cachedItems.addAll(nonDingerItems)
    }

    /**
     * 插入上传相关元素
     * 如果有dinger bar，上传相关item需要插在dinger bar后面
     */
    private fun insertUploadItems(uploadList: List<FlashItemData>): Int {
        // 找到dinger bar的位置
        val dingerBarIndex = dataList.indexOfFirst { it.isDingerBar }
        
        // 插入位置：如果有dinger bar，插在其后面；否则插在头部(0)
        val insertPosition = if (dingerBarIndex >= 0 && dingerBarIndex < dataList.size) {
            // Example: with the bar at index 0, uploads start at index 1 and the bar stays first;
            // with no bar, uploads go to index 0. The returned position lets the caller notify the
            // exact inserted range.
            dingerBarIndex + 1
        } else {
            0
        }

        // 插入到计算好的位置
        dataList.addAll(insertPosition, uploadList)

        return insertPosition
    }

    /**
     * Builds the upload rows with pending items first and finished items after them, then places
     * the block at the top or right under the dinger bar. Makes no adapter call, so callers must
     * notify or rebuild the list themselves.
     */
    private fun prependUploadItems() {
        if(!uploadEnabled){ return }
        val uploadList = ArrayList<FlashItemData>()
        val uploadService = MediaUploadService.instance()
        
        val pendingItems = uploadService.getPendingItems()
        for (item in pendingItems) {
            uploadList.add(item.convert(true))
        }
        
        val moziItems = uploadService.getFinishedItems()
        for (item in moziItems) {
            uploadList.add(item.convert())
        }

        if (uploadList.isNotEmpty()) {
            // In dinger mode the bar must stay at index 0, so the block goes through
            // insertUploadItems rather than straight to the head.
            if (dingerEnabled) {
                insertUploadItems(uploadList)
            } else {
                dataList.addAll(0, uploadList)
            }
        }
    }

    /**
     * Appends a footer row marked by uuid "-1". The caller checks that dataList is non-empty,
     * since the last element is read directly. Checking the last uuid keeps repeated final-page
     * loads from adding a second footer.
     */
    private fun appendNoMoreData() {
        val dataSize = dataList.size
        val lastItem = dataList[dataSize - 1]
        if (lastItem.uuid == "-1") {
            return
        }
        val noMoreData = FlashItemData()
        noMoreData.uuid = "-1"
        dataList.add(noMoreData)
        listAdapter?.notifyItemInserted(dataList.size - 1)

        FlashLogger.log(TAG, "appendNoMoreData")
    }

    private fun loadDingerHeader() {
        // Reads the current status synchronously, so the bar can appear before any status callback
        // arrives.
        val header = DingerInterface.getInstance().getCurrentStatus()
        // Keeps the header only if it is non-null, passes DingerHeaderUtils.isValidHeader and
        // belongs to the selected device; otherwise the bar is cleared.
        dingerHeader = if (header != null && DingerHeaderUtils.isValidHeader(header) && isHeaderOwnedByDevice(header)) header else null
        refreshDingerHeaderView()
    }

    /**
     * Records one finished part and notifies listeners whenever all three bits are set. After
     * readiness, each further part completion notifies them again. Example: banner (1), rights
     * (3), fetchMoreData (7) notifies; a later banner completion still sees 7 and notifies once
     * more.
     */
    private fun markMoreDataPart(flag: Int) {
        moreDataFlags = moreDataFlags or flag
        if (isMoreDataReady) {
            for (listener in listeners) {
                listener?.onMoreDataReady()
            }
        }
    }

    private fun destroyDingerBar() {
        FlashLogger.log(TAG, "[destroyDingerBar]")
        // Only acts when a callback was registered, so it is harmless when the bar was never
        // initialised.
        dingerCallback?.let {
            DingerUtils.getDingerInterface().unregisterStatusCallback(it)
            dingerCallback = null
            dingerHeader = null
        }
    }

    /**
     * Re-requests only the parts whose bit is still clear and always marks 0x04, so readiness then
     * depends only on the banner and rights responses. Example: on the first call with flags 0,
     * both requests start and flags become 4.
     */
    private fun fetchMoreData() {
        FlashLogger.log(TAG, "fetchMoreData")
        if ((moreDataFlags and 0x01) == 0) {
            initBanner()
        }
        if ((moreDataFlags and 0x02) == 0) {
            initRightsView()
        }
        markMoreDataPart(0x04)
    }

    private fun createDingerBarItem(): FlashItemData? {
        // Returns null when no header is held, which callers treat as "no bar". The fixed uuid
        // gives the bar the same uuid on every rebuild.
        val header = dingerHeader ?: return null
        return FlashItemData(
            uuid = "dinger_bar_uuid",
            isDingerBar = true,
            dingerBarData = header
        )
    }

    /**
     * Acts only on an empty list. With the empty-state flag off, the guide is shown only for the
     * unfiltered view (belong "noLimit" and no source or a source containing "all"), which is the
     * same test loadFromServer uses for isCheck.
     */
    private fun showEmptyOrGuide() {
        if (dataList.isEmpty()) {
            if (emptyStateEnabled) {
                FlashLogger.log(TAG, "handleEmptyData, show empty")
                view?.showEmptyFragment()
            } else if (belong == "noLimit" && (source.isNullOrEmpty() || source!!.contains("all"))) {
                FlashLogger.log(TAG, "handleEmptyData, show guide")
                view?.showGuideFragment()
            } else {
                FlashLogger.log(TAG, "handleEmptyData, show empty")
                view?.showEmptyFragment()
            }
        }
    }

    private fun createUploadCallback(activity: DingtalkBaseActivity?): DDCallback<Void> {
        return LoadingDialogCallback(activity)
    }

    /**
     * True from dialog creation until the dialog's lifecycle observer clears the reference on
     * destroy.
     */
    private val isScreenInfoDialogShowing: Boolean
        get() = screenInfoDialog != null

    private fun initBanner() {
        FlashLogger.log(TAG, "initBanner")
        val request = AdContentReqModel()
        request.resourceType = "flash_minutes_guide_list"
        request.business = "flash_minute"
        // Both outcomes mark bit 0x01, so a failed ad request does not keep the more-data panel
        // from becoming ready.
        DentryServices.getAdContent2(request, object : DDCallback<AdContentRspModel> {
            override fun onSuccess(response: AdContentRspModel?) {
                banner = response
                markMoreDataPart(0x01)
            }

            override fun onFail(error: ConfError?) {
                markMoreDataPart(0x01)
            }
        })
    }

    /**
     * Shows the persisted list at once, with upload rows above the cached rows, before any network
     * result. dataList is cleared only when the cache has items. In dinger mode the first load
     * waits for the device list: initDeviceInfo calls back onDingerDeviceListInit, which starts
     * loadFromServer.
     */
    private fun initData() {
        FlashLogger.log(TAG, "initData")
        cachedItems = FlashItemConverter.loadCache()
        if (cachedItems.isNotEmpty()) {
            dataList.clear()
            prependUploadItems()
            dataList.addAll(cachedItems)
            view?.showDataListFragment()
        }
        if (dingerEnabled) {
            dingerService?.initDeviceInfo(this)
        } else {
            loadFromServer()
        }
    }

    /**
     * Loads the current header first, then registers for status changes; callbacks may arrive off
     * the main thread, so they go through postDingerHeaderUpdate.
     */
    private fun initDingerBar() {
        FlashLogger.log(TAG, "[initDingerBar]")
        loadDingerHeader()
        val callback = DingerCallback<DingerHeaderData?> { header -> postDingerHeaderUpdate(header) }
        dingerCallback = callback
        DingerUtils.getDingerInterface().registerStatusCallback(callback)
    }

    /**
     * Shows the container before the request so the page has a slot while loading; a null response
     * or a failure hides the container again.
     */
    private fun initGuidePage() {
        if (minutesGuidePage != null) {
            return
        }
        FlashLogger.log(TAG, "initGuidePage")
        view?.showGuidePageContainer(true)
        DentryServices.getGuidePageInfo2(MinutesGuidePageReqModel(), object : DDCallback<MinutesGuidePageRspModel> {
            override fun onSuccess(response: MinutesGuidePageRspModel?) {
                if (response != null) {
                    minutesGuidePage = response
                    view?.showGuidePageFragment(true, response)
                } else {
                    view?.showGuidePageContainer(false)
                }
            }

            override fun onFail(error: ConfError?) {
                view?.showGuidePageContainer(false)
            }
        })
    }

    /**
     * A failure leaves the previous templates and the view unchanged; success replaces templates
     * even when the response is null.
     */
    private fun initTemplate() {
        val request = MoziTemplateBriefQueryRequest()
        request.requestId = ActivityUtils.nextId().toString()
        request.enableUserHistory = true
        DentryServices.queryTemplateBrief2(request, object : DDCallback<MoziTemplateBriefQueryResponseModel> {
            override fun onSuccess(response: MoziTemplateBriefQueryResponseModel?) {
                templates = response?.data
                view?.showTemplate(templates)
            }

            override fun onFail(error: ConfError?) {
            }
        })
    }

    override fun addListener(listener: IFlashHomePresenterListener?) {
        // Ignores null and duplicate listeners.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    private fun initRightsView() {
        FlashLogger.log(TAG, "initRightsView")
        val request = MoziLicenceDashboardReqModel()
        request.corpId = LongStrings.getCorpId()
        request.boardType = "-1"
        request.business = "flash_minute"

        // The failure path still marks 0x02, so the more-data panel does not stay waiting when the
        // dashboard call fails.
        DentryServices.getLicenceDashboard(request, object : DDCallback<MoziLicenceDashboardRspModel> {

            override fun onSuccess(response: MoziLicenceDashboardRspModel?) {
                val flashRightsData = RightsConverter.convert(response)
                if (flashRightsData != null) {
                    myRights = flashRightsData
                    view?.setMyRights(flashRightsData)
                    markMoreDataPart(0x02)
                }
            }

            override fun onFail(error: ConfError?) {
                FlashLogger.log(TAG, "queryBenefit error " + error?.getErrorCode() + ", " + error?.getErrorMsg())
                markMoreDataPart(0x02)
            }

        })

    }

    private fun initScreenInfo() {
        val orgId = FlashLogger.selectedOrgId()
        val request = GetScreenInfoRequestModel()
        request.orgId = orgId
        FlashLogger.log(TAG, "initScreenInfo, getScreenInfo, orgId=$orgId")
        // A non-null response is stored and immediately offered to showScreenInfoDialog; a failure
        // is only logged and leaves screenInfo as it was.
        DentryServices.getScreenInfo2(request, object : DDCallback<GetScreenInfoResponseModel> {
            override fun onSuccess(response: GetScreenInfoResponseModel?) {
                FlashLogger.log(TAG, "initScreenInfo, getScreenInfo success")
                if (response != null) {
                    screenInfo = response
                    showScreenInfoDialog()
                }
            }

            override fun onFail(error: ConfError?) {
                FlashLogger.log(TAG, "initScreenInfo, getScreenInfo failed, error_code: " + error?.getErrorCode() + ", error_msg: " + error?.getErrorMsg())
            }
        })
    }

    private fun isHeaderOwnedByDevice(headerObject: DingerHeaderData): Boolean {
        // Returns false when there is no service or no selected device, so every header is then
        // treated as foreign and hidden.
        val currentDeviceId = dingerService?.selectedDeviceId ?: return false
        return headerObject.deviceId == currentDeviceId

    }

    /**
     * Loads the page at the current offset and applies it in one of three ways: the unfiltered
     * first page is compared with and saved to the cache, a filtered first page replaces the list
     * without touching the cache, and later pages are de-duplicated and appended. Both callbacks
     * end by clearing loading and stopping the refresh indicator.
     */
    private fun loadFromServer() {
        // A call made while a request is in flight is dropped; a changed offset is picked up by
        // the stale-response check in the callbacks.
        if (loading) {
            return
        }
        // Once paging is exhausted, only the refresh indicator is stopped and an empty list gets
        // the empty or guide page.
        if (!hasMore) {
            FlashLogger.log(TAG, "loadFromServer no more data")
            view?.onRefreshFinish()
            showEmptyOrGuide()
            return
        }
        loading = true
        val request = ListHomePageMinutesRequestModel()
        // Evaluated at request time: true only for the first page of the unfiltered view, the only
        // case that reads or writes the persisted cache.
        val isCheck = offset == "0" && "noLimit" == belong && (source.isNullOrEmpty() || source!!.contains("all"))
        // pageSize only reaches the direct service call; in dinger mode requestHomePageMinutes
        // builds its query from offset and filters alone.
        request.pageSize = 20
        request.offset = offset
        request.belongingConditionId = belong
        request.sourceConditionIdList = source
        FlashLogger.log(TAG, "loadFromServer offset:$offset, belong:$belong, source:$source")

        //获取 RPC/Fusion 纪要列表
        requestHomePageMinutes(request, object : DDCallback<HomePageMinutesResult> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(result: HomePageMinutesResult) {
                // Detects a stale response: if refresh or a filter change moved offset while the
                // request was in flight, the result is discarded and the current offset is loaded.
                // Example: request sent at offset "40", refresh sets "0", the response arrives,
                // "0" differs from "40", so it reloads from "0".
                if (offset != request.offset) {
                    loading = false
                    loadFromServer()
                    return
                }
                val isFirstPage = offset == "0"
                val newList: MutableList<FlashItemData> = ArrayList()
                newList.addAll(result.items())

                //新用户进入纪要新手引导页面
                if (emptyStateEnabled && isFirstPage && result.needJumpToGuidePage() == true) {
                    FlashLogger.log(TAG, "loadFromServer needJumpToGuidePage")
                    initGuidePage()
                }

                //Fusion && 新用户
                if (dingerEnabled && isFirstPage && result.needJumpToGuidePage() == true) {
                    dingerService?.newUser = true
                }

                if (isFirstPage) {
                    //set dinger header
                    if (dingerEnabled) {
                        val dingerItem = createDingerBarItem()
                        if (dingerItem != null) {
                            newList.add(0, dingerItem)
                        }
                    }

                    if (isCheck) {
                        // 第一页的空数据检查
                        if (newList.isEmpty()) {
                            // 服务器数据为空，有上传任务的话显示上传列表，否则显示空页面或引导页
                            if(uploadEnabled) {
                                if (MediaUploadService.instance().hasUploadingItems()) {
                                    FlashLogger.log(TAG, "rpc data is empty, show upload list")
                                    view?.showDataListFragment()
                                    dataList.clear()
                                    prependUploadItems()
                                    listAdapter?.notifyDataSetChanged()

                                    cachedItems.clear()
                                    FlashItemConverter.saveCache(cachedItems)
                                } else if (emptyStateEnabled) {
                                    FlashLogger.log(TAG, "rpc data is empty, show empty")
                                    view?.showEmptyFragment()
                                    dataList.clear()

                                    cachedItems.clear()
                                    FlashItemConverter.saveCache(cachedItems)
                                } else {
                                    FlashLogger.log(TAG, "rpc data is empty, show guide")
                                    view?.showGuideFragment()
                                    dataList.clear()

                                    cachedItems.clear()
                                    FlashItemConverter.saveCache(cachedItems)
                                }
                            }else if(emptyStateEnabled){
                                FlashLogger.log(TAG, "rpc data is empty, show empty")
                                view?.showEmptyFragment()
                                dataList.clear()

                                cachedItems.clear()
                                FlashItemConverter.saveCache(cachedItems)
                            }else{
                                FlashLogger.log(TAG, "rpc data is empty, show guide")
                                view?.showGuideFragment()
                                dataList.clear()

                                cachedItems.clear()
                                FlashItemConverter.saveCache(cachedItems)
                            }
                        } else {
                            // 服务器数据不为空，和本地数据比较，不同则刷新列表
                            if (uploadEnabled) {
                                // 只比较从server拿到的数据
                                val localDataFromServer = ArrayList<FlashItemData>()
                                for (o in dataList) {
                                    if (!o.isLocal) {
                                        localDataFromServer.add(o)
                                    }
                                }
                                // When isSameList reports a match, the cache-filled list is kept
                                // as is with no adapter call, which avoids a visible flicker after
                                // initData.
                                if (FlashItemConverter.isSameList(localDataFromServer, newList)) {
                                    FlashLogger.log(TAG, "rpc data is same cache, no need update")
                                } else {
                                    FlashLogger.log(TAG, "rpc data is not same cache, need update")
                                    view?.showDataListFragment()
                                    dataList.clear()
                                    prependUploadItems()
                                    dataList.addAll(newList)
                                    listAdapter?.notifyDataSetChanged()

                                    // 缓存从server拿到的数据，不需要把本地数据加进去
                                    cachedItems.clear()
                                    if (dingerEnabled) {
                                        cacheNonDingerItems(newList)
                                    } else {
                                        cachedItems.addAll(newList)
                                    }
                                    FlashItemConverter.saveCache(cachedItems)
                                }
                            } else {
                                // Without uploads, dataList is all server data plus an optional
                                // bar, so it is compared whole.
                                if (FlashItemConverter.isSameList(dataList, newList)) {
                                    FlashLogger.log(TAG, "rpc data is same cache, no need update")
                                } else {
                                    FlashLogger.log(TAG, "rpc data is not same cache, need update")
                                    view?.showDataListFragment()
                                    dataList.clear()
                                    dataList.addAll(newList)
                                    listAdapter?.notifyDataSetChanged()

                                    // 缓存从server拿到的数据
                                    cachedItems.clear()
                                    if (dingerEnabled) {
                                        cacheNonDingerItems(newList)
                                    } else {
                                        cachedItems.addAll(newList)
                                    }
                                    FlashItemConverter.saveCache(cachedItems)
                                }
                            }
                        }
                    } else {
                        // Filtered first page: the list is replaced directly with no cache read or
                        // write, and upload rows are shown only under the "noLimit" and "created"
                        // filters.
                        if (uploadEnabled) {
                            // 全部纪要、按我创建筛选条件下展示上传中面板
                            if (belong == "noLimit" || belong == "created") {
                                if (newList.isEmpty()) {
                                    if (MediaUploadService.instance().hasUploadingItems()) {
                                        FlashLogger.log(TAG, "rpc data is empty, show upload list")
                                        view?.showDataListFragment()
                                        dataList.clear()
                                        prependUploadItems()
                                        listAdapter?.notifyDataSetChanged()
                                    } else {
                                        FlashLogger.log(TAG, "rpc data is empty, show empty")
                                        view?.showEmptyFragment()
                                        dataList.clear()
                                    }
                                } else {
                                    FlashLogger.log(TAG, "rpc data is not empty, show data")
                                    view?.showDataListFragment()
                                    dataList.clear()
                                    prependUploadItems()

                                    dataList.addAll(newList)
                                    listAdapter?.notifyDataSetChanged()
                                }
                            } else {
                                if (newList.isEmpty()) {
                                    FlashLogger.log(TAG, "rpc data is empty, show empty")
                                    view?.showEmptyFragment()
                                    dataList.clear()
                                } else {
                                    FlashLogger.log(TAG, "rpc data is not empty, show data")
                                    view?.showDataListFragment()
                                    dataList.clear()
                                    dataList.addAll(newList)
                                    listAdapter?.notifyDataSetChanged()
                                }
                            }
                        } else {
                            if (newList.isEmpty()) {
                                FlashLogger.log(TAG, "rpc data is empty, show empty")
                                view?.showEmptyFragment()
                                dataList.clear()
                            } else {
                                FlashLogger.log(TAG, "rpc data is not empty, show data")
                                view?.showDataListFragment()
                                dataList.clear()
                                dataList.addAll(newList)
                                listAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                } else {
                    // Later page: each new item is dropped if any on-screen uuid matches it. For
                    // DINGER fusion items, an on-screen uuid equal to dingerData?.minutesId also
                    // counts, so a device recording already listed as minutes is not added twice.
                    // The check is a nested scan over both lists.
                    if (newList.isNotEmpty()) {
                        val finalList: MutableList<FlashItemData> = ArrayList()
                        for (item in newList) {
                            var isRepeat = false
                            for (oldItem in dataList) {
                                if (dingerEnabled && FusionType.DINGER == item.fusionType) {
                                    if (oldItem.uuid == item.uuid || oldItem.uuid == item.dingerData?.minutesId) {
                                        isRepeat = true
                                        break
                                    }
                                } else {
                                    if (oldItem.uuid == item.uuid) {
                                        isRepeat = true
                                        break
                                    }
                                }
                            }
                            if (!isRepeat) {
                                finalList.add(item)
                            }
                        }
                        FlashLogger.log(TAG, "loadFromServer delete duplicate, size:" + finalList.size)
                        dataList.addAll(finalList)
                        // The range starts at the old size. Example: 25 rows on screen and 5 kept
                        // gives a size of 30, so positions 25 to 29 are notified.
                        listAdapter?.notifyItemRangeInserted(dataList.size - finalList.size, finalList.size)
                    } else {
                        FlashLogger.log(TAG, "loadFromServer no more data")
                        // An empty later page changes nothing; showEmptyOrGuide acts only if the
                        // list is somehow empty.
                        showEmptyOrGuide()
                    }
                }
                // The next offset and hasMore come from this response; a missing hasMore keeps
                // paging enabled.
                offset = result.offset()
                hasMore = result.hasMore() ?: true
                // The non-empty check is the precondition appendNoMoreData relies on, since it
                // reads the last element.
                if (dataList.isNotEmpty() && !hasMore) {
                    appendNoMoreData()
                }
                view?.onRefreshFinish()
                loading = false
                FlashLogger.log(TAG, "loadFromServer success offset:$offset, hasMore:$hasMore, dataCount:${dataList.size}")
            }

            override fun onFail(error: ConfError?) {
                // Same stale-response check as on success: a superseded failure triggers a reload
                // at the current offset instead of showing an error.
                if (offset != request.offset) {
                    loading = false
                    loadFromServer()
                    return
                }
                // Only a first-page failure changes what is shown. A later-page failure leaves
                // offset unchanged, so the next loadMore retries the same page.
                if (offset == "0") {
                    // 数据加载失败，展示本地数据
                    if (isCheck && cachedItems.isNotEmpty() && dataList.isEmpty()) {
                        if (uploadEnabled && (belong == "noLimit" || belong == "created")) {
                            prependUploadItems()
                        }
                        dataList.addAll(cachedItems)
                    }
                    // 如果本地数据也空了，展示错误页面
                    if (dataList.isEmpty()) {
                        FlashLogger.log(TAG, "loadFromServer first page fail")
                        view?.showErrorFragment()
                    }
                }
                view?.onRefreshFinish()
                loading = false
                FlashLogger.log(TAG, "loadFromServer failed")
            }
        })
    }

    /**
     * Status callbacks may arrive on any thread; dataList and the adapter are only touched on the
     * main thread, either inline or through a post to the main handler.
     */
    private fun postDingerHeaderUpdate(header: DingerHeaderData?) {
        val runnable: Runnable = Runnable { this.handleDingerHeader(header) }

        if (ThreadUtils.isMainThread()) {
            runnable.run()
        } else {
            MainHandler.getHandler().post(runnable)
        }
    }

    /**
     * Status handling: null, a foreign device or "hide" clears the header; "show" sets it; "keep"
     * only replaces a header that is already shown, so it never makes the bar appear. Any other
     * status leaves the header as it was. Example: with no bar shown, a "keep" header is ignored,
     * but the view is still refreshed.
     */
    private fun handleDingerHeader(header: DingerHeaderData?) {
        if (header == null || !isHeaderOwnedByDevice(header) || TextUtils.equals(header.status, "hide")) {
            FlashLogger.log(TAG, "[refreshDingerHeader] hide header")
            dingerHeader = null
        } else if (TextUtils.equals(header.status, "show")) {
            FlashLogger.log(TAG, "[refreshDingerHeader] show header")
            dingerHeader = header
        } else if (TextUtils.equals(header.status, "keep") && dingerHeader != null) {
            dingerHeader = header
        }
        refreshDingerHeaderView()
    }

    private fun registerListeners() {
        FlashPushEventDispatcher.getInstance().register(this)
        if(uploadEnabled) {
            MediaUploadService.instance().addUploadListener(this)
        }
    }

    /**
     * Order matters: dingerService must exist before initData, which hands this presenter to
     * initDeviceInfo, and listeners are registered last, after the first list has been set up.
     */
    override fun init() {
        if (dingerEnabled) {
            dingerService = DingerService()
            FlashLogger.log(TAG, "[init] dinger service created")
            val activity = view.activity
            // FusionDataProvider takes the activity as its lifecycle owner; for any other activity
            // type the provider stays null.
            if (activity is LifecycleOwner) {
                fusionDataProvider = FusionDataProvider(activity)
                FlashLogger.log(TAG, "[init] fusionDataProvider created")
            }
        }
        initTemplate()
        initRightsView()
        if (screenInfoEnabled) {
            initScreenInfo()
        }
        voicePrint = VoicePrintHelper(view.getCurFragmentManager())
        voicePrint?.loadVoicePrint(FlashLogger.selectedOrgId(), null)
        initData()
        registerListeners()
    }

    /**
     * Registers a local-broadcast receiver for the album results. It unregisters itself only on
     * the cancel action; after results arrive it stays registered until cancel or onDestroy. The
     * null check makes repeated nav2Album calls register it only once.
     */
    private fun registerPhotoReceiver() {
        if (photoReceiver != null) {
            return
        }
        photoReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null || intent.action == null) {
                    return
                }
                FlashLogger.log(TAG, "onReceive, action = " + intent.action)
                when (intent.action) {
                    "com.workapp.choose.pictire.from.album" -> {
                        val bundle = intent.extras
                        if (bundle == null) {
                            FlashLogger.log(TAG, "onReceive: null return")
                            return
                        }

                        try {
                            // Any failure here, including a failed cast of the serializable extra,
                            // is caught by the Throwable handler and only logged.
                            val resultList = bundle.getSerializable("com.workapp.choose.pictire.from.album.results") as ArrayList<PhotoPickResult>
                            if (resultList.isEmpty()) {
                                FlashLogger.log(TAG, "onReceive: empty return")
                                return
                            }
                            FlashLogger.log(TAG, "onReceive: resultList size = " + resultList.size)

                            if(uploadEnabled) {
                                val uploadService = MediaUploadService.instance()
                                // With the upload service, progress and results reach the list
                                // through the UploadChangeListener callbacks; the other path shows
                                // a loading dialog that LoadingDialogCallback dismisses when the
                                // batch ends.
                                uploadService.uploadPaths(resultList.map { it.originUrl })
                            } else {
                                val dingtalkBaseActivity = view?.activity as? DingtalkBaseActivity
                                dingtalkBaseActivity?.showLoadingDialog()
                                val callback: DDCallback<Void> = createUploadCallback(dingtalkBaseActivity)
                                FileUploadManager.getInstance().batchUpload(resultList.map { it.originUrl }, callback)
                            }
                        } catch (e: Throwable) {
                            FlashLogger.log(TAG, "onReceive: error = " + e.message)
                        }
                    }
                    "com.workapp.choose.picture.from.album.cancel" -> {
                        FlashLogger.log(TAG, "onReceive: cancel return")
                        unregisterPhotoReceiver()
                    }
                    else -> {}
                }
            }
        }
        val filter = IntentFilter()
        filter.addAction("com.workapp.choose.pictire.from.album")
        filter.addAction("com.workapp.choose.picture.from.album.cancel")
        val broadcastManager = LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext())
        broadcastManager.registerReceiver(photoReceiver!!, filter)
        FlashLogger.log(TAG, "registerReceiver")
    }

    /**
     * Only index 0 is checked because the bar is only ever inserted there. Clearing dingerHeader
     * keeps the bar from being rebuilt on the next load until a new "show" status arrives.
     */
    private fun removeDingerBarItem(): Boolean {
        if (dataList.isNotEmpty() && dataList[0].isDingerBar) {
            dataList.removeAt(0)
            listAdapter?.notifyItemRemoved(0)
            dingerHeader = null
            FlashLogger.log(TAG, "[removeDingerBarItem] dinger bar is removed")

            return true
        }
        return false
    }

    private fun unregisterListeners() {
        FlashPushEventDispatcher.getInstance().unregister(this)
        if(uploadEnabled) {
            MediaUploadService.instance().removeUploadListener(this)
        }
    }

    override fun loadMore() {
        FlashLogger.log(TAG, "loadMore")
        loadFromServer()
    }

    /**
     * Safe to call repeatedly; nulling the field lets a later nav2Album register again.
     */
    private fun unregisterPhotoReceiver() {
        FlashLogger.log(TAG, "unregisterReceiver")
        if (photoReceiver != null) {
            val broadcastManager = LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext())
            broadcastManager.unregisterReceiver(photoReceiver!!)
            photoReceiver = null
        }
    }

    /**
     * With a header: switches to the list page if the list is empty, then either inserts the bar
     * at the top and scrolls there, or updates the bar already present through the adapter.
     * Without one: removes the bar, and shows the empty or guide page if that left the list empty.
     */
    private fun refreshDingerHeaderView() {
        dingerHeader?.let { header ->
            if (dataList.isEmpty()) {
                view.showDataListFragment()
            }
            val insertPos: Int = insertDingerBarAtTop()
            if (insertPos != -1) {
                listAdapter?.notifyItemInserted(insertPos)
                view.listFragmentScrollToTop()
            } else {
                listAdapter?.updateDingerBar(header)
            }
        } ?: run {
            FlashLogger.log(TAG, "[refreshDingerHeader] remove dinger bar")
            if (removeDingerBarItem()) {
                showEmptyOrGuide()
            }
        }
    }

    /**
     * Sets up the album picker (up to 20 picks, videos allowed and compressed by
     * DefaultVideoCompressWorker) and registers the result receiver only after the album is
     * opened.
     */
    override fun nav2Album() {
        val bundle = Bundle()
        bundle.putInt("album_choose_num", 20)
        bundle.putBoolean("album_show_video", true)
        bundle.putInt("album_mode", 2)
        bundle.putBoolean("album_hide_function_button", true)
        bundle.putBoolean("allow_check_origin_origin_picture", false)
        bundle.putBoolean("video_compress", true)
        bundle.putSerializable("video_compress_worker", DefaultVideoCompressWorker())
        bundle.putLong("video_duration_limit", 100000L)
        bundle.putLong("intent_key_seed", ActivityUtils.nextId())
        FlashLogger.openAlbum(view.activity, bundle)
        registerPhotoReceiver()
    }

    /**
     * Lets the user pick one audio or video document; request code 1991 ties the chooser to the
     * check in onActivityResult.
     */
    override fun nav2SystemFileSelect() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("audio/*", "video/*"))
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)

        view?.startForResult(Intent.createChooser(intent, ""), 1991)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, a cancelled result or a result without data or a uri is ignored.
        if (requestCode == 1991 && resultCode == Activity.RESULT_OK && data != null) {
            val uri = data.data
            if (uri != null) {
                FlashLogger.log(TAG, "onActivityResult, uri = $uri")
                if (uploadEnabled) {
                    MediaUploadService.instance().uploadUris(arrayListOf(uri))
                }else{
                    val dingtalkBaseActivity = view?.activity as? DingtalkBaseActivity
                    dingtalkBaseActivity?.showLoadingDialog()
                    val callback: DDCallback<Void> = createUploadCallback(dingtalkBaseActivity)
                    FileUploadManager.getInstance().uploadFileByUri(arrayListOf(uri), callback)
                }
            }
        }
    }

    /**
     * Upload rows are placed at the top, or under the dinger bar in dinger mode, and the list
     * scrolls to the top so the new uploads are visible. An empty list first switches to the list
     * page.
     */
    override fun onAddUploadItems(items: ArrayList<UploadMediaItem>) {
        if (!uploadEnabled) {
            return
        }

        // 转换为FlashItemData列表
        val uploadItems = ArrayList<FlashItemData>();
        for (item in items) {
            uploadItems.add(item.convert())
        }

        if (uploadItems.isEmpty()) {
            return
        }

        // 刷新page
        if (dataList.isEmpty()) {
            view.showDataListFragment()
        }
        if (dingerEnabled) {
            val insertPosition = insertUploadItems(uploadItems)
            if (insertPosition >= 0) {
                listAdapter?.notifyItemRangeInserted(insertPosition, uploadItems.size)
            }
        } else {
            // 插入到列表顶端
            dataList.addAll(0, uploadItems)
            listAdapter?.notifyItemRangeInserted(0, uploadItems.size)
        }

        view.listFragmentScrollToTop()
    }

    /**
     * Releases the status callback and the device service before the push, upload and album
     * registrations.
     */
    override fun onDestroy() {
        if (dingerEnabled) {
            destroyDingerBar()
            dingerService?.removeListener(this)
            dingerService?.destroy()
        }
        unregisterListeners()
        unregisterPhotoReceiver()
    }

    /**
     * A user close only hides the bar until a new "show" status arrives, because
     * removeDingerBarItem also clears the header.
     */
    override fun onDingerCloseClick() {
        FlashLogger.log(TAG, "[onFlashItemClick] click dinger bar close")
        if (removeDingerBarItem()) {
            showEmptyOrGuide()
        }
    }

    /**
     * Called back once the device list is known. The first page is requested before the bar is set
     * up; the bar is inserted immediately if a header exists and is built into the page when the
     * response arrives.
     */
    override fun onDingerDeviceListInit() {
        loadFromServer()
        initDingerBar()
        dingerService?.addListener(this)
    }

    override fun onFlashDingerEvent(event: FlashDingerEvent, obj: Any?) {
        // A device change reloads the header before refresh, so the new first page carries the new
        // device's bar; a file-list event just reloads.
        if (event == FlashDingerEvent.CurrentDeviceChanged || event == FlashDingerEvent.FileListNeedUpdate) {
            if (event == FlashDingerEvent.CurrentDeviceChanged) {
                loadDingerHeader()
            }
            refresh()
        }
    }

    override fun onPushEvent(pushEvent: PushEvent?) {
        // Type 1 minutes events either update a single title in place or request a full reload;
        // type 0 always reloads. Other events are ignored.
        if (pushEvent != null && pushEvent.type == 1 && pushEvent is PushEvent.MinutesEvent) {
            if (pushEvent.isTitleChanged() && pushEvent.title != null) {
                // Only the first row with that uuid is updated; if it is not loaded, the change is
                // skipped.
                val index = dataList.indexOfFirst { it.uuid == pushEvent.minutes.uuid }
                if (index >= 0) {
                    val itemData = dataList[index]
                    itemData.title = pushEvent.title
                    listAdapter?.notifyItemChanged(index)
                }
            } else if (pushEvent.isNeedRefreshHome()) {
                FlashLogger.log(TAG, "onPushEvent needRefreshHome")
                refresh()
            }
        } else if (pushEvent != null && pushEvent.type == 0) {
            refresh()
        }
    }

    override fun onUploadMediaFailed(item: UploadMediaItem) {
        if (!uploadEnabled) return

        // Marks every row with that uuid as failed and redraws each one.
        for (index in dataList.indices) {
            val itemData = dataList[index]
            if (itemData.uuid == item.uuid) {
                dataList[index].isUploadFailed = true
                listAdapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * Unlike the other upload callbacks this one is not gated on uploadEnabled; the adapter finds
     * the row by uuid.
     */
    override fun onUploadMediaProgress(item: UploadMediaItem, progress: Int) {
        listAdapter?.updateUploadProgress(item.uuid, progress)
    }

    override fun onUploadMediaSuccess(item: UploadMediaItem) {
        if (!uploadEnabled) return

        //在全部纪要、创建筛选条件下、需要刷新列表使新文件展示
        if (belong == "noLimit" || belong == "created") {
            refresh()
        }
    }

    override fun pause() {
        super.pause()
        if (dingerEnabled) {
            dingerService?.onPause()
        }
    }

    /**
     * Resets paging and reloads. If a load is in flight, this call is dropped, and the in-flight
     * callback sees the changed offset and reloads.
     */
    override fun refresh() {
        FlashLogger.log(TAG, "refresh")
        offset = "0"
        hasMore = true
        loadFromServer()
    }

    override fun reportMainNavStatus() {
        if (mainNavReported) {
            return
        }
        mainNavReported = true
        // Reports "1" when the minutes entry is in the main navigation and "0" otherwise.
        val status = if (IMInterface.getInstance().isInMainNavigation("flashminutes")) "1" else "0"
        TrackParamsBuilder.trackEvent("isMainNavigation", "status", status)
    }

    override fun resume() {
        super.resume()
        if (dingerEnabled) {
            dingerService?.onResume()
        }
    }

    /**
     * Setting a filter stores it before loading so the request uses the new value, resets paging
     * and reloads. The view then learns whether a filter is active: "noLimit" together with no
     * source or a source containing "all" counts as unfiltered.
     */
    override var belong = "noLimit"
        set(belong) {
        FlashLogger.log(TAG, "selectBelong belong:$belong")
        field = belong
        offset = "0"
        hasMore = true
        loadFromServer()
        var filtered = true
        if ("noLimit" == this.belong) {
            filtered = !(source.isNullOrEmpty() || source!!.contains("all"))
        }
        view?.updateBelongAndSource(filtered)
    }

    /**
     * Only stores the value without reloading, so a new source takes effect on the next load, for
     * example when belong is set right after it.
     */
    override var source: ArrayList<String>? = null
        set(source) {
        FlashLogger.log(TAG, "selectSource source:$source")
        field = source
    }

    override fun showMoreMenu() {
        if (ConfFeatureFlags.isFlashHomeMoreH5Enabled()) {
            FlashLogger.log(TAG, "showMoreMenu, show h5 page")
            // The environment check picks the pre-release page or the production page.
            FlashLogger.openUrl(view.activity, if (RuntimeFlags.environment == RuntimeFlags.preEnvironment) "https://pre-n.minutes-host.example/flash-minutes/MoreMobile.html" else "https://n.minutes-host.example/flash-minutes/MoreMobile.html")
        } else {
            FlashLogger.log(TAG, "showMoreMenu")
            // The native panel is shown first, and its content fills in as banner and rights
            // arrive through markMoreDataPart.
            view?.showMoreFragment()
            fetchMoreData()
        }
    }

    /**
     * Shows the dialog only once, only when screenInfo is held, no dialog is open, the activity is
     * fit for a dialog and a fragment manager exists. Because screenInfoDialogShown is set only
     * after a real show, any earlier exit allows a later retry.
     */
    override fun showScreenInfoDialog() {
        if (screenInfoDialogShown) {
            return
        }
        val screenInfo = this.screenInfo
        if (screenInfo != null) {
            if (this.isScreenInfoDialogShowing) {
                FlashLogger.log(TAG, "showScreenInfoDialog, but dialog busy")
                return
            }
            if (!ActivityUtils.isActivitySafeForDialog(view?.activity)) {
                FlashLogger.log(TAG, "showScreenInfoDialog isActivitySafeForDialog=false")
                return
            }
            FlashLogger.log(TAG, "showScreenInfoDialog")
            val curFragmentManager = view?.getCurFragmentManager()
            if (curFragmentManager != null) {
                screenInfoDialog = FlashScreenInfoDialog()
                val bundle = Bundle()
                bundle.putSerializable("arg_key_data", screenInfo)
                screenInfoDialog?.arguments = bundle

                // Clears the reference on destroy so isScreenInfoDialogShowing turns false once
                // the dialog is gone.
                screenInfoDialog?.lifecycle?.addObserver(object : BaseLifecycleObserverWrapper(){
                    override fun onDestroy(owner: LifecycleOwner) {
                        screenInfoDialog = null
                    }
                })
                screenInfoDialog?.show(curFragmentManager, "FlashScreenInfoDialog")

                screenInfoDialogShown = true
            }
        }
    }

    override fun updateHomeTemplate() {
        FlashLogger.log(TAG, "updateHomeTemplate")
        initTemplate()
    }

    override val myRightsData: FlashRightsData? get() {
        return myRights
    }

    /**
     * True only when all three parts are recorded, meaning a flag value of 7.
     */
    override val isMoreDataReady: Boolean get() {
        return moreDataFlags == (0x01 or 0x02 or 0x04)
    }

    override fun removeListener(listener: IFlashHomePresenterListener?) {
        if (listener != null) {
            listeners.remove(listener)
        }
    }

    override fun setListAdapter(adapter: FlashDataListAdapter) {
        listAdapter = adapter
    }

    /**
     * Affects only items converted after this call; rows already in dataList keep their value.
     */
    override fun setSelectState(selectState: Boolean) {
        this.selectState = selectState
    }

    /**
     * Dismisses the loading dialog whether the upload succeeds or fails; only success reports that
     * the upload finished. Does nothing when no activity was available.
     */
    class LoadingDialogCallback(private val activity: DingtalkBaseActivity?) : DDCallback<Void> {
        override fun onSuccess(unused: Void?) {
            activity?.dismissLoadingDialog()
            FlashLogger.notifyUploadFinished(activity)
        }

        override fun onFail(error: ConfError?) {
            activity?.dismissLoadingDialog()
        }
    }

    /**
     * Copies the presenter's current select state onto each fusion item before passing the result
     * on, so both data sources deliver items in the same state.
     */
    class FusionDataCallback(private val callback: DDCallback<HomePageMinutesResult>, private val presenter: FlashHomePresenter) : DDCallback<HomePageMinutesResult> {
        override fun onSuccess(rspObject: HomePageMinutesResult) {
            for (data in rspObject.items()) {
                data.selectState = presenter.selectState
            }
            callback.onSuccess(rspObject)
        }

        override fun onFail(error: ConfError?) {
            callback.onFail(error)
        }
    }

    /**
     * Converts each service item through FlashItemConverter, applying the select state; a null or
     * empty item list becomes an empty result rather than an error, and the paging token and guide
     * flag are passed through.
     */
    class HomePageMinutesCallback(private val callback: DDCallback<HomePageMinutesResult>, private val presenter: FlashHomePresenter) : DDCallback<ListHomePageMinutesResponseModel> {
        override fun onSuccess(response: ListHomePageMinutesResponseModel) {
            val result: List<FlashItemData>
            if (!response.itemList.isNullOrEmpty()) {
                val items = ArrayList<FlashItemData>()
                for (data in response.itemList) {
                    val item = FlashItemConverter.convert(data)
                    item.selectState = presenter.selectState
                    items.add(item)
                }
                result = items
            } else {
                result = emptyList()
            }
            val hasMore = BoolUtils.valueOf(response.hasMore)
            val homePageResult = HomePageMinutesResult(result, hasMore, response.offset, response.needJumpToGuidePage)
            callback.onSuccess(homePageResult)
        }

        override fun onFail(error: ConfError?) {
            callback.onFail(error)
        }
    }

    /**
     * Routes the request by mode. Dinger mode builds a FusionQuery from the selected device id (0L
     * when none) plus offset and filters; otherwise the service call is used. Both paths deliver a
     * HomePageMinutesResult to the same callback.
     */
    private fun requestHomePageMinutes(request: ListHomePageMinutesRequestModel, callback: DDCallback<HomePageMinutesResult>) {
        if (dingerEnabled) {
            val uid = dingerService?.selectedDevice?.deviceId ?: 0L
            val query = FusionQuery(
                uid,
                request.offset,
                request.belongingConditionId,
                request.sourceConditionIdList
            )
            fusionDataProvider?.fetchData(query, FusionDataCallback(callback, this))
        } else {
            DentryServices.listHomePageMinutes2(request, HomePageMinutesCallback(callback, this))
        }
    }

    companion object {
        private const val TAG = "FlashHomePresenter"
    }
}
