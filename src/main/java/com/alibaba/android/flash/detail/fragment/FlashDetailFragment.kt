/*
 * Hosts the detail screen for one item. It passes its arguments to the presenter, then moves
 * between skeleton, web error, refresh and content states as the presenter calls back through the
 * view contract. In the content state it fills the title, info and media child fragments and
 * builds a tab strip. Each tab maps to a child fragment that is created lazily, cached, and shown
 * or hidden in one container. Search, editing and full-screen video are entered and left by
 * swapping tagged child fragments in their own containers, while margins, app-bar scrolling and
 * the AI ask bar are adjusted to match. Most state lives in the presenter's DetailData, returned
 * by getDetailData.
 */
package com.alibaba.android.flash.detail.fragment

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkbase.mvp.core.BaseMvpFragment
import com.alibaba.android.dingtalkui.dark.ThemeHelper
import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.DetailTab
import com.alibaba.android.flash.detail.FlashDetailContract
import com.alibaba.android.flash.detail.edit.FlashDetailEditFragment
import com.alibaba.android.flash.detail.edit.IDetailEditListener
import com.alibaba.android.flash.detail.note.FlashDetailNoteFragment
import com.alibaba.android.flash.detail.search.FlashDetailSearchFragment
import com.alibaba.android.flash.detail.text.FlashDetailTextFragment
import com.alibaba.android.flash.voice.IFlashVoicePrintFragment
import com.alibaba.android.teleconf.mozi.biz.subtitle.content.GlowingBorderAvatarView
import com.alibaba.android.teleconf.mozi.dialog.ConfirmDialog
import com.alibaba.dingtalk.feedback.FeedbackCallback
import com.alibaba.dingtalk.feedback.FeedbackInterface
import com.alibaba.dingtalk.holmesinterface.HolmesLevel
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.lifecycle.APPStateListener
import com.alibaba.doraemon.lifecycle.LifecycleMonitor
import com.alibaba.doraemon.utils.UrlUtil
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import unnamed.ActivityUtils
import unnamed.ColorIds
import unnamed.ConfFeatureFlags
import unnamed.DensityUtil
import unnamed.DetailSearchService
import unnamed.DetailSyncUtils
import unnamed.CommerceService
import unnamed.FlashDetailPresenter
import unnamed.FlashKitManager
import unnamed.FlashLogger
import unnamed.TextPresenter
import unnamed.FlashTracker
import unnamed.VoicePrint
import unnamed.LayoutIds
import unnamed.MainHandler
import unnamed.ResourceUtils
import unnamed.SearchMatch
import unnamed.SpmTracker
import unnamed.StatisticsUtils
import unnamed.StringIds
import unnamed.ViewIds

/**
 * Implements the presenter's view contract plus the tab, refresh, voice print, app-state and edit
 * callbacks; the presenter comes from BaseMvpFragment.
 */
