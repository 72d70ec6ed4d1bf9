/*
 * Hosts a home screen of agent pages: a ViewPager2 with swiping turned off shows one child page
 * per agent, a tab bar selects among them, and a title bar and a bottom-sheet personal center sit
 * around them. The current agent code lives in an activity-scoped OneViewModel and in
 * OneAgentRepository. Page selections write that code, and collectors started in onViewCreated
 * read it back to move the pager, update the tab bar and record page shows. View-bound state is
 * built in onViewCreated in a fixed order and released in onDestroyView. The host calls onShow and
 * onHide to set visibility, which gates guides, loading and pause/resume tracking.
 */
package com.alibaba.odyssey.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyFragment
import com.alibaba.dingtalk.launcherbase.MainModuleInterface
import com.alibaba.dingtalk.launcherbase.home.IHomeBurnChatEnterManager
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT
import com.alibaba.doraemon.statistics.UtEventCustomArgsFetcher
import com.alibaba.odyssey.adapter.OneAgentFragmentAdapter
import com.alibaba.odyssey.agent.biz.calendar.CalendarManager
import com.alibaba.odyssey.agent.data.AgentPageTheme
import com.alibaba.odyssey.agent.tab.AgentItemClickListener
import com.alibaba.odyssey.agent.tab.AgentTabView
import com.alibaba.odyssey.controller.OneHomeHeaderPlusController
import com.alibaba.odyssey.databinding.FragmentOneBinding
import com.alibaba.odyssey.datasource.ContactRedDotDataSource
import com.alibaba.odyssey.datasource.IAgentRedDotDataSource
import com.alibaba.odyssey.guide.OneGuideManager
import com.alibaba.odyssey.personalcenter.v2.PersonalCenterViewV2
import com.alibaba.odyssey.repository.OneAgentRepository
import com.alibaba.odyssey.repository.impl.LearnFeedRepository
import com.alibaba.odyssey.repository.impl.WorkFeedRepository
import com.alibaba.odyssey.utils.OdysseyGrayUtils
import com.alibaba.odyssey.viewmodel.OneViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AgentInfo
import unnamed.AgentModeManager
import unnamed.AgentPageTracker
import unnamed.AgentSelectTracker
import unnamed.AgentTabItem
import unnamed.ContextUtils
import unnamed.MuteStateEvent
import unnamed.OdysseyEventBus
import unnamed.OdysseyLogger
import unnamed.OdysseyMonitor
import unnamed.OneShowEvent
import unnamed.R
import unnamed.ScreenUtils
import unnamed.SpUtils
import unnamed.UtTracker
import unnamed.ViewVisibilityAnimator
import unnamed.VolumeMuteManager

class OneFragment : BaseOdysseyFragment(), IFragmentDelegate {

