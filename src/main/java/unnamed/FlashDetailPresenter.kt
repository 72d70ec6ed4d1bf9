/*
 * Drives a detail screen for one recorded minutes task, standing between the view contract, a
 * shared media player, a ServiceManager and several push and media-data hubs. init either reuses
 * the DetailData held by FlashDetailManager when its ids match the bundle, or builds a fresh
 * DetailData and fetches it by task uuid or by minute id. Both paths end in showDetailContent,
 * which shows the page, attaches the player listener and sets up voice print. Push events,
 * media-info updates and player callbacks all change the one detailData field and then fan out to
 * presenterListeners or the view. init must run before anything that uses serviceManager or
 * channelHandler, and onDestroy undoes the registrations made by init and showDetailContent.
 */
package unnamed

import android.os.Bundle
import android.os.SystemClock
import androidx.fragment.app.FragmentManager
import com.alibaba.android.avbase.base.notify.IDataChangedListener
import com.alibaba.android.flash.commerce.FlashDetailCommerceListener
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.FlashDetailContract
import com.alibaba.android.flash.detail.IDetailPresenterListener
import com.alibaba.android.flash.detail.TabLoadInfo
import com.alibaba.android.flash.detail.av.IFlashPlayInfoListener
import com.alibaba.android.flash.detail.channel.IFlashDetailChannel
import com.alibaba.android.flash.idl.model.MinutesDetailByMinuteIdReqModel
import com.alibaba.android.flash.idl.model.MinutesDetailByMinuteIdRspModel
import com.alibaba.android.flash.idl.model.MinutesDetailRequestV2
import com.alibaba.android.flash.idl.model.MinutesMediaInfo
import com.alibaba.android.flash.idl.model.MinutesTaskDetailModelV2
import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel
import com.alibaba.android.flash.idl.model.voice.ManualStartVoicePrintIdentifyRequestModel
import com.alibaba.android.flash.idl.sync.FlashPushEventDispatcher
import com.alibaba.android.flash.note.IFlashNotePresenter
import com.alibaba.android.flash.voice.FlashVoicePrintStateListener
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.dingtalk.holmesinterface.HolmesLevel