class FlashDetailFragment : BaseMvpFragment<FlashDetailPresenter>(), FlashDetailContract.View,
    IFlashDetailFragment, IFlashDetailRefresh, IFlashVoicePrintFragment, APPStateListener,
    IDetailEditListener {
    /**
     * Each view lookup below runs once, on first access. Kotlin's lazy keeps that result, null
     * included, for the life of this fragment instance, so a read before the view exists, or after
     * the view is recreated, keeps a null or stale reference.
     */
    private val skeletonView: View? by lazy { view?.findViewById<View>(ViewIds.iv_skeleton) }
    private val errorContainer: FrameLayout? by lazy { view?.findViewById<FrameLayout>(ViewIds.error_container) }
    private val titleLayout: View? by lazy { view?.findViewById<View>(ViewIds.title_container) }
    private val contentLayout: View? by lazy { view?.findViewById<View>(ViewIds.content_layout) }
    private val appBarLayout: AppBarLayout? by lazy { view?.findViewById<AppBarLayout>(ViewIds.app_bar) }
    private val infoContainer: FrameLayout? by lazy { view?.findViewById<FrameLayout>(ViewIds.info_container) }
    private val mediaContainer: FrameLayout? by lazy { view?.findViewById<FrameLayout>(ViewIds.media_container) }
    private val horizontalScrollView: HorizontalScrollView? by lazy { view?.findViewById<HorizontalScrollView>(ViewIds.horizontal_scroll_view) }
    private val tabContainer: LinearLayout? by lazy { view?.findViewById<LinearLayout>(ViewIds.tab_container) }
    private val searchContainer: FrameLayout? by lazy { view?.findViewById<FrameLayout>(ViewIds.search_container) }
    private val editContainer: FrameLayout? by lazy { view?.findViewById<FrameLayout>(ViewIds.edit_container) }
    private val llScroller: View? by lazy { view?.findViewById<View>(ViewIds.ll_scroller) }
    private val tabLoadingView: LottieAnimationView? by lazy { view?.findViewById<LottieAnimationView>(ViewIds.lottie_view) }
    private val aiAskBottomView: View? by lazy { view?.findViewById<View>(ViewIds.ai_ask_bottom_view) }
    private val aiAskBottomBg: GlowingBorderAvatarView? by lazy { view?.findViewById<GlowingBorderAvatarView>(ViewIds.ai_ask_bottom_background) }
    /**
     * Title and info children are created once; after that, showTitleFragment and showInfoFragment
     * only rebind or refresh them.
     */
    private var titleFragment: FlashDetailTitleFragment? = null
    private var infoFragment: FlashDetailInfoFragment? = null
    /**
     * Holds whether the center scroll button should return when the text tab is shown again. It is
     * set on leaving the content tab and by updateContentVisibility, and cleared once the button
     * is restored.
     */
    private var contentVisible = false
    /**
     * Tab fragments keyed by tab id, filled on demand by switchFragment and preloadFragment;
     * entries stay for this fragment's life, so a hidden tab keeps its state.
     */
    private var fragmentCache: MutableMap<String, Fragment> = mutableMapOf()

    // 是否校验是否支持Tab
    private val validateTabs: Boolean = ConfFeatureFlags.isFlashDetailShareUiEnabled()
    /**
     * Selects the newer search path in enterOrExitSearch, which compares state with matchesState
     * and passes support_replace to the search fragment.
     */
    private val useNewSearch: Boolean = ConfFeatureFlags.isAiMinuteFindAndReplaceEnabled()

    // 是否更新V4版本的UI
    private val useV4Layout: Boolean = ConfFeatureFlags.isMinuteAiAskViewEnabled()
    /**
     * Taken when the instance is built; onWebPageReady reports the time from here until the
     * default tab's web page is ready.
     */
    private var startTimeMillis = SystemClock.elapsedRealtime()
    /**
     * Set once the web error fragment is committed; from then on onWebPageReady hides the title
     * back button instead of reporting load time.
     */
    private var errorH5Shown = false
    /**
     * Null when the artifact is missing or is not a LifecycleMonitor; the foreground refresh is
     * then never registered.
     */
    private val lifecycleMonitor: LifecycleMonitor? =
        Doraemon.getArtifact("LIFECYCLE") as? LifecycleMonitor

    companion object {
        private const val TAG = "FlashDetailFragment"
        /**
         * Tags under which child fragments are committed, so findFragmentByTag can find them again
         * to remove them or call into them.
         */
        private const val TAG_FRAGMENT_SEARCH = "FlashDetailSearchFragment"
        private const val TAG_FRAGMENT_EDIT = "FlashDetailEditFragment"
        private const val TAG_FRAGMENT_VIDEO = "FlashDetailVideoFragment"
        private const val TAG_FRAGMENT_FULL_VIDEO = "FlashDetailFullVideoFragment"
    }

    /**
     * The V4 layout gets no computed content top margin in onViewCreated and has the AI ask bar
     * that setAiAskBottomVisible toggles.
     */
    override fun getLayoutId(): Int = if (useV4Layout) LayoutIds.fragment_flash_detail_v4 else LayoutIds.fragment_flash_detail_v3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        reportEnterEvent()
    }

    /**
     * Logs entry and the start of first-screen loading; the matching success event is sent from
     * onWebPageReady.
     */
    private fun reportEnterEvent() {
        val tracker = FlashTracker.getInstance()
        tracker.trackEvent("flash_minutes_detail", "enter", HolmesLevel.HolmesLevelInfo)
        tracker.trackEvent("flash_minutes_detail", "load_first_screen_resources_mobile")
    }

    private fun reportEnterErrorEvent() {
        val tracker = FlashTracker.getInstance()
        tracker.trackEvent("flash_minutes_detail", "enter_error", HolmesLevel.HolmesLevelError)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FlashLogger.log(TAG, "onViewCreated, $this")
        // 顶部留出状态栏高度
        val lpTitle = titleLayout?.layoutParams
        val lpContent = contentLayout?.layoutParams
        val lpEdit = editContainer?.layoutParams
        // Margins are set only when both title and content have layout params, and the casts
        // assume MarginLayoutParams. Example: with a 24 px status bar and a 48 px title, the title
        // gets top margin 24, the V3 content gets 72, and the edit container gets 24, so the edit
        // bar sits where the title does.
        if (lpTitle != null && lpContent != null) {
            val titleMpl = lpTitle as MarginLayoutParams
            val topMargin = ActivityUtils.getStatusBarHeight(activity)
            titleMpl.topMargin = topMargin
            val contentMpl = lpContent as MarginLayoutParams
            if (!useV4Layout) {
                contentMpl.topMargin = topMargin + titleMpl.height
            }
            val editMpl = lpEdit as? MarginLayoutParams
            editMpl?.topMargin = titleMpl.topMargin
        }
        // Loading starts only after the margins are set; the presenter answers through the
        // show...Page callbacks below.
        presenter.init(arguments)
    }

    /**
     * Each page state hides the others first, so only one of skeleton, error container or content
     * is visible at a time.
     */
    override fun showSkeletonPage() {
        FlashLogger.log(TAG, "showSkeletonPage")
        errorContainer?.visibility = View.GONE
        contentLayout?.visibility = View.GONE
        setAiAskBottomVisible(false)
        skeletonView?.visibility = View.VISIBLE
    }

    override fun showErrorH5Page() {
        FlashLogger.log(TAG, "showErrorH5Page")
        skeletonView?.visibility = View.GONE
        errorContainer?.visibility = View.GONE
        setAiAskBottomVisible(false)
        errorContainer?.visibility = View.VISIBLE
        // The error container hosts the web error page; an enter_error event is reported every
        // time this state is shown.
        showErrorH5Fragment()
        reportEnterErrorEvent()
    }

    private fun showErrorH5Fragment() {
        val url = arguments?.getString("url")
        FlashLogger.log(TAG, "showErrorH5Fragment, url: $url")
        // Without a url, no fragment is committed and errorH5Shown stays false.
        if (url.isNullOrEmpty()) return

        // A missing from argument is sent as none, so the page always receives a from parameter.
        val from = arguments?.getString("from") ?: "none"
        val newUrl = UrlUtil.addParam(url, "from", from)
        FlashLogger.log(TAG, "showErrorH5Fragment, add from; $newUrl")
        val params = Bundle()
        params.putString("tabUrl", newUrl)
        val fragment = FlashDetailH5Fragment().apply {
            arguments = params
        }
        // commitAllowingStateLoss lets this run even after the host state is saved; every
        // transaction in this class commits the same way.
        childFragmentManager.beginTransaction().replace(ViewIds.error_container, fragment).commitAllowingStateLoss()
        errorH5Shown = true
    }

    /**
     * Unlike showErrorH5Page, this reports no error event and leaves errorH5Shown untouched.
     */
    override fun showRefreshPage() {
        FlashLogger.log(TAG, "showRefreshPage")
        skeletonView?.visibility = View.GONE
        errorContainer?.visibility = View.GONE
        setAiAskBottomVisible(false)
        errorContainer?.visibility = View.VISIBLE
        showRefreshFragment()
    }

    private fun showRefreshFragment() {
        FlashLogger.log(TAG, "showRefreshFragment")
        val fragment = FlashDetailRefreshFragment().apply {
            // Child fragments get a copy of this fragment's arguments, so their own changes do not
            // reach the original Bundle.
            arguments = Bundle(this@FlashDetailFragment.arguments)
        }
        childFragmentManager.beginTransaction().replace(ViewIds.error_container, fragment).commitAllowingStateLoss()
    }

    /**
     * Page properties are tracked first, then the content views are shown. Title and info are
     * bound before media and tabs, and showTabs updates the tab loading indicator through
     * selectTab.
     */
    override fun showContentPage(detailData: DetailData) {
        StatisticsUtils.getStatistics().trackUpdatePageProperties(
            activity,
            SpmTracker.buildPageProperties(
                detailData.itemData?.taskId,
                detailData.itemData?.orgId,
                detailData.from,
                detailData.itemData?.businessType.toString()
            )
        )
        FlashLogger.log(TAG, "onDetailDataReady, detailData: $detailData")

        skeletonView?.visibility = View.GONE
        errorContainer?.visibility = View.GONE
        contentLayout?.visibility = View.VISIBLE
        titleFragment?.bindTitle(detailData.itemData?.title)
        showInfoFragment()
        infoFragment?.updateMinuteAiAskAdditionVisible()
        showMediaFragment(detailData.itemData?.mediaType)
        showTabs()
        setAiAskBottomVisible(true)

        // Unregistering first keeps repeated calls from registering twice. The app-state listener
        // is kept only while text is still processing.
        lifecycleMonitor?.unregisterAppStateListener(this)
        if (isTextProcessing()) {
            lifecycleMonitor?.registerAppStateListener(this)
        }

        // The NPS prompt runs 10 seconds after content is shown, unless onDestroyView removes it
        // first.
        MainHandler.getInstance().postDelayed(npsRunnable, 10_000)
        val service = presenter.getService<CommerceService>(CommerceService::class.java)
        service?.registerListener(this)
    }

    /**
     * True when itemData.status equals 2 or isTextCollating is set; a null detailData gives false,
     * and a null itemData leaves only isTextCollating to decide.
     */
    private fun isTextProcessing(): Boolean {
        return detailData?.let { detailData ->
            detailData.itemData?.let { itemData -> itemData.status == 2 } ?: false
                    || detailData.isTextCollating
        } ?: false
    }

    override fun updateTitle() {
        FlashLogger.log(TAG, "updateTitle")
        titleFragment?.bindTitle(detailData?.itemData?.title)
        infoFragment?.refreshIfResumed()
    }

    /**
     * Sets a given title without refreshing the info fragment, unlike updateTitle above.
     */
    fun updateTitle(newTitle: String) {
        titleFragment?.bindTitle(newTitle)
    }

    override fun setKeepScreenOn(keepScreenOn: Boolean) {
        FlashLogger.log(TAG, "setKeepScreenOn, keepScreenOn: $keepScreenOn")
        activity?.window?.decorView?.keepScreenOn = keepScreenOn
    }

    /**
     * After the first call this only rebinds the title from current data.
     */
    private fun showTitleFragment() {
        if (titleFragment != null) {
            titleFragment?.bindTitle(detailData?.itemData?.title)
            return
        }
        FlashLogger.log(TAG, "showTitleFragment")

        val fragment = FlashDetailTitleFragment().apply {
            arguments = Bundle(this@FlashDetailFragment.arguments)
        }
        titleFragment = fragment

        childFragmentManager.beginTransaction().replace(ViewIds.title_container, titleFragment!!).commitAllowingStateLoss()
    }

    /**
     * After the first call this only asks the existing info fragment to refresh.
     */
    private fun showInfoFragment() {
        if (infoFragment != null) {
            infoFragment?.refreshIfResumed()
            return
        }
        FlashLogger.log(TAG, "showInfoFragment")

        val fragment = FlashDetailInfoFragment().apply {
            arguments = Bundle(this@FlashDetailFragment.arguments)
        }
        infoFragment = fragment

        childFragmentManager.beginTransaction().replace(ViewIds.info_container, infoFragment!!).commitAllowingStateLoss()
    }

    private fun showMediaFragment(mediaType: String?) {
        FlashLogger.log(TAG, "showMediaFragment, mediaType = $mediaType")
        // Checked in this order: missing OrigContent permission (only when validateTabs is on),
        // then a null type, then an unknown type; for example, mediaType image ends with the
        // container hidden.
        if (validateTabs && !DetailSyncUtils.isResourceVisible(detailData, "OrigContent")) {
            FlashLogger.log(TAG, "showMediaFragment, no media permission")
            mediaContainer?.visibility = View.GONE
            return
        }

        if (mediaType == null) {
            mediaContainer?.visibility = View.GONE
            return
        }
        mediaContainer?.visibility = View.VISIBLE

        if (mediaType == "audio") {
            showAudioFragment()
        } else if (mediaType == "video") {
            showVideoFragment()
        } else {
            mediaContainer?.visibility = View.GONE
        }
    }

    /**
     * Replaces any video fragment, and this one has no tag, so the full-video methods find no
     * video fragment while audio is shown.
     */
    private fun showAudioFragment() {
        FlashLogger.log(TAG, "showAudioFragment")

        val fragment = FlashDetailAudioFragment().apply {
            arguments = Bundle(this@FlashDetailFragment.arguments)
        }

        childFragmentManager.beginTransaction().replace(ViewIds.media_container, fragment).commitAllowingStateLoss()
    }

    private fun showVideoFragment() {
        FlashLogger.log(TAG, "showVideoFragment")

        val fragment = FlashDetailVideoFragment().apply {
            arguments = Bundle(this@FlashDetailFragment.arguments)
        }

        // Tagged so that showFullVideoAndPlay and exitFullVideo can reach it later.
        childFragmentManager.beginTransaction().replace(ViewIds.media_container, fragment, TAG_FRAGMENT_VIDEO)
            .commitAllowingStateLoss()
    }

    /**
     * Rebuilds the strip from scratch on every call; nothing happens when detailData is null.
     */
    private fun showTabs() {
        detailData?.let { detailData ->
            tabContainer?.removeAllViews()
            if (detailData.tabs.isEmpty()) {
                horizontalScrollView?.visibility = View.GONE
                FlashLogger.log(TAG, "showTabs, tabs is empty")
                return
            }

            // With a single tab, the strip shows only if that tab has a title, but the tab is
            // still selected so its fragment appears.
            if (detailData.tabs.size == 1) {
                FlashLogger.log(TAG, "showTabs, tabs size is 1")
                val tab = detailData.tabs.first()
                if (tab.title.isNullOrEmpty()) {
                    horizontalScrollView?.visibility = View.GONE
                } else {
                    horizontalScrollView?.visibility = View.VISIBLE
                    addTabView(tab)
                }

                selectTab(detailData.curSelectTabId, tab.tabId)
                return
            }

            FlashLogger.log(TAG, "showTabs, tabs size is ${detailData.tabs.size}")
            horizontalScrollView?.visibility = View.VISIBLE
            // While the mark-and-note flag is off, the note tab gets no view, yet it stays in
            // detailData.tabs.
            detailData.tabs.forEach { tab ->
                if (!ConfFeatureFlags.isAiMinuteMarkAndNoteEnabled() && tab.tabId == "note") {
                    return@forEach
                }
                addTabView(tab)
            }

            // Example: tabs content and summary with defaultSelectTabId summary gives summary and
            // preloads content; a null default, or one not among the tabs, falls back to the first
            // tab.
            val defaultTabId = if (detailData.defaultSelectTabId != null
                && detailData.tabs.any { it.tabId == detailData.defaultSelectTabId }) {
                detailData.defaultSelectTabId!!
            } else {
                detailData.tabs.first().tabId
            }
            // The text tab's fragment is added hidden, so it is created before the user opens that
            // tab.
            if (detailData.tabs.any { it.tabId == "content" } && defaultTabId != "content") {
                preloadFragment("content")
            }

            selectTab(detailData.curSelectTabId, defaultTabId)
        }
    }

    private fun addTabView(tab: DetailTab) {
        val tabView = LayoutInflater.from(context).inflate(LayoutIds.view_flash_detail_fragment_tab, tabContainer, false).apply {
            // The tab id becomes the view tag, which selectTab uses to find the views to restyle.
            tag = tab.tabId
        }
        tabView.findViewById<TextView>(ViewIds.tab_title).text = tab.title
        tabView.setOnClickListener {
            // Reads the current tab when the click happens, not when the view was built.
            selectTab(detailData?.curSelectTabId, tab.tabId)
        }
        tabContainer?.addView(tabView)
    }

    private fun selectTab(fromTabId: String?, toTabId: String) {
        // A null current tab becomes -1, so the first selection always proceeds unless a tab id is
        // literally -1; lookups by -1 then find no view and no cached fragment.
        val fromTabId = fromTabId ?: "-1"
        if (fromTabId == toTabId) return

        // With validateTabs on, an id missing from detailData.tabs is ignored before any state
        // changes.
        if (validateTabs) {
            val tab = detailData?.tabs?.find {
                it.tabId == toTabId
            }
            if (tab == null) {
                FlashLogger.log(TAG, "switchTab, toTabId: $toTabId is not exist")
                return
            }
        }

        FlashLogger.log(TAG, "switchTab, fromTabId: $fromTabId, toTabId: $toTabId")
        SpmTracker.trackEvent("tab-select", "tab_id", toTabId)

        // The old tab returns to the level3 color, normal weight and a hidden indicator; the new
        // one gets level1, bold and a visible indicator.
        tabContainer?.findViewWithTag<ViewGroup>(fromTabId)?.let { selectedView ->
            selectedView.findViewById<TextView>(ViewIds.tab_title).run {
                setTextColor(ResourceUtils.getColor(this@FlashDetailFragment.context, ColorIds.ui_common_level3_base_color))
                setTypeface(null, Typeface.NORMAL)
            }
            selectedView.findViewById<View>(ViewIds.tab_indicator).visibility = View.GONE
        }
        tabContainer?.findViewWithTag<ViewGroup>(toTabId)?.let { selectedView ->
            selectedView.findViewById<TextView>(ViewIds.tab_title).run {
                setTextColor(ResourceUtils.getColor(this@FlashDetailFragment.context, ColorIds.ui_common_level1_base_color))
                setTypeface(null, Typeface.BOLD)
            }
            selectedView.findViewById<View>(ViewIds.tab_indicator).visibility = View.VISIBLE
        }
        switchFragment(fromTabId, toTabId)
        // Leaving the text tab always closes search.
        if (fromTabId == "content") {
            enterOrExitSearch(false)
        }

        if (fromTabId == "content") {
            // 离开正文Tab时，正文Tab的中心滚动按钮Visible用于从其他Tab返回时恢复
            contentVisible = llScroller?.visibility == View.VISIBLE
            llScroller?.visibility = View.GONE
        } else if (toTabId == "content") {
            if (contentVisible) {
                llScroller?.visibility = View.VISIBLE
                contentVisible = false
            }
        }
        // curSelectTabId changes only after the fragment switch, so onTabLoadingChanged reads the
        // new tab.
        detailData?.curSelectTabId = toTabId
        onTabLoadingChanged()
    }

    /**
     * The spinner hides when the current tab's loadState is false or a commerce wall exists for
     * that tab. An entry with loadState true, a missing entry or a null map all keep the animation
     * playing unless a wall is found.
     */
    override fun onTabLoadingChanged() {
        val isCurTabLoaded = detailData?.tabLoadingMap?.get(detailData?.curSelectTabId ?: "-1")?.let { !it.loadState } ?: false
        var hideLoading = detailData?.tabLoadingMap?.let { isCurTabLoaded } ?: false
        val commerceWallModel = presenter.getService<CommerceService>(CommerceService::class.java)?.getCommerceWall(detailData?.curSelectTabId)
        if (commerceWallModel != null) {
            hideLoading = true
        }
        FlashLogger.log(TAG, "onTabLoadingChanged, hideLoading: $hideLoading, curTabId: ${detailData?.curSelectTabId}")
        if (hideLoading) {
            tabLoadingView?.cancelAnimation()
            tabLoadingView?.visibility = View.GONE
        } else {
            tabLoadingView?.visibility = View.VISIBLE
            tabLoadingView?.playAnimation()
        }
    }

    /**
     * The old fragment is hidden rather than removed, so a tab keeps its state when returned to.
     * The target is created at most once through the cache and added only if it is not yet added.
     */
    private fun switchFragment(fromTabId: String?, toTabId: String) {
        if (fromTabId == toTabId) return

        FlashLogger.log(TAG, "switchFragment, fromTabId: $fromTabId, toTabId: $toTabId")

        val toFragment = fragmentCache.getOrPut(toTabId) {
            createTabFragment(toTabId)
        }
        val fromFragment = fragmentCache[fromTabId]

        childFragmentManager.beginTransaction().apply {
            fromFragment?.let {
                if (it.isAdded) hide(it)
            }
            if (!toFragment.isAdded) {
                add(ViewIds.content_container, toFragment)
            }
            show(toFragment)
            commitAllowingStateLoss()
        }
    }

    /**
     * Adds the fragment hidden in the same container switchFragment uses, so a later switch only
     * needs to show it.
     */
    private fun preloadFragment(tabId: String) {
        FlashLogger.log(TAG, "preloadFragment, tabId: $tabId")

        val toFragment = fragmentCache.getOrPut(tabId) {
            createTabFragment(tabId)
        }
        childFragmentManager.beginTransaction().apply {
            if (!toFragment.isAdded) {
                add(ViewIds.content_container, toFragment)
                hide(toFragment)
            }
            commitAllowingStateLoss()
        }
    }

    /**
     * The text tab wraps FlashDetailTextFragment, and the note tab (flag on) is a bare
     * FlashDetailNoteFragment. Any other id wraps an H5 fragment whose tabUrl comes from the
     * matching tab, with the skeleton enabled.
     */
    private fun createTabFragment(tabId: String): DingtalkBaseFragment {
        FlashLogger.log(TAG, "createFragment, tabId: $tabId")
        val params = arguments
        return if (tabId == "content") {
            FlashDetailTabFragment.newInstance(FlashDetailTextFragment::class.java, params, tabId)
        // AI划词备注Tab
        } else if (ConfFeatureFlags.isAiMinuteMarkAndNoteEnabled() && tabId == "note") {
            // These puts write into this fragment's own arguments Bundle, which the note fragment
            // then uses as its arguments without a copy.
            params?.putString(
                "state",
                "note_show_state"
            )
            params?.putString("task_uuid", detailData?.itemData?.uuid)
            FlashDetailNoteFragment().apply { arguments = params }
        } else {
            // Copied here, so the H5 tab's keys stay out of this fragment's arguments; an id with
            // no matching tab gets neither tabUrl nor showSkeleton.
            val fragmentParams = Bundle(params)
            val tab = presenter.detailData?.tabs?.find { it.tabId == tabId }
            tab?.let {
                fragmentParams.putString("tabUrl", tab.tabUrl)
                fragmentParams.putBoolean("showSkeleton", true)
            }
            FlashDetailTabFragment.newInstance(FlashDetailH5Fragment::class.java, fragmentParams, tabId)
        }
    }

    /**
     * Null or empty lists are ignored; otherwise the text presenter, if the text tab has one,
     * removes the matches.
     */
    fun clearSearchResults(list: List<SearchMatch>?) {
        if (list.isNullOrEmpty()) return
        getTextPresenter()?.clearSearchResult(list)
    }

    override fun enterOrExitSearch(searching: Boolean, supportReplace: Boolean) {
        FlashLogger.log(TAG, "enterOrExitSearch, searching: $searching")

        // The text-collating check blocks only entering search; leaving always goes ahead.
        if (searching && presenter.checkTextCollating()) {
            FlashLogger.log(TAG, "enterOrExitSearch, not available")
            return
        }

        // Same-state calls return early: new search compares both flags through matchesState,
        // while old search compares only searching. With no service, neither check passes.
        val searchService = presenter.getService<DetailSearchService>(DetailSearchService::class.java)

        if (useNewSearch) {
            if (searchService?.matchesState(searching, supportReplace) == true) {
                FlashLogger.log(TAG, "enterOrExitSearch, same searchstate.")
                return
            }

            // Replace needs Chinese or bilingual text: selectLan en with isBilingual false shows a
            // toast and stops, while a null detailData passes because isBilingual is then null,
            // not false.
            if (supportReplace == true) {
                val detailData = presenter.detailData
                if (detailData?.selectLan != "zh"
                    && detailData?.isBilingual == false) {
                    FlashLogger.log(TAG, "enterOrExitSearch, translate not support replace")
                    ActivityUtils.showToast(StringIds.dt_flash_replace_translate_not_support)
                    return
                }
            }
        } else {
            // 搜索状态未变化时不重复处理
            if (searchService?.isSearching?.equals(searching) == true) {
                FlashLogger.log(TAG, "enterOrExitSearch, same searching: $searching")
                return
            }
        }

        // Entering search moves to the text tab and pauses playback. Leaving clears highlights
        // using matches read before updateSearching runs.
        if (searching) {
            switchTab("content")
            // 进入搜索时暂停播放
            val media = presenter.mediaPlayer.getPlayer()
            media?.pause()
        } else {
            clearSearchResults(searchService?.searchResult?.getMatches())
        }

        // The AI ask bar shows only when neither searching nor replacing; for example, entering
        // search hides it and exiting with supportReplace false shows it.
        setAiAskBottomVisible(!(searching || supportReplace))
        searchService?.updateSearching(searching, supportReplace)

        searchContainer?.visibility = if (searching) View.VISIBLE else View.GONE
        // On entry the search fragment is replaced, so each entry starts a fresh instance; on exit
        // it is found by tag and removed.
        childFragmentManager.beginTransaction().apply {
            if (searching) {
                if (useNewSearch) {
                    replace(ViewIds.search_container, FlashDetailSearchFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("support_replace", supportReplace)
                        }
                    }, TAG_FRAGMENT_SEARCH)
                } else {
                    replace(ViewIds.search_container, FlashDetailSearchFragment(), TAG_FRAGMENT_SEARCH)
                }
            } else {
                val fragment = childFragmentManager.findFragmentByTag(TAG_FRAGMENT_SEARCH)
                if (fragment != null) {
                    remove(fragment)
                }
            }
            commitAllowingStateLoss()
        }
    }

    /**
     * onEditChanged passes the inverse of editing, so the info block stays pinned while editing.
     */
    private fun setTabScrollable(scrollable: Boolean) {
        val lp = infoContainer?.layoutParams as? AppBarLayout.LayoutParams
        // Scrollable, the info block scrolls away under the content; 0 pins it.
        lp?.scrollFlags = if (scrollable) AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED else 0
        infoContainer?.layoutParams = lp
    }

    fun hideInputKeyboard(fromScroll: Boolean = false) {
        FlashLogger.log(TAG, "hideInputKeyboard, fromScroll: $fromScroll, editing: ${detailData?.editing}")
        // During editing, scroll-triggered hides are skipped, so scrolling does not close the
        // keyboard.
        if (fromScroll && detailData?.editing == true) {
            return
        }
        ActivityUtils.hideSoftInput(context, view)
    }

    /**
     * Does nothing without a video kit. While search is open, the switch to full screen waits 300
     * ms on the main handler.
     */
    override fun enterFullVideo() {
        if (FlashKitManager.getInstance().getKitProvider().getVideoKit() == null) {
            FlashLogger.log(TAG, "[ERROR] enterFullVideo but videoKit null")
            return
        }
        hideInputKeyboard(false)
        val searchService = presenter.getService<DetailSearchService>(DetailSearchService::class.java)
        if (searchService?.isSearching == true) {
            MainHandler.getInstance().postDelayed({
                showFullVideoAndPlay()
            }, 300L)
            return
        }
        showFullVideoAndPlay()
    }

    /**
     * Reverses showFullVideoAndPlay: removes the tagged full-screen fragment, tells the inline
     * video fragment, and clears isFullPlay.
     */
    override fun exitFullVideo() {
        FlashLogger.log(TAG, "exitFullVideo")
        val fullVideoFragment = childFragmentManager.findFragmentByTag(TAG_FRAGMENT_FULL_VIDEO)
        fullVideoFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        val videoFragment = childFragmentManager.findFragmentByTag(TAG_FRAGMENT_VIDEO) as FlashDetailVideoFragment?
        videoFragment?.exitFullVideo()
        detailData?.isFullPlay = false
    }

    /**
     * The full-screen fragment is committed before the inline video fragment is told, and
     * isFullPlay is set last.
     */
    private fun showFullVideoAndPlay() {
        showFullVideoFragment()
        val videoFragment = childFragmentManager.findFragmentByTag(TAG_FRAGMENT_VIDEO) as FlashDetailVideoFragment?
        videoFragment?.enterFullVideo()
        detailData?.isFullPlay = true
    }

    private fun showFullVideoFragment() {
        FlashLogger.log(TAG, "showFullVideoFragment")

        val fragment = FlashDetailFullVideoFragment().apply {
            arguments = Bundle(this@FlashDetailFragment.arguments)
        }

        childFragmentManager.beginTransaction()
            .replace(ViewIds.fl_full_video_container, fragment, TAG_FRAGMENT_FULL_VIDEO)
            .commitAllowingStateLoss()
    }

    /**
     * These accessors expose this fragment, its data, presenter and child fragment manager through
     * the implemented interfaces.
     */
    override fun getDetailFragment(): FlashDetailFragment = this

    override fun getDetailData(): DetailData? = presenter.detailData

    override fun getCurFragmentManager(): FragmentManager = childFragmentManager

    override fun getDetailPresenter(): FlashDetailPresenter? = presenter

    override fun getTextPresenter(): TextPresenter? {
        // Null until the content tab fragment is cached and its inner fragment is a
        // FlashDetailTextFragment.
        return (fragmentCache["content"] as? FlashDetailTabFragment?)
            ?.findContentFragment()?.let { curFragment ->
                (curFragment as? FlashDetailTextFragment?)
                    ?.getTextPresenter()
            }
    }

    override fun getVoicePrint(): VoicePrint? = presenter.voicePrint

    override fun onWebPageReady(tabId: String) {
        // Forwards to the H5 fragment inside the cached tab with this id; the casts skip other tab
        // kinds.
        FlashLogger.log(TAG, "onWebPageReady, tabId: $tabId")
        (fragmentCache[tabId] as? FlashDetailTabFragment?)?.findContentFragment()?.let { webFragment ->
            (webFragment as? FlashDetailH5Fragment?)?.onWebPageReady()
        }
        if (errorH5Shown) {
            titleFragment?.hideBackButton()
        } else if (tabId == detailData?.defaultSelectTabId){
            // Example: ready 1500 ms after startTimeMillis reports 1500 along with the item's
            // duration; only the default tab's page is timed.
            val duration = SystemClock.elapsedRealtime() - startTimeMillis
            // 主tab的H5加载成功，上报加载时间
            FlashTracker.getInstance().trackEvent("flash_minutes_detail",
                "load_first_screen_resources_mobile_success", HolmesLevel.HolmesLevelInfo,
                duration.toString(), detailData?.itemData?.duration.toString())
        }
    }

    override fun onWebHeightChange(tabId: String, height: Int) {
        // Routes a height reported by the page to the H5 fragment in that tab; unknown or non-web
        // tabs are skipped.
        FlashLogger.log(TAG, "onWebHeightChange, tabId: $tabId, height: $height")
        (fragmentCache[tabId] as? FlashDetailTabFragment?)?.findContentFragment()?.let { webFragment ->
            (webFragment as? FlashDetailH5Fragment?)?.onWebHeightChange(height)
        }
    }

    override fun onRefresh() {
        FlashLogger.log(TAG, "onRefresh")
        // The skeleton is shown before the presenter reloads, so old content is hidden while data
        // is fetched.
        showSkeletonPage()
        presenter.refresh()
    }

    override fun refreshTextFragment() {
        FlashLogger.log(TAG, "refreshTextFragment")
        (fragmentCache["content"] as? FlashDetailTabFragment?)?.findContentFragment()?.let { webFragment ->
            (webFragment as? FlashDetailTextFragment?)?.onRefresh()
        }
    }

    override fun onEnterBackground() {
        FlashLogger.log(TAG, "onEnterBackground, FlashDetailFragment")
    }

    override fun onEnterForeground() {
        FlashLogger.log(TAG, "onEnterForeground, FlashDetailFragment")
        // Registered only while text is processing, so returning to the app in that state reloads
        // the whole page.
        onRefresh()
    }

    override fun onDestroyView() {
        // Undoes what showContentPage and updateContentVisibility set up: the presenter, posted
        // runnables, and the app-state and commerce listeners.
        super.onDestroyView()
        FlashLogger.log(TAG, "onDestroyView, $this")
        presenter.onDestroy()
        MainHandler.getInstance().removeCallbacks(scrollerHintRunnable)
        MainHandler.getInstance().removeCallbacks(npsRunnable)
        lifecycleMonitor?.unregisterAppStateListener(this)
        presenter.getService<CommerceService>(CommerceService::class.java)?.unregisterListener(this)
    }

    override fun onEditChanged(editing: Boolean) {
        // Entering edit hides the scroll button, closes search and starts editing in the text
        // presenter; leaving edit hides the keyboard. While editing, the title, info and tab strip
        // are hidden and the edit fragment fills the edit container.
        if (editing) {
            llScroller?.visibility = View.GONE
            enterOrExitSearch(false)
            getTextPresenter()?.onEditStart()
        } else {
            hideInputKeyboard(false)
        }
        // V4 only: with a 24 px status bar and a 56 px edit container, the content top margin
        // becomes 80 while editing and 0 otherwise.
        var topMargin = 0
        if (useV4Layout) {
            val params = contentLayout?.layoutParams as MarginLayoutParams
            if (editing) {
                topMargin += ActivityUtils.getStatusBarHeight(activity)
                topMargin += editContainer?.layoutParams?.height ?: 0
            }
            params.topMargin = topMargin
        }
        setTabScrollable(!editing)
        titleLayout?.visibility = if (editing) View.GONE else View.VISIBLE
        infoContainer?.visibility = if (editing) View.GONE else View.VISIBLE
        horizontalScrollView?.visibility = if (editing) View.GONE else View.VISIBLE
        childFragmentManager.beginTransaction().apply {
            if (editing) {
                replace(ViewIds.edit_container, FlashDetailEditFragment(), TAG_FRAGMENT_EDIT)
            } else {
                val fragment = childFragmentManager.findFragmentByTag(TAG_FRAGMENT_EDIT)
                if (fragment != null) {
                    remove(fragment)
                }
            }
            commitAllowingStateLoss()
        }
        getTextPresenter()?.setEditing(editing)
        setAiAskBottomVisible(!editing)
    }

    override fun initViewAndData() {
        // The title fragment is always created here. The info fragment is created here only when
        // that flag is off; otherwise the first showContentPage creates it.
        showTitleFragment()
        if (!ConfFeatureFlags.isFixCommonBug1211Enabled()) {
            showInfoFragment()
        }

        appBarLayout?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            titleFragment?.let {
                // The offset is 0 when expanded and turns negative as the bar scrolls; with range
                // 300, offset -300 passes true and offset -120 passes false.
                val totalScrollRange = appBarLayout.totalScrollRange
                if (abs(verticalOffset) >= totalScrollRange) {
                    it.updateExpanded(true)
                } else {
                    it.updateExpanded(false)
                }
            }
        })

        // The loading animation asset follows the dark-mode setting at this moment.
        val lottieJson = if (ThemeHelper.isDarkMode()) "lottie_flash_detail_tab_loading_dark.json" else "lottie_flash_detail_tab_loading_light.json"
        tabLoadingView?.setAnimation(lottieJson)
        if (useV4Layout) {
            // V4 bar background: a rounded rect with a 27 dp radius and a static linear gradient
            // of four colors at stops 0, 0.19, 0.58 and 1.
            aiAskBottomBg?.let { bgView ->
                bgView.setBorderType(GlowingBorderAvatarView.BorderType.ROUNDED_RECT)
                bgView.setBorderRadius(DensityUtil.dp2px(27f))
                bgView.setNeedAnimation(false)
                bgView.setGradientType(GlowingBorderAvatarView.GradientType.LINEAR)
                bgView.setGradientColors(intArrayOf(Color.parseColor("#FFF7A5A4"), Color.parseColor("#FFD6A3FF"),
                    Color.parseColor("#FF72A1FF"), Color.parseColor("#FFD6A3FF")))
                bgView.setGradientPositions(floatArrayOf(0.0f, 0.19f, 0.58f, 1.0f))
                bgView.setOnClickListener {
                    // The AI ask page opens only when the text-collating check is false and the
                    // detail data has a uuid.
                    if (detailPresenter?.checkTextCollating() != true) {
                        detailData?.let {
                            it.uuid?.let { uuid ->
                                FlashLogger.navToAiAskPage(bgView.context, uuid, false, true)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setAiAskBottomVisible(visible: Boolean) {
        // No effect unless the V4 layout is in use; the bar and its background always change
        // together.
        if (!useV4Layout) {
            return
        }
        if (visible) {
            aiAskBottomView?.visibility = View.VISIBLE
            aiAskBottomBg?.visibility = View.VISIBLE
        } else {
            aiAskBottomView?.visibility = View.GONE
            aiAskBottomBg?.visibility = View.GONE
        }
    }

    // 记录自动显示过中心滚动按钮
    private var scrollerHintShown = false
    private val scrollerHintRunnable = Runnable {
        animateScrollerHint()
    }

    /**
     * Shows NPS feedback for the item's taskId; nothing happens if detailData or itemData is null
     * by then.
     */
    private val npsRunnable = Runnable {
        FlashLogger.log(TAG, "show flash detail nps")
        detailData?.let {
            it.itemData?.let { item ->
                FeedbackInterface.getInstance().showNpsFeedback("151", item.taskId.toString(), "", object : FeedbackCallback() {
                    override fun onCompletion(code: FeedbackCallback.Code?, msg: String?) {
                        FlashLogger.log(TAG, "nps result, code: $code, msg: $msg")
                    }
                })
            }
        }
    }

    fun updateContentVisibility(invisible: Boolean) {
        // While editing the call is ignored. Otherwise the flag is recorded even on other tabs, so
        // selectTab can restore the button later.
        if (detailData?.editing == true) return
        contentVisible = invisible
        if (detailData?.curSelectTabId == "content") {
            llScroller?.visibility = if (invisible) View.VISIBLE else View.GONE
            // 首次展示时，3秒后收起中心滚动按钮的文字
            if (llScroller != null && invisible && !scrollerHintShown) {
                scrollerHintShown = true
                MainHandler.getInstance().postDelayed(scrollerHintRunnable, 3 * 1000)
            }
        }
    }

    /**
     * 动态隐藏中心滚动按钮随后宽度归零
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun animateScrollerHint() {
        val tvScroller = view?.findViewById<TextView>(ViewIds.tv_scroller)
        tvScroller?.let {
            val width = tvScroller.width
            // Animates the width from its current value to 0 over 300 ms, then the listener sets
            // the view GONE; an unmeasured view animates from 0 to 0 and is hidden.
            val animator = ObjectAnimator.ofInt(tvScroller, "width", width, 0).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
                addListener(HideOnAnimationEndListener(tvScroller))
            }
            animator.start()
        }
    }

    /**
     * Turns on DOA gray in the player when the data enables it, then tells the presenter the text
     * has loaded.
     */
    fun onOriginTextComplete() {
        FlashLogger.log(TAG, "onOriginTextComplete")
        detailData?.let {
            if (it.enableDoaGray) {
                presenter.mediaPlayer.setDoaGrayEnabled(true)
            }
        }
        presenter.onTextLoadComplete()
    }

    fun getAppBarLayoutOrNull(): AppBarLayout? = appBarLayout

    override fun showCommerceAlertMsg(title: String, desc: String, buttonText: String) {
        // Shown only for a valid activity; the button only logs the click.
        if (ActivityUtils.isActivityValid(activity)) {
            FlashLogger.log(TAG, "showCommerceConfirmDialog")
            ConfirmDialog.Builder(activity)
                .setTitle(title)
                .setMessage(desc)
                .setPositiveButton(buttonText) { dialog, which ->
                    FlashLogger.log(TAG, "showCommerceConfirmDialog, click button")
                }.show()
        } else {
            FlashLogger.log(TAG, "onGetCommerceAlertMsg, context invalid")
        }
    }

    fun setOnTitleClickListener(listener: View.OnClickListener) {
        // The listener goes on the scroll button view.
        llScroller?.setOnClickListener(listener)
    }

    /**
     * Takes the same path as a tab click.
     */
    override fun switchTab(tabId: String) = selectTab(detailData?.curSelectTabId, tabId)

    override fun refreshCommerce() {
        // Re-evaluates the spinner, since a commerce wall for the current tab hides it.
        onTabLoadingChanged()
    }

}
