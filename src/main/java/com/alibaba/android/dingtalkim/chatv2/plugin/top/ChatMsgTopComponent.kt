/*
 * Builds and drives the top bar of a chat screen: a OneBox header with title, subtitle, tag rows
 * and right-side menu icons, plus the top menu and the unread or PC helpers attached to it.
 * initView places a preloaded OneBox layout into a container, wraps it in a OneBoxCenter and
 * colors it. It then subscribes to the one-box service's view model, so title, subtitle, menu and
 * tag LiveData updates are pushed into that center. Expand and collapse callbacks from the OneBox
 * view dismiss or rebind the top menu and shift the tip container's margin. Top-menu status
 * callbacks compute a new top-menu height and report it through the component callback, while
 * onCreate and onDestroy register and unregister the component for Extension conversation changes,
 * which rebind the top menu.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.top

import android.app.Activity
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity
import com.alibaba.android.dingtalkbase.widgets.OneBoxView
import com.alibaba.android.dingtalkim.IMBaseActivity
import com.alibaba.android.dingtalkim.chat.unread.ChatUnreadUseCase
import com.alibaba.android.dingtalkim.chatcontext.ui.TopMenuListener
import com.alibaba.android.dingtalkim.chatcontext.ui.TopMenuManager
import com.alibaba.android.dingtalkim.chatv2.core.ConversationChangeType
import com.alibaba.android.dingtalkim.chatv2.listener.SingleConversationChangeListener
import com.alibaba.android.dingtalkim.chatv2.plugin.base.LayoutChangeModel
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgConversationService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgOneBoxService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgPageService
import com.alibaba.android.dingtalkim.grouptag.GroupTagShowType
import com.alibaba.android.dingtalkim.grouptag.GroupTagUnifyService
import com.alibaba.android.dingtalkim.immersive.ImmersiveManager
import com.alibaba.android.dingtalkim.imtools.ConversationUtils
import com.alibaba.android.dingtalkim.models.OneBoxObject
import com.alibaba.android.dingtalkim.onebox.OneBoxCenter
import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost
import com.alibaba.android.dingtalkim.plugin.host.IOneBoxHost
import com.alibaba.wukong.im.Conversation
import unnamed.ActivityUtils
import unnamed.ChatConfig
import unnamed.ChatMsgContext
import unnamed.ChatPresenter
import unnamed.ColorRes
import unnamed.ConversationChecks
import unnamed.DeviceUtils
import unnamed.DomainUtils
import unnamed.DrawableUtils
import unnamed.IconRes
import unnamed.IdRes
import unnamed.LayoutRes
import unnamed.MainThreadHandler
import unnamed.MenuAction
import unnamed.OneBoxViewAdapter
import unnamed.PcOneBoxHelper
import unnamed.ResourceColorUtils
import unnamed.ResourceUtils
import unnamed.RightMenuData
import unnamed.ThemeUtil
import unnamed.TitleData
import unnamed.TopMenuBinder
import unnamed.GroupTagParam
import unnamed.ChatModeUtils
import unnamed.ViewBindableMenuAction
import unnamed.BaseChatPlugin
import unnamed.MessageSequenceUtils
import unnamed.FeatureSwitch
import unnamed.SpmTracker
import java.util.HashMap

/**
 * Serves as the update listener handed to OneBoxCenter and as the current-conversation listener;
 * oneBoxCenter stays null until initView has run, and the methods that use it check for null
 * first.
 */