@Suppress("UNUSED_PARAMETER", "LocalVariableName", "PublicApiImplicitType")
class FlashDetailPresenter : BasePresenter<FlashDetailContract.View>(), FlashDetailContract.Presenter, IFlashPlayInfoListener, IFlashDetailChannel, FlashDetailCommerceListener, FlashPushEventDispatcher.FlashPushEventHandler, FlashVoicePrintStateListener,
    IFlashNotePresenter {
    /**
     * The single model for the screen: init and refresh replace it, and push and media handlers
     * change it in place. The load callbacks read this field when they fire, so their results land
     * on whichever instance is current at that moment.
     */
    override var detailData: DetailData? = null
    /**
     * Stays null until checkVoicePrint has managed to build a VoicePrintHelper.
     */
    override val voicePrint: VoicePrintHelper?
        get() = voicePrintHelper
    private var channelHandler: FlashDetailChannelHandler? = null
    private var mediaInfoListener: IDataChangedListener<MinutesMediaInfo>? = null
    /**
     * addListener keeps this list free of duplicate entries; playback, media and translate events
     * are fanned out to it in insertion order.
     */
    private var presenterListeners = mutableListOf<IDetailPresenterListener>()
    /**
     * Read once when the presenter is constructed, so a later change to the flag does not affect
     * how this presenter refreshes.
     */
    private val resetOnRefresh = ConfFeatureFlags.isFixCommonBug1211Enabled();
    /**
     * Set through onGenerateSummaryStatusChange; while it is true, updateLanguageAndBilingual
     * refuses every change and shows a toast.
     */
    private var summaryGenerating: Boolean = false;
    private var voicePrintHelper: VoicePrintHelper? = null
    /**
     * The player belongs to the FlashDetailManager singleton rather than to this presenter, which
     * is why onDestroy removes the play-info listener instead of releasing the player.
     */
    val mediaPlayer: FlashMediaPlayer = FlashDetailManager.getInstance().mediaPlayer
    /**
     * A null listener is ignored, and the same instance is added only once, so one removeListener
     * call always detaches it fully.
     */
    fun addListener(listener: IDetailPresenterListener?) {
        listener?.apply {
            if (!presenterListeners.contains(this)) {
                presenterListeners.add(this)
            }
        }
    }

    /**
     * ContentService comes from serviceManager, so before init there is no content tab and this
     * returns true with a toast. A null detailData counts as not collating.
     */
    fun checkTextCollating(): Boolean {
        val isTextCollating = detailData?.isTextCollating ?: false
        val hasContentTab = getService<ContentService>(ContentService::class.java)?.getTab(
            "content"
        ) != null
        // Returns true and shows a toast when the text is still collating or there is no content
        // tab. Otherwise returns false with no toast.
        if (!isTextCollating && hasContentTab) {
            return false
        }
        ActivityUtils.showToast(StringIds.dt_minutes_detail_text_waiting_available_tips)
        return true
    }

    fun checkVoicePrint() {
        // Copied into a local so the mutable property can be smart-cast to non-null for the rest
        // of the method.
        val detailData = detailData
        if (detailData == null) {
            FlashLogger.info("FlashDetailPresenter", "checkUserOpenVoicePrint, detailData null")
            return
        }
        val orgId = detailData.itemData?.orgId
        if (orgId == null) {
            FlashLogger.info("FlashDetailPresenter", "checkUserOpenVoicePrint, orgId null")
        }
        FlashLogger.info("FlashDetailPresenter", "checkUserOpenVoicePrint, orgId=$orgId")

        // The helper is created only once and only when the view supplies a fragment manager; if
        // none is available, setupData and register are skipped and a later call tries again.
        if (voicePrintHelper == null) {
            val curFragmentManager = getFragmentManager()
            if (curFragmentManager != null) {
                voicePrintHelper = VoicePrintHelper(curFragmentManager, true)
            }
        }
        voicePrintHelper?.setupData(orgId, detailData.uuid)
        voicePrintHelper?.register(this)
    }

    /**
     * The channel handler, media listener and push registration come first, so events that arrive
     * during loading are already handled.
     */
    override fun init(bundle: Bundle?) {
        channelHandler = FlashDetailChannelHandler(this)
        channelHandler!!.init()
        registerMediaListener()
        FlashPushEventDispatcher.getInstance().register(this)
        val holdData = FlashDetailManager.getInstance().detailData
        // Reuse happens when either the cached uuid equals "minutesId" or the cached shoreMinuteId
        // equals "minute_id". For example, a cached uuid "abc" with minutesId "abc" skips the
        // network load entirely.
        if (holdData != null && (holdData.uuid == bundle?.getString("minutesId") || holdData.shoreMinuteId == bundle?.getString("minute_id"))) {
            FlashLogger.info("FlashDetailPresenter", "init: detailData from FlashDetailManager, uuid=" + holdData.uuid)
            detailData = holdData
            serviceManager = ServiceManager(this, holdData)
            serviceManager!!.init()
            showDetailContent(holdData)
            return
        }
        FlashLogger.info("FlashDetailPresenter", "init: new detailData")
        // Missing bundle values default to "" for both ids and "0" for from.
        val minutesId = bundle?.getString("minutesId") ?: ""
        val from = bundle?.getString("from") ?: "0"
        val minuteId = bundle?.getString("minute_id") ?: ""
        val url = bundle?.getString("url")

        // Writes into the caller's bundle and only when it has no url, putting minutesId in place
        // of the $taskUuid$ placeholder.
        if (url.isNullOrEmpty() && bundle != null) {
            bundle.putString("url", "https://minutes.example/app/transcribes/\$taskUuid\$?dd_full_screen=true&dt_editor=true".replace("\$taskUuid\$", minutesId))
        }
        detailData = DetailData(minutesId, from, minuteId)
        loadDetailData()
        // The !! cannot fail here because detailData was assigned two lines above; the
        // ServiceManager gets the same instance that loadDetailData fills.
        serviceManager = ServiceManager(this, detailData!!)
        serviceManager!!.init()
    }

    /**
     * Switches to the content tab before asking the view's text presenter to jump to the note.
     */
    override fun jumpMarkByTime(model: MinutesNoteDetailModel) {
        if (view != null) {
            view.switchTab("content")
        }
        val textPresenter = getTextPresenter()
        textPresenter?.jumpTo(model)
    }

    /**
     * With no network the refresh page is shown and nothing is requested. The minute-id request is
     * chosen only when uuid is empty and shoreMinuteId is not, e.g. uuid "" with shoreMinuteId
     * "m1"; every other case, including an empty uuid with no minute id, goes to the uuid request.
     */
    fun loadDetailData() {
        if (!ActivityUtils.isNetworkAvailable(if (view == null) null else view.activity)) {
            FlashLogger.info("FlashDetailPresenter", "loadDetailData: no network")
            view?.showRefreshPage()
            return
        }
        FlashTracker.getInstance().trackEvent("flash_minutes_detail", "load_media_resource")
        if (detailData?.uuid.isNullOrEmpty() && !detailData?.shoreMinuteId.isNullOrEmpty()) {
            val model = MinutesDetailByMinuteIdReqModel()
            model.minuteId = detailData?.shoreMinuteId
            FlashLogger.info("FlashDetailPresenter", "loadDetailData: minutesDetailByMinuteId, minuteId: " + detailData?.shoreMinuteId)
            DentryServices.minutesDetailByMinuteId2(model, object : DDCallback<MinutesDetailByMinuteIdRspModel> {
                override fun onSuccess(model: MinutesDetailByMinuteIdRspModel?) {
                    // uuid is filled from the response ("" when absent) before the detail is
                    // applied, because push and media matching compare against detailData.uuid.
                    detailData?.uuid = model?.taskUuid ?: ""
                    handleDetailLoaded(model?.minutesTaskDetail)
                }

                override fun onFail(confError: ConfError?) {
                    handleLoadFailure(confError)
                }
            })
            return
        }
        val reqModel = MinutesDetailRequestV2()
        reqModel.uuid = detailData?.uuid
        reqModel.enableMinutesDetailTab = java.lang.Boolean.TRUE
        DentryServices.minutesDetailV22(reqModel, object : DDCallback<MinutesTaskDetailModelV2> {
            override fun onSuccess(v: MinutesTaskDetailModelV2?) {
                handleDetailLoaded(v)
            }

            override fun onFail(confError: ConfError?) {
                handleLoadFailure(confError)
            }
        })
    }

    /**
     * Shared endpoint of the cached-data path in init and of every successful load, so it also
     * runs again after each refresh.
     */
    fun showDetailContent(data: DetailData) {
        view?.showContentPage(data)
        mediaPlayer.addPlayInfoListener(this)
        checkVoicePrint()
        view.refreshCommerce()
    }

    /**
     * A null error is only logged and the page stays as it is. Code "408" shows the refresh page,
     * and any other code shows the error H5 page.
     */
    fun handleLoadFailure(confError: ConfError?) {
        FlashLogger.info("FlashDetailPresenter", "loadDetailData: onFail, failure: $confError")
        if (confError != null) {
            if (confError.code == "408") {
                view?.showRefreshPage()
            } else {
                view?.showErrorH5Page()
            }
        }
    }

    /**
     * Seeks first; requestTranslate additionally brings the content tab to the front.
     */
    override fun onCurrentTimeChange(position: Long, fromUser: Boolean, requestTranslate: Boolean) {
        seekTo(position, fromUser)
        if (requestTranslate) {
            view.switchTab("content")
        }
    }

    /**
     * Each step here reverses a registration made in init, showDetailContent or checkVoicePrint.
     */
    override fun onDestroy() {
        FlashPushEventDispatcher.getInstance().unregister(this)
        unregisterMediaListener()
        mediaPlayer.removePlayInfoListener(this)
        channelHandler?.unsubscribeAll()
        voicePrintHelper?.unregister(this)
        if (serviceManager != null) {
            serviceManager!!.release()
        }
    }

    override fun onEditSaveStateChange(saveState: String) {
        FlashLogger.info("FlashDetailPresenter", "onEditSaveStateChange, saveState=$saveState")
        getService<EditService>(EditService::class.java)?.onEditSaveState(saveState)
    }

    override fun onPlayEnd(fromUser: Boolean) {
        for (listener in presenterListeners) {
            listener.onPlayEnd()
        }
    }

    override fun onPlayProgressChanged(progress: Int, max: Int) {
        for (listener in presenterListeners) {
            listener.onPlayProgressChanged(progress, max)
        }
    }

    /**
     * Each branch checks both the numeric type and the event class. Translate-end needs isSuccess
     * and a matching uuid, voice-print results match through event.matches, and both reload text
     * through handleTextReady. A title update needs a matching uuid, isTitleUpdate and a non-empty
     * title.
     */
    override fun onPushEvent(event: PushEvent?) {
        if (event?.type == 3 && event is TranslateEndEvent) {
            if (event.isSuccess && detailData?.uuid == event.data.uuid) {
                FlashLogger.info("FlashDetailPresenter", "onPushEvent, translate end, load textData，uuid=" + event.data.uuid)
                handleTextReady()
            }
        } else if (event?.type == 5 && event is VoicePrintResultEvent) {
            val isUuidMatch = 
                event.matches(detailData?.uuid)

            if (isUuidMatch) {
                FlashLogger.info("FlashDetailPresenter", "onPushEvent, voice print result, uuid=" + detailData?.uuid)
                handleTextReady()
            }
        } else if (event?.type == 1 && event is TitleUpdateEvent && detailData?.uuid == event.data.uuid && event.isTitleUpdate) {
            val title = event.title
            if (!title.isNullOrEmpty()) {
                FlashLogger.info("FlashDetailPresenter", "onPushEvent, title update, uuid=" + detailData?.uuid + ", title=" + event.title)
                // The title is written only when itemData exists, but the view is asked to update
                // its title either way.
                detailData?.itemData?.apply {
                    this.title = event.title
                }
                view?.updateTitle()
            }
        }
    }

    /**
     * Only aiTaskType 1 passes feedback parameters to the channel; every other type is only
     * logged.
     */
    override fun onQueryFeedbackParams(aiTaskType: Int) {
        FlashLogger.info("FlashDetailPresenter", "onQueryFeedbackParams, aiTaskType=$aiTaskType")
        if (aiTaskType == 1) {
            FlashDetailChannelHandler.setFeedbackParams(detailData?.uuid, aiTaskType, detailData?.textData?.extraData?.list)
        }
    }

    /**
     * Only state 4 acts: it shows a toast and starts identification for the current uuid, with no
     * callback for the result.
     */
    override fun onStateChanged(state: Int) {
        if (state == 4) {
            ActivityUtils.showToast(StringIds.dt_flash_voice_print_capture_success_from_detail)
            DentryServices.manualStartVoicePrintIdentify2(ManualStartVoicePrintIdentifyRequestModel().apply {
                taskUuid = detailData?.uuid
            })
        }
    }

    override fun onSubmitFeedback(aiTaskType: Int, feedbackType: Int) {
        FlashLogger.info("FlashDetailPresenter", "onSubmitFeedback, aiTaskType=$aiTaskType, feedbackType=$feedbackType")
        if (aiTaskType == 1) {
            getTextPresenter()?.submitFeedback(feedbackType)
        }
    }

    override fun onSummaryProcessingStateChange(state: String) {
        FlashLogger.info("FlashDetailPresenter", "onSummaryProcessingStateChange, state=$state")
        detailData?.summaryProcessingState = state
    }

    /**
     * With no tabLoadingMap nothing is tracked or stored, but the view is still notified. For tabs
     * other than "content", a start is tracked with the tab url, and a finish is tracked with the
     * time since the stored entry's loadTimestamp. For example, an entry stamped at 10000 ms and
     * finished at 12500 ms reports "2500". A tab missing from tabs gives the url string "null".
     * The put runs after that read, so the duration always uses the earlier entry.
     */
    override fun onWebPageLoading(tabId: String, loading: Boolean) {
        FlashLogger.info("FlashDetailPresenter", "onWebPageLoading, tabId=$tabId, loading=$loading")
        val tabLoadingMap = detailData?.tabLoadingMap
        if (tabLoadingMap != null) {
            if ("content" != tabId) {
                val url = if (detailData?.tabs == null) {
                    null
                } else {
                    detailData?.tabs?.firstOrNull { it.tabId == tabId }
                }?.tabUrl
                if (loading) {
                    FlashTracker.getInstance().trackEvent("flash_minutes_detail", "open_new_tab", HolmesLevel.HolmesLevelInfo, url.toString())
                } else {
                    tabLoadingMap.get(tabId)?.let {
                        FlashTracker.getInstance().trackEvent("flash_minutes_detail", "open_new_tab_success", HolmesLevel.HolmesLevelInfo, url.toString(), (SystemClock.elapsedRealtime() - it.loadTimestamp).toString())
                    }
                }
            }
            tabLoadingMap.put(tabId, TabLoadInfo(loading))
        }
        view?.onTabLoadingChanged()
    }

    /**
     * A non-empty context in the response means the error page is shown and no data is applied.
     * Otherwise the response is applied to the current detailData, saved to FlashDetailManager for
     * init to reuse later, and shown. The success event is tracked only when a play url exists.
     */
    fun handleDetailLoaded(v: MinutesTaskDetailModelV2?) {
        if (!v?.context.isNullOrEmpty()) {
            FlashLogger.info("FlashDetailPresenter", "loadDetailData: onSuccess, context: " + v?.context)
            view?.showErrorH5Page()
            return
        }
        detailData?.let {
            DetailSyncUtils.applyTaskDetail(v, it)
            FlashDetailManager.getInstance().saveDetailData(it)
            FlashLogger.info("FlashDetailPresenter", "loadDetailData: onSuccess, onDetailDataReady")
            showDetailContent(it)
            if (it.playData?.playUrl.isNullOrEmpty().not()) {
                FlashTracker.getInstance().trackEvent("flash_minutes_detail", "load_media_resource_success", HolmesLevel.HolmesLevelInfo, null, detailData?.itemData?.duration.toString())
            }
        }
    }

    /**
     * Clearing isTextCollating lets checkTextCollating pass. The onWebPageLoading call for
     * "content" only updates the loading map and notifies the view, because tracking skips that
     * tab.
     */
    fun handleTextReady() {
        detailData?.isTextComplete = true;
        detailData?.isTextCollating = false
        onWebPageLoading("content", false)
        refreshTextView()
    }

    fun refreshTextView() {
        getService<EditService>(EditService::class.java)?.updateTextState(false)

        view?.refreshTextFragment()
    }

    /**
     * With the flag off, the reload writes into the existing instance.
     */
    override fun refresh() {
        if (resetOnRefresh && detailData != null) {
            // Start over from the ids only, dropping everything loaded before
            detailData = detailData?.let {
                DetailData(it.uuid, it.from, it.shoreMinuteId)
            }
        }
        loadDetailData()
    }

    /**
     * The null check makes repeated calls register at most one listener with MediaInfoHub.
     */
    fun registerMediaListener() {
        if (mediaInfoListener == null) {
            mediaInfoListener = IDataChangedListener { handleMediaInfo(it) }
            MediaInfoHub.get().register(mediaInfoListener)
        }
    }

    /**
     * The field is cleared so that registerMediaListener can register again later.
     */
    fun unregisterMediaListener() {
        mediaInfoListener?.apply {
            MediaInfoHub.get().unregister(this)
            mediaInfoListener = null
        }
    }

    /**
     * Updates for another task are only logged. Each converter may return null, and a field is
     * replaced only when its converter returns a value. Duration is copied only when positive, so
     * play data with duration 0 still replaces playData but keeps the known itemData duration.
     * Listeners are notified once if either field changed.
     */
    fun handleMediaInfo(it: MinutesMediaInfo) {
        if (it.taskUuid == detailData?.uuid) {
            FlashLogger.info("FlashDetailPresenter", "onMediaInfoChanged")
            var isChanged = false
            AudioVisualConverter.convert(it.audioVisualisationModel)?.apply {
                detailData?.audiovisual = this
                isChanged = true
            }
            PlayDataConverter.convert(it)?.apply {
                detailData?.playData = this
                if (this.duration > 0) {
                    detailData?.itemData?.duration = this.duration
                }
                isChanged = true
            }
            if (isChanged) {
                for (presenterListener in presenterListeners) {
                    presenterListener.onMediaInfoChanged()
                }

                if (detailData?.playData?.playUrl?.isNotEmpty() == true) {
                    FlashTracker.getInstance().trackEvent("flash_minutes_detail", "load_media_resource_success", HolmesLevel.HolmesLevelInfo, null, detailData?.itemData?.duration.toString())
                }
            }
        } else {
            FlashLogger.info("FlashDetailPresenter", "[WARN] onMediaInfoChanged: taskUuid not match, taskUuid=" + it.taskUuid + "， detailData.uuid=" + detailData?.uuid)
        }
    }

    fun removeListener(listener: IDetailPresenterListener?) {
        if (listener != null) {
            presenterListeners.remove(listener)
        }
    }

    /**
     * A null argument means that value is not being changed. A language change is silently refused
     * while translating, but a bilingual-only change is still allowed. If current values are "zh"
     * and false and the call is ("en", null), listeners get ("zh", "en", false, false) before the
     * channel is told. With no detailData, nothing is notified.
     */
    fun updateLanguageAndBilingual(selectLan: String?, isBilingual: Boolean?) {
        if (selectLan == null && isBilingual == null) {
            return
        }
        if (summaryGenerating) {
            FlashLogger.info("FlashDetailPresenter", "updateSelectLanAndBilingual: summaryGenerating, return")
            ActivityUtils.showToast(StringIds.dt_flash_minutes_translate_unavailable_tips)
            return
        }
        if (detailData != null && detailData!!.translating && selectLan != null && selectLan != detailData!!.selectLan) {
            FlashLogger.info("FlashDetailPresenter", "updateSelectLanAndBilingual: translating lastLan=" + detailData!!.selectLan + ", newLan=" + selectLan)
            return
        }
        var isChanged = false
        val lastLang = if (detailData != null) detailData!!.selectLan else null
        val lastBilingual = if (detailData != null) detailData!!.isBilingual else null
        if (selectLan != null && selectLan != detailData?.selectLan) {
            detailData?.selectLan = selectLan
            isChanged = true
        }
        if (isBilingual != null && isBilingual != detailData?.isBilingual) {
            detailData?.isBilingual = isBilingual
            isChanged = true
        }
        if (isChanged && detailData != null) {
            for (presenterListener in presenterListeners) {
                presenterListener.onTranslateChanged(lastLang, detailData!!.selectLan, lastBilingual, detailData!!.isBilingual)
            }
            FlashDetailChannelHandler.notifyTranslateChange(detailData!!.selectLan, detailData!!.isBilingual)
        }
    }

    /**
     * Returns null until init has created serviceManager; the caller's T is not checked against
     * clazz here.
     */
    override fun <T : DetailService> getService(clazz: Class<*>?): T? {
        return serviceManager?.getService(clazz)
    }

    fun getFragmentManager(): FragmentManager? {
        return view.getCurFragmentManager()
    }

    fun getTextPresenter(): TextPresenter? {
        return view.getTextPresenter()
    }

    fun isMediaPlaying(): Boolean {
        return mediaPlayer.isPlaying
    }

    /**
     * Calls FlashDetailCommerceListener's default implementation and adds nothing of its own.
     */
    override fun onCommerceDataChanged(commerceResultModel: CommerceResultModel?) {
        super<FlashDetailCommerceListener>.onCommerceDataChanged(commerceResultModel)
    }

    override fun onGenerateSummaryStatusChange(isGenerating: Boolean) {
        summaryGenerating = isGenerating;
    }

    override fun onGetCommerceAlertMsg(title: String, desc: String, buttonText: String) {
        view?.showCommerceAlertMsg(title, desc, buttonText)
    }

    override fun onPlayPause(fromUser: Boolean) {
        view?.setKeepScreenOn(false)
    }

    /**
     * The screen is kept on only between a play start and the next pause.
     */
    override fun onPlayStart(fromUser: Boolean) {
        view?.setKeepScreenOn(true)
    }

    override fun onTabCommerceDataChanged() {
        view?.refreshCommerce()
    }

    /**
     * Forwards text completion to the ServiceManager; before init this does nothing.
     */
    override fun onTextLoadComplete() {
        serviceManager?.onTextLoaded()
    }

    override fun onWebHeightChange(tabId: String, height: Int) {
        view?.onWebHeightChange(tabId, height)
    }

    override fun onWebPageReady(tabId: String) {
        view?.onWebPageReady(tabId)
    }

    override fun resume() {
        getService<ContentService>(ContentService::class.java)?.onResume()
    }

    override fun search(enterOrExit: Boolean, clickSearchBtn: Boolean) {
        view.enterOrExitSearch(enterOrExit, clickSearchBtn)
    }

    /**
     * fromUser defaults to false, which is what onCurrentTimeChange overrides with the caller's
     * value.
     */
    fun seekTo(position: Long, fromUser: Boolean = false) {
        mediaPlayer.seekTo(position, fromUser)
    }

    /**
     * Stays null until init runs.
     */
    private var serviceManager: ServiceManager? = null

    companion object

}