    companion object {
        const val TAG = "OneFragmentTAG"
        /**
         * A single logger object is shared by every instance, and its write method logs under the
         * same text as TAG.
         */
        internal val logger = OneFragmentLogger()
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so every access goes through ?. to
     * tolerate calls that arrive after the view is gone.
     */
    internal var binding: FragmentOneBinding? = null

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and is
     * shared with anything else in the same activity that asks for OneViewModel.
     */
    internal var viewModel: OneViewModel? = null

    internal var agentAdapter: OneAgentFragmentAdapter? = null

    internal var agentTabView: AgentTabView? = null

    private var actionReceiver: BroadcastReceiver? = null

    private var personalCenterDialog: BottomSheetDialog? = null

    private var headerPlusController: OneHomeHeaderPlusController? = null

    /**
     * Built on first access, normally the first time the personal center is opened. Later accesses
     * return the same instance until onDestroyView replaces it.
     */
    private var personalCenterViewLazy = lazy { buildPersonalCenterView() }

    /**
     * Set only by onShow and onHide, not by the Android lifecycle; it decides whether guides
     * appear, whether setupViewModel loads or preloads, and whether pause/resume tracking is
     * skipped.
     */
    private var visible = false

    /**
     * Receives paired onPageShow/onPageHide calls from tab clicks, selection changes,
     * onShow/onHide and onPause/onResume, each with a reason string.
     */
    private val pageTracker = AgentPageTracker()

    // 不可见时跳过onPause/onResume的页面统计
    private val preserveStateOnPause = OdysseyGrayUtils.isTrackOnlyWhenVisible()

    internal val redDotDataSource: IAgentRedDotDataSource = ContactRedDotDataSource()

    /**
     * Held so onDestroy can remove the same instance it added; it stays null when the flag is off,
     * and nothing is removed then.
     */
    private var utArgsFetcher: UtEventCustomArgsFetcher? = null

    /**
     * The args fetcher is tied to the fragment's own lifetime rather than to its view, so it is
     * added here and removed in onDestroy instead of in onDestroyView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (OdysseyGrayUtils.isUtArgsFetcherEnabled()) {
            utArgsFetcher = AgentArgsFetcher(MainModuleInterface.getInstance()).apply {
                DoraemonUT.addUtEventCustomArgsFetcher(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentOneBinding.inflate(inflater, container, false).apply {
            // A clickable mask consumes taps that would otherwise fall through to the views
            // beneath it.
            maskView.isClickable = true
        }

        // The !! cannot fail, because binding was assigned on the line above.
        return binding!!.root
    }

    /**
     * Order matters: the ViewModel must exist before the title view binds to it and before the tab
     * view reads its tabs, and agentTabView must be assigned before observeViewModel sends red
     * dots and unread counts to it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()
        setupTitleView()
        setupViewPager()

        setupAgentTabView()
        setupGuideManager()
        observeViewModel()
        registerActionReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        utArgsFetcher?.let {
            DoraemonUT.removeUtEventCustomArgsFetcher(it)
        }
    }

    override fun onDestroyView() {
        // The dialog and the lazy personal center view were built against this view's lifecycle
        // owner, so both are dropped here and the next openPersonalCenter rebuilds them for the
        // new view.
        personalCenterDialog?.dismiss()
        personalCenterDialog = null
        personalCenterViewLazy = lazy { buildPersonalCenterView() }
        unregisterActionReceiver()

        agentAdapter?.onDestroy()
        binding?.titleView?.release()

        guideManager = null
        binding = null
        super.onDestroyView()
    }

    /**
     * 布局相关
     */
    private fun setupTitleView() {
        // The top padding is replaced with the status bar height so the title content sits below
        // the status bar, while the other three sides keep their padding.
        binding?.titleView?.apply {
            setPadding(
                paddingLeft,
                ScreenUtils.getStatusBarHeight(activity),
                paddingRight,
                paddingBottom
            )

            setOnCallClick(ConferenceListOpener(this))
            setOnPlusClick {
                UtTracker.trackClick("ding_one_default_header_plus")
                headerPlusController?.showPlusMenu(it)
            }
            setOnAvatarClick {
                UtTracker.trackEvent(
                    "ding_one_click_header_avatar",
                    mapOf("agent_code" to (getViewModel()?.getCurrentAgentCode()?.value ?: ""))
                )
                openPersonalCenter()
            }
            setOnSwitchTabClick(NoopAction)
            getViewModel()?.let { bind(viewLifecycleOwner, this@OneFragment, it) }
        }
        // The controller is created after the click listener is set, so a plus tap with no
        // activity finds it null and does nothing.
        activity?.let { headerPlusController = OneHomeHeaderPlusController(it) }
    }

    private fun setupViewModel() {
        viewModel = activity?.let { activity -> ViewModelProvider(activity).get(OneViewModel::class.java) }
        // If onShow already ran before the view was created, visible is true and a full load runs;
        // otherwise only a preload runs, and onShow loads the data later.
        if (OdysseyGrayUtils.isPreloadEnabled()) {
            if (visible) {
                viewModel?.loadData()
            } else {
                viewModel?.preloadData()
            }
        }
    }

    private fun setupViewPager() {
        agentAdapter = OneAgentFragmentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, this)
        binding?.viewPager?.adapter = agentAdapter
        // With swiping disabled, pages change only through setCurrentItem calls from tab clicks,
        // repository updates and switchAgentTab.
        binding?.viewPager?.isUserInputEnabled = false
        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                logger.write("onPageSelected, position: $position")
                agentAdapter?.setCurrentPosition(position)
                val tab = agentAdapter?.getAgentAt(position) ?: return
                val currUuid = tab.getCode()
                // Selecting "assistant" informs the discover guide, and any page other than
                // "discover" clears the discover-selected flag; the new code is then written to
                // the ViewModel, which drives observeViewModel's collector.
                if (currUuid == "assistant") {
                    LearnFeedRepository.getDiscoverGuide().onAssistantSelected()
                }
                if (currUuid != "discover") {
                    getViewModel()?.setDiscoverSelected(false)
                }
                getViewModel()?.setCurrentAgentCode(currUuid)
                getAgentTabView()?.updateSelectedUuid(currUuid, "page_selected")
                getAgentTabView()?.notifyTabShown(currUuid)

                // Runs after the ViewModel code is updated, because updateGuideState reads that
                // code to choose which guide to show.
                updateGuideState()
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            OneAgentRepository.getInstance().getCurrentTabUuidFlow().collectLatest {
                val currUuid = it
                // The collector stops when there is no adapter, and a code missing from the
                // adapter gives -1, which is skipped. For example, a code at position 2 while the
                // pager shows page 0 moves it to 2 without animation.
                val position = agentAdapter?.getPositionByCode(currUuid) ?: return@collectLatest
                if (position != binding?.viewPager?.currentItem && position != -1) {
                    binding?.viewPager?.setCurrentItem(position, false)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            OneAgentRepository.getInstance().getAgentListFlow().collectLatest {
                // collectLatest drops an update still in progress when a newer agent list arrives,
                // so the adapter ends on the most recent list.
                agentAdapter?.updateAgents(it)
            }
        }
    }

    private fun setupGuideManager() {
        val ac = activity ?: return
        val binding = binding ?: return
        // The guide manager takes the tab bar from the binding directly, so it does not depend on
        // the agentTabView field.
        guideManager = OneGuideManager(ac, binding.root, binding.titleView, binding.agentTabView)
    }

    private fun setupAgentTabView() {
        agentTabView = binding?.agentTabView
        agentTabView?.setItemClickListener(object : AgentItemClickListener {
            override fun onItemClick(tab: AgentTabItem) {
                val uuid = tab.getCode()
                val position = agentAdapter?.getPositionByCode(uuid) ?: return
                // A tap switches agent when the tapped tab is not the current one, or when it
                // cannot switch modes. Only a tap on the tab that is already current and
                // switchable cycles its mode through AgentModeManager.getNextMode.
                if (uuid != getViewModel()?.getCurrentAgentCode()?.value || !tab.isSwitchable()) {
                    // 切换Agent
                    val agent = OneAgentRepository.getInstance().findAgentData(uuid)?.let(::AgentInfo)
                    val mode = agent?.getMode()
                    pageTracker.onPageShow(uuid, mode, "item_select")
                    AgentSelectTracker.onAgentSelected(uuid, mode)

                    if (uuid == "discover") {
                        LearnFeedRepository.onDiscoverSelected()
                    }

                    // The ViewPager callback then writes the ViewModel code, updates the tab bar
                    // and runs guides, so this branch only tracks the selection and moves the
                    // pager.
                    binding?.viewPager?.setCurrentItem(position, false)
                } else {
                    // 切换模式
                    val mode = AgentModeManager.getNextMode(uuid)
                    pageTracker.onPageShow(uuid, mode, "item_switch")
                    AgentSelectTracker.onAgentSelected(uuid, mode)

                    agentAdapter?.onAgentModeSwitched()
                    // The adapter is told before the repository changes the sub-tab type.
                    OneAgentRepository.getInstance().switchAgentSubTabType(uuid)
                }
            }

            override fun onItemDoubleClick(tab: AgentTabItem) {
                // Double tap and long press act only on the tab that is already current; on any
                // other tab they do nothing.
                val currTab = getCurrentAgent() ?: return
                if (currTab.getCode() == tab.getCode()) {
                    agentAdapter?.getFragmentByCode(tab.getCode())?.scrollToTop()
                }
            }

            override fun onItemLongPressed(view: View, tab: AgentTabItem) {
                val currTab = getCurrentAgent() ?: return
                if (currTab.getCode() == tab.getCode()) {
                    agentAdapter?.getFragmentByCode(tab.getCode())?.onTabLongPressed(view)
                }
            }
        })

        // The tab bar is filled at once from the flow's current value, so it is not empty before
        // the first collection; when the list is non-empty the first item is marked selected with
        // reason "init".
        val items = getViewModel()?.getAgentTabs()?.value ?: emptyList()
        agentTabView?.setItems(items)
        if (items.isNotEmpty()) {
            agentTabView?.updateSelectedUuid(items[0].getCode(), "init")
        }


        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel()?.getAgentTabs()?.collectLatest { items ->
                agentTabView?.setItems(items)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel()?.getSelectedAgentCode()?.collectLatest { uuid ->
                val agent = OneAgentRepository.getInstance().findAgentData(uuid)?.let(::AgentInfo) ?: return@collectLatest
                agentTabView?.updateSelectedUuid(uuid, "show")
                pageTracker.onPageShow(uuid, agent.getMode(), "show")
                AgentSelectTracker.onAgentSelected(uuid, agent.getMode())
            }
        }

    }

    /**
     * Builds the view on first call through buildPersonalCenterView, which uses requireActivity
     * and viewLifecycleOwner, so this must be called only while the fragment is attached and its
     * view exists.
     */
    fun getPersonalCenterView(): PersonalCenterViewV2 = personalCenterViewLazy.value

    private fun buildPersonalCenterView(): PersonalCenterViewV2 {
        return PersonalCenterViewV2(requireActivity()).apply {
            setOnCloseButtonClick {
                personalCenterDialog?.dismiss()
            }
            bind(viewLifecycleOwner, this@OneFragment)
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each change of the current code moves the pager through switchAgentTab. When the
            // change came from onPageSelected the pager already shows that page.
            getViewModel()?.getCurrentAgentCode()?.collectLatest {
                logger.write("observeViewModel, currTabCode: $it")
                switchAgentTab(it)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            getViewModel()?.getEventFlow()?.collect {
                logger.write("observeViewModel, event: $it")
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            redDotDataSource.redDotFlow().collect {
                logger.write("observeViewModel, redDotFlow, tabId: ${it.first}, visible: ${it.second}")
                val (tabId, visible) = it
                getAgentTabView()?.setRedDotVisible(tabId, visible)
            }
        }

        // The unread feed is refreshed first, then every unread count from its badge source is
        // shown on the "oa" tab, all only while the flag is on.
        if (OdysseyGrayUtils.isWorkFeedUnreadEnabled()) {
            viewLifecycleOwner.lifecycleScope.launch {
                WorkFeedRepository.refresh()
                WorkFeedRepository.getBadgeSource().getUnreadCountFlow().collect {
                    logger.write("observeViewModel, WorkFeedRepository, unreadCount: $it")
                    getAgentTabView()?.updateUnreadCount("oa", it)
                }
            }
        }

    }

    private fun registerActionReceiver() {
        // The null check keeps a second call from registering a second receiver;
        // unregisterActionReceiver clears the field so the next view can register again.
        if (actionReceiver == null) {

            actionReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    logger.write("onReceive, intent: $intent")
                    when (intent?.action) {
                        "INTENT_ACTION_EXIT_ODYSSEY" -> {
                            personalCenterDialog?.dismiss()
                        }
                        "INTENT_ACTION_OPEN_ONE_HOME_PERSONAL_CENTER" -> {
                            UtTracker.trackEvent(
                                "ding_one_click_header_avatar",
                                mapOf("agent_code" to (getViewModel()?.getCurrentAgentCode()?.value ?: ""))
                            )
                            openPersonalCenter()
                        }
                    }
                }
            }
            // The receiver is registered on the application-context LocalBroadcastManager, so only
            // broadcasts sent through that manager with these two actions reach it.
            LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext()).apply {
                registerReceiver(actionReceiver!!, IntentFilter().apply {
                    addAction("INTENT_ACTION_EXIT_ODYSSEY")
                    addAction("INTENT_ACTION_OPEN_ONE_HOME_PERSONAL_CENTER")
                })
            }
        }
    }

