/*
 * The chat screen's header bar. On init it fetches the top view model from the one-box service,
 * sets up the one-box, shows the conversation title, hides the tel and setting buttons, and
 * applies title sizing, divider and theme color. Menu data then decides which buttons reappear;
 * each visible button runs the action that the menu maps to its entry. Title, menu and refresh
 * LiveData are observed with the context's lifecycle owner after the first bind, and the observers
 * are removed in onDestroy.
 */
package com.alibaba.android.dingtalkim.chatv2.plugin.top

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgTopViewModel
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgOneBoxService
import com.alibaba.android.dingtalkim.grouptag.GroupTagShowType
import com.alibaba.android.dingtalkim.imtools.ConversationUtils
import unnamed.ChatConfig
import unnamed.ChatMsgContext
import unnamed.ChatPresenter
import unnamed.DeviceUtils
import unnamed.IdRes3
import unnamed.LayoutRes3
import unnamed.MenuAction
import unnamed.MenuData
import unnamed.ResourceUtils
import unnamed.SequenceConfig
import unnamed.GroupTagStyle
import unnamed.BaseTopComponent
import unnamed.TextSizeUtils
import unnamed.TitleData

class OdysseyTopComponent(msgContext: ChatMsgContext) : BaseTopComponent(msgContext) {

    /**
     * Read through getOneBoxService; onInitView also calls getService directly to obtain the view
     * model.
     */
    val oneBoxServiceLazy = lazy {
        msgContext.getService(ChatMsgOneBoxService::class.java)
    }
    /**
     * Only built on the first refreshTagView call; onDestroy checks isInitialized so it never
     * constructs one just to destroy it.
     */
    val pcStateShowHelperLazy = lazy {
        ChatPresenter(msgContext, false)
    }
    /**
     * A null TitleData or null title clears the header text.
     */
    val titleObserver: Observer<TitleData?> = Observer { title ->
        titleText?.text = title?.title
    }

    val menuObserver: Observer<MenuData?> = Observer { menu ->
        bindMenus(menu)
    }

    val refreshObserver: Observer<Any?> = Observer {
        refreshTagView()
    }

    var topViewModel: ChatMsgTopViewModel? = null
    var titleText: TextView? = null
    var settingsView: View? = null
    var telView: View? = null
    var tagContainer: LinearLayout? = null
    /**
     * Read once at construction and used for the layout and header container; onResume re-reads
     * ChatConfig on every call instead.
     */
    val isNewLayout = ChatConfig.isNewLayoutEnabled()

    override fun getName(): String {
        return "OdysseyTopComponent"
    }

    override fun getLayoutId(): Int {
        return if (isNewLayout) LayoutRes3.chatting_item_header_v3 else LayoutRes3.chatting_item_header_v2
    }

    override fun onInitView() {
        super.onInitView()
        val oneBoxService = msgContext.getService(ChatMsgOneBoxService::class.java)
        // Without the service or its view model, init stops here: no views are looked up and no
        // observers registered, so the nullable view fields stay null and later calls do nothing
        // to them.
        val topViewModel = oneBoxService?.topViewModel ?: return
        this.topViewModel = topViewModel

        // The new layout wraps the header in its own container
        val headerView: View = if (isNewLayout) rootView.findViewById<View>(IdRes3.chatting_header_container) else rootView

        //2 同步一个框
        getOneBoxService()?.initOneBox(this.rootView, null)

        //3 初始化标题
        titleText = rootView.findViewById(IdRes3.chatting_item_header_text)
        titleText?.text = ConversationUtils.getDisplayTitle(conversationId)

        //4 初始化setting
        settingsView = rootView.findViewById(IdRes3.chatting_head_menu_more)
        settingsView?.visibility = View.GONE

        //4 初始化Tel
        telView = rootView.findViewById(IdRes3.chatting_head_menu_tel)
        telView?.visibility = View.GONE

        //5 初始化群标签
        tagContainer = rootView.findViewById(IdRes3.chatting_head_tag)

        //6 适配标题
        if (DeviceUtils.isTitleAutoSizeEnabled()) {
            // Posted so the adjustment runs after the current init pass rather than before the
            // view is laid out.
            titleText?.post {
                TextSizeUtils.adjust(titleText, 18, 24)
            }
        }
        //7 适配分割线
        if (DeviceUtils.isHeaderDividerEnabled()) {
            rootView.findViewById<View>(IdRes3.divider)?.visibility = View.VISIBLE
        }

        //8 适配主题色
        val colorResId = msgContext.theme.backgroundColor
        // A null or 0 color id means no theme color, so the layout's own background is kept.
        if (colorResId != null && colorResId != 0) {
            headerView.setBackgroundColor(ResourceUtils.getColor(msgContext.context, colorResId))
        }

        // Binds the current values first; LiveData also redelivers its current value when
        // observation starts, so menus may bind twice, which only repeats the same visibility and
        // listener settings.
        bindMenus(topViewModel.menuData?.value)
        refreshTagView()
        observeTopViewModel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with observeTopViewModel; all three observers are removed even if init returned
        // early and nothing was registered.
        topViewModel?.titleData?.removeObserver(titleObserver)
        topViewModel?.menuData?.removeObserver(menuObserver)
        topViewModel?.refreshData?.removeObserver(refreshObserver)
        if (pcStateShowHelperLazy.isInitialized()) {
            pcStateShowHelperLazy.value.destroy()
        }
    }