class ChatMsgTopComponent(msgContext: ChatMsgContext) :
    BaseChatPlugin(msgContext),
    OneBoxCenter.OneBoxObjectUpdateListener, // oneboxcenter 的回调接口
    SingleConversationChangeListener { // 监听原来 top menu 的回调接口

    /**
     * Created on first access, normally the first bindTopMenu call; creation looks up
     * vs_new_one_box in the root view, so it must not be touched before the root view exists.
     */
    private val topMenuManager: TopMenuManager by lazy { createTopMenuManager() }
    /**
     * Built once, so the TopMenuManager and any later caller share the same tracked listener
     * instance.
     */
    private val topMenuListener: TopMenuListener by lazy { createTopMenuListener() }
    /**
     * Maps each menu icon view created by renderRightMenu to its action; it is cleared together
     * with the menu views on every render, so a stale view finds no action.
     */
    private val viewActionMap: MutableMap<View, MenuAction?> = HashMap()
    private var oneBoxView: OneBoxView? = null
    /**
     * Null until initOneBoxView completes; null-checked by every method that uses it, so with no
     * page service the header parts of this component do nothing.
     */
    private var oneBoxCenter: OneBoxCenter? = null
    /**
     * Receives whether the chat is not closed; only used for tags when the PC-state tag path is
     * enabled.
     */
    private val pcStateShowHelper: ChatPresenter by lazy {
        ChatPresenter(msgContext, !msgContext.chatParam.isClosed())
    }
    /**
     * Set only outside PC mode, while pcOneBoxHelper is set only in PC mode, so at most one of the
     * two is non-null.
     */
    private var unreadUseCase: ChatUnreadUseCase? = null
    /**
     * Holds the last non-empty subtitle; once set, initTagViews stops building tag rows.
     */
    private var subtitle: String? = null
    private var pcOneBoxHelper: PcOneBoxHelper? = null
    /**
     * Null until the first expand callback, which makes that first callback always dismiss or
     * rebind the top menu.
     */
    private var lastExpanded: Boolean? = null
    private var topTipContainer: LinearLayout? = null
    /**
     * Written by onOneBoxStatusChanged; selects which branch updateTopMenuMargin takes.
     */
    private var oneBoxExpanded = false
    private val oneBoxService: ChatMsgOneBoxService? by lazy {
        msgContext.getService(ChatMsgOneBoxService::class.java)
    }

    private fun createTopMenuManager(): TopMenuManager {
        // Reads the activity and conversation at call time, so the manager sees the current
        // conversation rather than a copy taken at creation.
        val host: IChatMsgHost = object : IChatMsgHost {

            override fun getActivity(): Activity {
                return this@ChatMsgTopComponent.hostActivity
            }

            override fun getConversation(): Conversation {
                return this@ChatMsgTopComponent.chatContext.getConversation()
            }
        }
        // Reports false while oneBoxCenter is still null.
        val oneBoxHost: IOneBoxHost =  IOneBoxHost { isOneBoxShown(this@ChatMsgTopComponent) }
        return TopMenuManager(chatContext, getRootView()
            .findViewById(IdRes.vs_new_one_box), host, oneBoxHost, getTopMenuListener())
    }

    private fun observeViewModel() {
        // With no service or no view model, none of the four LiveData streams is observed, and
        // title, subtitle, menu and tags get no updates from them.
        val viewModel = getOneBoxService()?.getTopViewModel()
        if (viewModel == null) {
            log("initObserver no view model")
            return
        }
        // All observers are tied to the chat lifecycle owner; this runs after initOneBoxView so
        // oneBoxCenter exists when LiveData delivers its current value.
        viewModel.getTitleLiveData().observe(chatContext.lifecycleOwner
        ) { titleData: TitleData -> onTitleChanged(titleData) }
        viewModel.getSubtitleLiveData().observe(chatContext.lifecycleOwner
        ) { data: String? -> onSubtitleChanged(data) }
        viewModel.getRightMenuLiveData().observe(chatContext.lifecycleOwner
        ) { data: RightMenuData? -> onRightMenuChanged(data) }
        viewModel.getTagLiveData().observe(chatContext.lifecycleOwner
        ) { data: Any? -> onTagChanged(data) }
    }

    private fun initUnreadHelper() {
        // Hosts that are not IMBaseActivity get neither helper.
        val activity = hostActivity as? IMBaseActivity ?: return
        // Both helpers receive the center's view, which is null when initOneBoxView returned
        // early.
        if (ChatModeUtils.isPcMode(chatContext)) {
            pcOneBoxHelper = PcOneBoxHelper(activity, oneBoxCenter?.getOneBoxView())
        } else {
            val useCase = ChatUnreadUseCase()
            unreadUseCase = useCase
            useCase.init( // 初始化可能为空
                chatContext,
                activity,
                oneBoxCenter?.getOneBoxView(),
                chatContext.chatParam.getUnreadParam(),
                chatContext.chatParam.unreadExtra
            )
        }
    }

    /** 初始化 &  监听 */
    private fun initOneBoxView() {
        // Without a page service nothing is built, and oneBoxCenter stays null for every later
        // step.
        val pageService = chatContext.getService(ChatMsgPageService::class.java) ?: return
        val rootView = getRootView()
        val container: FrameLayout? = rootView
            .findViewById<FrameLayout>(IdRes.stub_onebox_container)
        val oneBox: View = pageService.getLayoutPreloadManager()
            .getPreloadedView(LayoutRes.one_box_layout_v2)
        val oneBoxView: OneBoxView = OneBoxView(context, true, oneBox)
            .also { this.oneBoxView = it }
        // With weights 1 and 0, the subtitle fills the remaining row width and the suffix
        // container keeps only its own measured width.
        if (ChatConfig.isSubtitleWeightEnabled()) { // subTitleView 的 weight 设为 1，后缀容器设为 0
            run {
                val layoutParams = oneBoxView.getSubTitleView().layoutParams as LinearLayout.LayoutParams
                layoutParams.weight = 1f
                oneBoxView.getSubTitleView().layoutParams = layoutParams
            }
            run {
                val container = oneBoxView.findViewById<View>(IdRes.ll_subtitle_suffix_container)
                val layoutParams = container.layoutParams as LinearLayout.LayoutParams
                layoutParams.weight = 0f
                container.layoutParams = layoutParams
            }
        }
        // Full width, height follows content.
        container?.addView(oneBoxView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Expand changes drive the top-menu dismiss/rebind and the tip margin.
        oneBoxView.setOnExpandStateChangeListener { isExpand: Boolean, oneLine: Boolean ->
            onExpandStateChanged(isExpand, oneLine)
        }
        // Wraps the view in an adapter and passes the chat type name; the listeners set next
        // depend on this instance.
        oneBoxCenter = OneBoxCenter(hostActivity, OneBoxViewAdapter(oneBoxView), chatContext.chatParam.getChatType().name)
        oneBoxCenter?.setOneBoxObjectUpdateListener(this)
        oneBoxCenter?.setOnHeightChangedListener{ w: Boolean ->
            onOneBoxHeightChanged(w)
        }
        oneBoxCenter?.setOnBackClickListener{ btn: View? -> onBackClicked(this, btn) }
    }

    /** 设置颜色 */
    private fun refreshMargin() {
        // Only colors are set here; nothing happens before initOneBoxView has created the center.
        val oneBoxCenter = oneBoxCenter ?: return
        val isSingle = chatContext.chatParam.isSingleChat()
        // Single chats use the single-chat background, others the default background.
        val dividerColor: Int = if (isSingle) {
            ThemeUtil.getSingleChatBgColor(context)
        } else {
            ThemeUtil.getDefaultBgColor(context)
        }
        oneBoxCenter.setBackgroundColor(dividerColor)

        oneBoxCenter.setTitleColor(
            ResourceColorUtils.getColor(
                context,
                ColorRes.ui_common_level1_base_color
            )
        )
        oneBoxCenter.setSubtitleColor(
            ResourceColorUtils.getColor(
                context,
                ColorRes.ui_common_level3_base_color
            )
        )
        // PC mode swaps the back arrow for a close icon; other modes keep the icon and only tint
        // it.
        if (ChatModeUtils.isPcMode(chatContext)) {
            oneBoxCenter.setBackIcon(
                IconRes.icon_close,
                ResourceColorUtils.getColor(context, ColorRes.ui_common_action_icon_color)
            )
        } else {
            oneBoxCenter.setBackIconColor(
                ResourceColorUtils.getColor(
                    context,
                    ColorRes.ui_common_action_icon_color
                )
            )
        }
        // In single chats the divider uses the background color, so it does not show against it.
        oneBoxCenter.setDividerColor(
            if (isSingle) {
                ThemeUtil.getSingleChatBgColor(context)
            } else {
                ResourceColorUtils.getColor(context, ColorRes.ui_common_level6_base_color)
            }
        )
    }

    private fun loadGroupTags(
        tagContainer: LinearLayout,
        needShow: Boolean,
        param: GroupTagParam
    ) {
        // With PC-state tags enabled and a chat that is not cross-domain, the presenter draws the
        // tags and needShow is not used.
        if (ChatConfig.isPcStateTagEnabled() && !DomainUtils.isCrossDomain(chatContext.chatParam.getChatType())) {
            getPcStateShowHelper().showGroupTags(tagContainer, param)
            return
        }
        GroupTagUnifyService.getInstance()
            .showGroupTags(chatContext.activity, tagContainer, chatContext.conversationId, needShow, param)
    }

    private fun renderRightMenu(data: RightMenuData?) {
        // Old menu views and their actions are removed before anything else, so null data or a
        // null menu list leaves the menu area empty.
        val oneBoxCenter = oneBoxCenter ?: return
        oneBoxCenter.clearMenuViews()
        viewActionMap.clear()
        if (data == null) return
        val menus = data.getMenus() ?: return
        val activity = chatContext.context as DingtalkBaseActivity
        // Default tint is the action icon color; a skin-capable activity with a toolbar uses its
        // toolbar skin colors instead.
        var colorStateList: ColorStateList = ColorStateList.valueOf(
            ResourceUtils.getColor(
                activity,
                ColorRes.ui_common_action_icon_color
            )
        )
        if (activity.isSupportSkin
                && activity.isToolbarAvailable) {
            colorStateList =
                activity.getToolbarSkinColor()
        }
        // One listener serves every icon; it finds the action by looking up the clicked view in
        // viewActionMap.
        val listener = View.OnClickListener { view: View ->
            onMenuItemClicked(this,
                activity,
                view
            )
        }
        for (menu in menus) {
            // The icon is tinted before the view is created from it.
            DrawableUtils.tint(menu.icon, colorStateList)
            // A menu for which no view is created is skipped and gets no map entry.
            val menuView = oneBoxCenter.createMenuView(menu.icon, 0) ?: continue
            val map = data.getActionMap()
            val action = map[menu]
            // Bindable actions get the icon view so they can update it themselves.
            if (action is ViewBindableMenuAction) {
                action.bindView(menuView)
            }
            viewActionMap[menuView] = action
            menuView.setOnClickListener(listener)
            // A wrapped menu's own description wins; if it is null, the title is used.
            menuView.contentDescription =
                if (menu is MenuObjectWrap) { menu.contentDescription
                        ?: menu.title } else menu.title
            oneBoxCenter.addMenuView(menuView)
        }
    }

    private fun updateTitle(title: String, from: Int) {
        // Titles are ignored for closed chats or before the center exists; the color is reapplied
        // after each title change.
        if (!chatContext.chatParam.isClosed() && oneBoxCenter != null) {
            oneBoxCenter?.setTitle(title)
            updateTitleColor()
            oneBoxCenter?.setTitleFrom(from)
        }
    }

    private fun updateTitleColor() {
        val conv = chatContext.getConversation()
        // Only group conversations without a custom title style get the level-1 title color.
        if (!ConversationChecks.isGroup(conv) || ConversationUtils.isCustomTitleStyle(conv)) return
        val titleColor = ResourceUtils.getColor(
            context,
            ColorRes.ui_common_level1_base_color
        )
        oneBoxCenter?.setTitleColor(titleColor)
    }

    /**
     * OneBox 高度改变后，通知组件回调更新位置
     */
    private fun notifyMarginChanged(newMargin: Int) {
        // With the switch off, height changes are never reported to the component callback.
        if (FeatureSwitch.isTopMenuMarginEnabled()) {
            chatContext.getComponentCallback()?.onComponentMarginChanged(
                this,
                LayoutChangeModel(
                    LayoutChangeModel.POSITION.TOP_MENU_HEIGHT,
                    newMargin
                )
            )
        }
    }

    /**
     * 这里返回一个布局文件
     */
    override fun getLayoutId(): Int {
        // Chooses the layout from useV2Layout.
        return if (!useV2Layout) {
            LayoutRes.layout_chat_msg_top
        } else {
            LayoutRes.layout_chat_msg_top_v2
        }
    }

    /**
     * Read once when the component is constructed, so a later config change does not switch
     * layouts for this instance.
     */
    val useV2Layout: Boolean = ChatConfig.isTopV2Enabled()

    override fun initView() {
        super.initView()
        // Needed before any expand callback, which adjusts this container's margin.
        topTipContainer = getRootView().findViewById(IdRes.ll_chatting_top_tip_container)

        // Single chats, or a config that hides it, remove the divider from layout.
        if (chatContext.chatParam.isSingleChat() || ChatConfig.isTopDividerHidden()) {
            val divider = getRootView().findViewById<View>(IdRes.chat_msg_top_divider)
            divider?.visibility = View.GONE
        }
        // The steps below depend on this order: coloring, helpers, observers and initOneBox all
        // use the oneBoxCenter created here.
        initOneBoxView()

        refreshMargin() // 设置颜色

        initUnreadHelper() // 已读未读

        observeViewModel() // 监听

        // The service receives the root view and the same center that the observers update.
        getOneBoxService()?.initOneBox(getRootView(), oneBoxCenter)

        if (MessageSequenceUtils.isEnabled()) {
            chatContext.getService(ChatMsgListService::class.java)?.let {
                it.initMessageSequenceManager(getRootView())
            }
        }
        // Tags are built after observers so a subtitle already delivered can suppress them.
        initTagViews()
        // First call here creates the TopMenuManager.
        bindTopMenu()
    }

    override fun onCreate() {
        super.onCreate()
        // Registration here is paired with removal in onDestroy.
        chatContext.getService(ChatMsgConversationService::class.java)
            ?.addCurrentConvChangedListener(ConversationChangeType.Extension, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        chatContext.getService(ChatMsgConversationService::class.java)
            ?.removeCurrentConvChangedListener(ConversationChangeType.Extension, this)
    }

    @JvmName("getPcStateShowHelperOf") // the lazy property of the same name has this getter already
    private fun getPcStateShowHelper(): ChatPresenter {
        return pcStateShowHelper
    }

    @JvmName("getOneBoxServiceOf") // the lazy property of the same name has this getter already
    private fun getOneBoxService(): ChatMsgOneBoxService? {
        return oneBoxService
    }

    @JvmName("getTopMenuListenerOf") // the lazy property of the same name has this getter already
    private fun getTopMenuListener(): TopMenuListener {
        return topMenuListener
    }

    @JvmName("getTopMenuManagerOf") // the lazy property of the same name has this getter already
    private fun getTopMenuManager(): TopMenuManager {
        return topMenuManager
    }

    private fun initTagViews() {
        val isClosed = chatContext.chatParam.isClosed()
        var tags: LinearLayout? = null
        var simTags: LinearLayout? = null
        // Closed chats load no tags; both row references stay null.
        if (isClosed) { // 老版本判断
            hideTagViews()
        } else if (!TextUtils.isEmpty(subtitle)){
            // 如果原来已经有公告，就不展示标签
            return
        } else {
            // Each call clears both tag areas before adding fresh rows, so repeated tag updates
            // replace rows instead of stacking them.
            oneBoxCenter?.let {
                val ll = LinearLayout(hostActivity)
                val llParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                llParams.gravity = Gravity.CENTER_VERTICAL;
                ll.layoutParams = llParams
                it.clearTitleTags() // clear
                it.clearSubtitleTags()
                it.addTitleTag(ll)
                tags = ll

                val simL = LinearLayout(hostActivity)
                val simLParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                simLParams.gravity = Gravity.CENTER_VERTICAL;
                simL.layoutParams = simLParams
                it.addSubtitleTag(simL)
                simTags = simL

            }
        }
        val tagParamBuilder = GroupTagParam.Builder
            .create(GroupTagShowType.ONLY_ICON)
        // When the immersive state is null, the builder keeps its default.
        val otgMode: Boolean? = ImmersiveManager.getInstance(chatContext.activity).getImmersiveState()
        if (otgMode != null) {
            tagParamBuilder.setImmersive(otgMode)
        }
        val currentShowParam = tagParamBuilder.build()
        // Title row shows icons only; tags load only when the chat is open.
        tags?.let {
            loadGroupTags(it, !isClosed, currentShowParam)
        }

        // Subtitle row shows tags only and never carries the immersive flag.
        simTags?.let {
            val param = GroupTagParam.Builder
                .create(GroupTagShowType.ONLY_TAG)
                .build()
            loadGroupTags(it, !isClosed, param)
        }
    }

    private fun hideTagViews() {

    }

    private fun bindTopMenu() {
        val menuManager: TopMenuManager = getTopMenuManager()
        // Binds the manager to the conversation current at call time; runs at init, on Extension
        // changes and when the OneBox collapses.
        TopMenuBinder.getInstance()
            .bind(chatContext.getConversation(), hostActivity, chatContext.lifecycleOwner, menuManager)
    }

    override fun getPluginName(): String {
        return "ChatMsgTopPlugin"
    }

    override fun onConvChanged(
        convChangeType: ConversationChangeType,
        conversation: Conversation
    ) {
        // Only Extension changes, and only with the margin switch on, rebind the top menu.
        if (FeatureSwitch.isTopMenuMarginEnabled()
            && convChangeType == ConversationChangeType.Extension) {
            bindTopMenu()
        }
    }

    override fun onOneBoxObjectUpdate(
        view: OneBoxObject
    ) {

    }

    private fun onTitleChanged(
        titleData: TitleData
    ) {
        log("titleLiveData title data=$titleData")
        // Handed to updateTitle, which drops it when the chat is closed or the center is missing.
        updateTitle(titleData.getTitle(), titleData.getFrom())
    }

    private fun onSubtitleChanged(data: String?) {
        log("subtitleLiveData data=$data")
        // Null or empty values are ignored, so the previous subtitle stays shown and stored.
        if (!data.isNullOrEmpty()) {
            subtitle = data
            oneBoxCenter?.setSubtitle(data)
        }
    }

    private fun onRightMenuChanged(data: RightMenuData?) {
        log("rightMenuLiveData data=$data")
        renderRightMenu(data)
    }

    private fun onTagChanged(data: Any?) {
        log("tagLiveData data=$data")
        // Any tag change rebuilds both tag rows from scratch.
        initTagViews()
    }

    private fun onExpandStateChanged(isExpand: Boolean, oneLine: Boolean) {
        // Acts only when the state changes: callbacks true, true, false dismiss once, do nothing,
        // then rebind.
        if (lastExpanded == null || lastExpanded != isExpand) {
            lastExpanded = isExpand
            if (isExpand) {
                getTopMenuManager().dismiss()
            } else {
                bindTopMenu()
            }
        }

        // Margin is adjusted only when the tip container is visible: 17dp expanded, 13dp collapsed
        // to one line, otherwise 0.
        if (topTipContainer?.visibility == View.VISIBLE
        ) {
            val params = topTipContainer?.getLayoutParams()
            if (params is ViewGroup.MarginLayoutParams) {
                if (isExpand) {
                    params.topMargin = ActivityUtils.dp2px(context, 17.0f)
                } else if (oneLine) {
                    params.topMargin = ActivityUtils.dp2px(context, 13.0f)
                } else {
                    params.topMargin = 0
                }
                topTipContainer?.layoutParams = params
            }
        }
    }

    private fun onMenuItemClicked(
        chatMsgTopComponent: ChatMsgTopComponent,
        activity: DingtalkBaseActivity,
        view: View
    ) {
        // A view with no entry, or a null action, does nothing on click.
        val action = chatMsgTopComponent.viewActionMap[view]
        action?.onClick(activity)
    }

    private fun onBackClicked(chatMsgTopComponent: ChatMsgTopComponent, v: View?) {
        val activity = chatMsgTopComponent.chatContext.context
        // Back is forwarded only when the context is a DingtalkBaseActivity.
        if (activity is DingtalkBaseActivity) activity.onBackPressed()
    }

    private fun onOneBoxHeightChanged(isExpended: Boolean) {

    }

    private fun isOneBoxShown(chatMsgTopComponent: ChatMsgTopComponent): Boolean {
        return chatMsgTopComponent.oneBoxCenter?.isShowing() == true
    }

    private fun createTopMenuListener(): TopMenuListener {
        val menuListener: TopMenuListener = object : TopMenuListener {

            override fun onDividerColorChanged(color: Int) {
                oneBoxCenter?.setDividerColor(color)
            }

            override fun onOneBoxStatusChanged(oneBoxExpected: Boolean, oneBoxHeightExpected: Boolean) {
                // Stores the new expansion state, then recomputes the reported margin.
                oneBoxExpanded = oneBoxExpected
                updateTopMenuMargin()
            }

        }
        // The listener is wrapped for tracking; the lifecycle owner is passed only when the device
        // is lifecycle-aware, otherwise null.
        return SpmTracker.wrap(menuListener, TopMenuListener::class.java, hostActivity, if (DeviceUtils.isLifecycleAware()) chatContext.lifecycleOwner else null) as TopMenuListener
    }

    /** 展开时等布局完成后按可见区域高度计算，否则按 OneBox 是否展示计算 */
    private fun updateTopMenuMargin() {
        // Expanded: after a delay, visible pull-area and tips heights are summed; collapsed: 18dp
        // if the center is showing, else 0.
        if (oneBoxExpanded) {
            val titleArea: View? = getRootView().findViewById<View>(IdRes.ll_one_box_pull)
            val tipsArea: View? = getRootView().findViewById<View>(IdRes.top_menu_view_tips)
            // If either view is missing, nothing is reported for this expansion.
            if (titleArea != null && tipsArea != null) {
                // The 400ms delay gives the expanded layout time to settle before heights are
                // read.
                MainThreadHandler.getHandler().postDelayed({
                    updateMarginAfterLayout(titleArea, tipsArea, this)
                }, 400L)
            }
        } else {
            notifyMarginChanged(
                if (oneBoxCenter?.isShowing() == true) ActivityUtils.dp2px(context, 18.0f) else 0
            )
        }
    }

    /**
     * Hidden views add nothing: a shown 120px title area and a hidden tips area report 120, and
     * both shown at 120 and 40 report 160.
     */
    private fun updateMarginAfterLayout(titleArea: View, subtitleArea: View, that: ChatMsgTopComponent) {
        var newTopMenuHeight = 0
        if (titleArea.isShown) {
            newTopMenuHeight += titleArea.height
        }
        if (subtitleArea.isShown) {
            newTopMenuHeight += subtitleArea.height
        }
        that.notifyMarginChanged(newTopMenuHeight)
    }

    companion object

}