    private fun unregisterActionReceiver() {
        actionReceiver?.let {
            LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext()).unregisterReceiver(it)
        }
        actionReceiver = null
    }

    private fun openPersonalCenter() {
        // One dialog is created per view and reused; later calls only show it again, and the show
        // listener below runs on every show.
        if (personalCenterDialog == null) {
            personalCenterDialog = BottomSheetDialog(requireContext()).apply {
                setContentView(getPersonalCenterView())

                // The sheet is found by the Material design_bottom_sheet id. When that view is
                // missing, the layout setup and dismiss listener are skipped, but the personal
                // center's onShow is still called.
                setOnShowListener {
                    (it as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.let { bottomSheet ->
                        val behavior = BottomSheetBehavior.from(bottomSheet)
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.skipCollapsed = true
                        behavior.isHideable = true
                        behavior.isFitToContents = true
                        // Expansion is requested again after the next layout pass, in addition to
                        // the state set above.
                        bottomSheet.post {
                            behavior.expandBottomSheet()
                        }

                        val lp = bottomSheet.layoutParams
                        // Setting the sheet's height to the full screen height makes the expanded
                        // sheet cover the whole screen.
                        lp.height = ScreenUtils.getScreenHeight(requireContext())
                        bottomSheet.layoutParams = lp

                        bottomSheet.background = ContextUtils.getDrawable(context, R.drawable.bg_personal_center_drawer_one_1_1)

                        // Set inside the show listener, so it replaces the previous dismiss
                        // listener on each show; every dismiss calls the personal center's
                        // onDismiss.
                        setOnDismissListener {
                            getPersonalCenterView().onDismiss()
                        }
                    }
                    getPersonalCenterView().onShow()
                }

                setCanceledOnTouchOutside(true)
            }
        }
        personalCenterDialog?.show()
    }

    private fun BottomSheetBehavior<*>.expandBottomSheet() {
        state = BottomSheetBehavior.STATE_EXPANDED
    }

    internal class OneFragmentLogger {
        fun write(msg: String) {
            OdysseyLogger.log("OneFragmentTAG", msg)
        }

        fun debug(tag: String, msg: String) {
            OdysseyLogger.log(tag, msg)
        }
    }

    override fun updateFooter(visible: Boolean) {
        // isVisible is true only for View.VISIBLE, so a request that matches the current state
        // returns early and does not start the animator again.
        if (binding?.agentTabView?.isVisible == visible) {
            return
        }
        logger.write("updateFooter, visible: $visible")

        binding?.apply {
            if (visible) {
                ViewVisibilityAnimator.show(agentTabView)
            } else {
                ViewVisibilityAnimator.hide(agentTabView)
            }
        }
    }

    override fun updateHeader(visible: Boolean) {
        logger.write("updateHeader, visible: $visible")
        // INVISIBLE rather than GONE keeps the title's space, so the pager below it does not shift
        // when the header hides.
        binding?.titleView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    override fun refreshTheme() {

    }

    override fun getThemeName(): String = "light"

    override fun getHomeBurnChatEnterManager(): IHomeBurnChatEnterManager? {
        return binding?.titleView?.getHomeBurnChatEnterManager()
    }

    override fun updateTheme(screenType: Int, agentPageTheme: AgentPageTheme) {
        binding?.agentTabView?.updateTheme(screenType, agentPageTheme)
    }

    override fun onShow() {
        logger.write("onShow")
        // Loading happens here on every show when the flag is on, which complements the preload
        // chosen in setupViewModel.
        if (OdysseyGrayUtils.isPreloadEnabled()) {
            getViewModel()?.loadData()
        }

        val agent = getCurrentAgent()
        pageTracker.onPageShow(agent?.getCode(), agent?.getMode(), "show")
        agentAdapter?.setVisible(true)
        // visible is set before updateGuideState, because that method returns early while visible
        // is false.
        visible = true
        reportShow()
        updateGuideState()

        WorkFeedRepository.refresh()

        val uplink = OdysseyGrayUtils.isPostShowEventEnabled()
        if (OdysseyGrayUtils.isDiscoverGuideEnabled()) {
            val uid = LearnFeedRepository.getDiscoverGuide().getGuideUid()
            logger.write("onShow discoverGuideUid: $uid")
            if (!uid.isNullOrEmpty()) {
                // A non-empty guide uid forces the "assistant" tab, and the repository flow
                // collected in setupViewPager then moves the pager to it.
                OneAgentRepository.getInstance().updateCurrentTab("assistant")

                if (!uplink) {
                    OdysseyEventBus.getDefault().post(OneShowEvent())
                }
            }
        }

        // OneShowEvent is posted at most once per onShow. With the flag on it is always posted
        // here; with the flag off it is posted only when a discover guide uid was found.
        if (uplink) {
            OdysseyEventBus.getDefault().post(OneShowEvent())
        }
    }

    override fun onHide() {
        logger.write("onHide")
        pageTracker.onPageHide("hide")
        agentAdapter?.setVisible(false)
        visible = false
    }

    override fun onPause() {
        super.onPause()
        logger.write("onPause")
        // CalendarManager is notified on every pause and resume, even when page tracking is
        // skipped.
        CalendarManager.onPause(context)
        if (preserveStateOnPause && !visible) {
            return
        }
        pageTracker.onPageHide("pause")
    }

    override fun onResume() {
        super.onResume()
        logger.write("onResume")
        CalendarManager.onResume(context)
        if (preserveStateOnPause && !visible) {
            return
        }

        val agent = getCurrentAgent()
        pageTracker.onPageShow(agent?.getCode(), agent?.getMode(), "resume")
    }

    override fun onBackPressed(): Boolean {
        // With no current agent this returns false without asking the base class. Otherwise the
        // current child page handles back first, and the base class is used only when the child
        // returns false.
        val uuid = getCurrentAgent()?.getCode() ?: return false
        if (agentAdapter?.getFragmentByCode(uuid)?.onBackPressed() == true) {
            return true
        }

        return super.onBackPressed()
    }

    private fun updateGuideState() {
        if (!visible) {
            return
        }
        val vm = getViewModel() ?: return
        // Only "assistant" and "oa" have guides here; any other code, or a null code, shows
        // nothing.
        if (vm.getCurrentAgentCode().value == "assistant") {
            guideManager?.showGuideIfNeeded()
        } else if (vm.getCurrentAgentCode().value == "oa") {
            guideManager?.showOATabGuideIfNeeded()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!OdysseyGrayUtils.isVolumeKeyUnmuteEnabled()) {
            return super.onKeyDown(keyCode, event)
        }
        logger.write("onKeyDown, keyCode: $keyCode, event: $event")
        // Only volume up, on the "discover" page while muted, unmutes. This method still returns
        // false whenever the flag is on, so the key is reported as not consumed.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            if (getViewModel()?.getCurrentAgentCode()?.value == "discover" && VolumeMuteManager.getInstance().isMuted()) {
                unmuteVolume()
            }
        }
        return false
    }

    private fun unmuteVolume() {
        // toggleMute is checked again afterwards; if the state is still muted, no event, monitor
        // record or tracking is sent.
        VolumeMuteManager.getInstance().toggleMute()
        if (VolumeMuteManager.getInstance().isMuted()) {
            return
        }
        OdysseyEventBus.getDefault().post(MuteStateEvent(false))
        OdysseyMonitor.recordEvent("odyssey_fragment_volume_up_unmute")
        UtTracker.trackCustomEvent("ding_one_head_button_click", mapOf( "buttonType" to "unmute"))
    }

    private fun reportShow() {
        // This map is recorded as is, then merged into args, so anything in it is sent with both
        // the monitor record and the UT event.
        val properties = LinkedHashMap<String, String>()
        OdysseyMonitor.record("odyssey_fragment_show", properties)

        val args = LinkedHashMap<String, String>()
        args["isAuth"] = "1"
        // The configuration value is passed as the second argument of the preference read, and the
        // argument is "1" when that read returns true.
        args["launch_default_one"] = if (SpUtils.getBoolean(
                "odyssey_default_open_one_when_launch_switch_value_sp_key",
                GaeaConfigInterface.getInstance().getBooleanValue("general", "enable_default_open_odyssey_1010_android", false, true)
            )
        ) {
            "1"
        } else {
            "0"
        }
        args.putAll(properties)
        UtTracker.trackCustomEvent("enter_ding_one", args)
    }

    private fun getCurrentAgent(): AgentInfo? {
        // Returns null when the ViewModel or its current code is missing, or when the repository
        // has no data for the code.
        getViewModel()?.getCurrentAgentCode()?.value?.let {
            return OneAgentRepository.getInstance().findAgentData(it)?.let(::AgentInfo)
        }
        return null
    }

    private fun getViewModel(): OneViewModel? {
        return viewModel
    }

    fun switchAgentTab(currAgent: String) {
        // Does nothing when the adapter is null or the code is not among its pages (-1); otherwise
        // it moves the pager without animation.
        val position = agentAdapter?.getPositionByCode(currAgent)?.takeIf { it != -1 } ?: return
        getBinding()?.viewPager?.setCurrentItem(position, false)
    }

    fun switchAgent(uuid: String) = switchAgentTab(uuid)

    fun getBinding(): FragmentOneBinding? {
        return binding
    }

    fun getAgentTabView(): AgentTabView? {
        return agentTabView
    }

    private var guideManager: OneGuideManager? = null

}

/**
 * Returns null once the view has been destroyed, because it reads the title view through the
 * binding.
 */
val OneFragment.homeBurnChatEnterManager: IHomeBurnChatEnterManager?
    get() = getHomeBurnChatEnterManager()

/** Runs [block] each time the view lifecycle reaches STARTED, cancelling it when it stops. */
fun Fragment.launchAndRepeatWithViewLifecycle(block: suspend CoroutineScope.() -> Unit) {
    // viewLifecycleOwner throws when the fragment has no view, so this must be called between
    // onCreateView and onDestroyView; the outer coroutine ends when that view is destroyed.
    viewLifecycleOwner.lifecycleScope.launch {
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
}