    override fun onResume() {
        super.onResume()
        // 适配新的Layout头部判断
        if (ChatConfig.isNewLayoutEnabled()) {
            if (SequenceConfig.isEnabled()) {
                // With the new layout, the sequence manager receives the root view; otherwise the
                // sticky avatar container is hidden.
                msgContext.getService(ChatMsgListService::class.java)?.initMessageSequenceManager(rootView)
            } else {
                (rootView.findViewById(IdRes3.sticky_top_avatar_container) as View?)?.visibility = View.GONE
            }
        }
    }


    fun observeTopViewModel() {
        topViewModel?.titleData?.observe(msgContext.lifecycleOwner, titleObserver)
        topViewModel?.menuData?.observe(msgContext.lifecycleOwner, menuObserver)
        topViewModel?.refreshData?.observe(msgContext.lifecycleOwner, refreshObserver)
    }

    fun refreshTagView() {
        tagContainer?.let {
            pcStateShowHelperLazy.value.bindTags(
                it, GroupTagStyle.Builder()
                    .showType(GroupTagShowType.ONLY_ICON)
                    .build()
            )
        }
    }

    fun bindMenuItem(menu: MenuData?, targetView: View?, targetType: String) {
        // Takes the first MenuObjectWrap whose type matches; later entries of the same type are
        // ignored.
        val target = (menu?.menus?.firstOrNull { it is MenuObjectWrap && it.type == targetType } as? MenuObjectWrap)
        if (target != null) {
            targetView?.visibility = View.VISIBLE
            // The action is looked up in the same menu when clicked; if the map has no entry, the
            // click does nothing.
            targetView?.setOnClickListener {
                (menu?.actions?.get(target) as MenuAction?)?.execute(actionContext)
            }
            // The entry title becomes the button's accessibility label.
            targetView?.contentDescription = target.title
        } else {
            targetView?.visibility = View.GONE
        }

    }

    fun bindSettingMenu(menu: MenuData?) {
        // With the device flag off, the setting button stays hidden whatever the menu contains.
        if (DeviceUtils.isSettingMenuEnabled()) {
            bindMenuItem(menu, settingsView, MenuObjectWrap.TYPE_SETTING)
        } else {
            settingsView?.visibility = View.GONE
        }
    }

    fun bindTelMenu(menu: MenuData?) {
        bindMenuItem(menu, telView, MenuObjectWrap.TYPE_TEL)
    }

    fun bindMenus(menu: MenuData?) {
        // Called on init and on every menu change, so a button hides again when a new menu no
        // longer has its entry.
        bindTelMenu(menu)
        bindSettingMenu(menu)
    }

    fun getOneBoxService(): ChatMsgOneBoxService? {
        return oneBoxServiceLazy.value
    }

    companion object
}
