/*
 * Renders the personal-center screen as a RecyclerView list of sections, with one holder kind for
 * each section subtype. The getItemViewType, onCreateViewHolder and onBindViewHolder methods all
 * use the same view-type constants, so the three must stay in agreement. ProfileDiffCallback
 * compares each submitted list with the previous one. The settings holder rebuilds its rows on
 * every bind. The switch holder reads and writes one preference key. The org-select holder builds
 * an embedded selector once and, through OrgSelectListener, reports picks back to this adapter's
 * onOrgSwitched.
 */
package com.alibaba.odyssey.personalcenter.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.dingui.grouplist.DtBizListItemView
import com.alibaba.android.dingtalkui.grouplist.DtGroupListView
import com.alibaba.odyssey.personalcenter.model.PersonalCenterSectionV2
import unnamed.ConstantIds
import unnamed.IconDrawable
import unnamed.PreferenceUtils
import unnamed.R
import unnamed.ResourceUtils
import unnamed.SelectOrgSection
import unnamed.SettingsItem
import unnamed.SettingsSection
import unnamed.SwitchSection
import unnamed.ToastHelper
import unnamed.UserInfoSection

class PersonalCenterAdapterV2 : ListAdapter<PersonalCenterSectionV2, RecyclerView.ViewHolder>(ProfileDiffCallback()) {

    /**
     * The owner sets this. OrgSelectListener invokes it after a pick that was not blocked, and a
     * null value means nothing runs.
     */
    var onOrgSwitched: (() -> Unit)? = null

    /**
     * The view-type values only need to be distinct. Adding a section subtype needs a new constant
     * here and a matching branch in each of the three when blocks below.
     */
    companion object {
        private const val VIEW_TYPE_USER_INFO = 1
        private const val VIEW_TYPE_SETTINGS = 2
        private const val VIEW_TYPE_SWITCH = 3
        private const val VIEW_TYPE_SELECT_ORG = 4
    }

    override fun getItemViewType(position: Int): Int {
        // The when needs no else because the section type is sealed, so a new subtype stops
        // compilation here until it is mapped.
        return when (getItem(position)) {
            is UserInfoSection -> VIEW_TYPE_USER_INFO
            is SettingsSection -> VIEW_TYPE_SETTINGS
            is SwitchSection -> VIEW_TYPE_SWITCH
            is SelectOrgSection -> VIEW_TYPE_SELECT_ORG
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast relies on onCreateViewHolder having built the holder that matches
        // getItemViewType for this position. Any mismatch throws ClassCastException.
        when (val item = getItem(position)) {
            is UserInfoSection -> (holder as UserInfoViewHolder).bind(item)
            is SettingsSection -> (holder as SettingsViewHolder).bind(item)
            is SwitchSection -> (holder as SwitchViewHolder).bind(item)
            is SelectOrgSection -> (holder as SelectOrgViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 获取当前 ViewType 对应的 Holder 绑定的 ViewRes
        val inflater = LayoutInflater.from(parent.context)
        // The else branch is reached only by a viewType that getItemViewType never returns.
        return when (viewType) {
            // The header view is built in code rather than inflated, so it has no parent layout
            // params. It gets full width and wrap-content height here.
            VIEW_TYPE_USER_INFO -> UserInfoViewHolder(MyUserInfoHeaderViewV2(parent.context).apply {
                layoutParams =
                    RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            })

            VIEW_TYPE_SETTINGS -> SettingsViewHolder(
                inflater.inflate(
                    R.layout.personal_center_section_settings_v2,
                    parent,
                    false
                )
            )

            VIEW_TYPE_SWITCH -> SwitchViewHolder(
                inflater.inflate(
                    R.layout.personal_center_switcher_default_one,
                    parent,
                    false
                )
            )

            VIEW_TYPE_SELECT_ORG -> SelectOrgViewHolder(
                inflater.inflate(
                    R.layout.personal_center_section_select_org,
                    parent,
                    false
                )
            )

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The holder is inner so it can hand the enclosing adapter to OrgSelectListener.
     */
    inner class SelectOrgViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val recyclerView = view.findViewById<RecyclerView>(R.id.rv_list)
        /**
         * The factory's result is nullable. When it is null, every call below is skipped and the
         * section binds to nothing.
         */
        private val orgSelect = ContactInterface.getInstance().createEmbeddedOrgSelect()

        /**
         * This runs once per holder, so attaching, the first data load and the listener happen at
         * creation. Later binds only refresh.
         */
        init {
            orgSelect?.attachToRecyclerView(recyclerView)
            orgSelect?.loadData()
            orgSelect?.setListener(OrgSelectListener(this@PersonalCenterAdapterV2))
        }

        fun bind(section: SelectOrgSection) {
            // The section value is ignored, and every bind just asks the selector to refresh.
            orgSelect?.refresh()
        }
    }

    class UserInfoViewHolder(val header: MyUserInfoHeaderViewV2) : RecyclerView.ViewHolder(header) {

        fun bind(item: UserInfoSection) {
            // When userInfo is null, bindUserInfo is not called. A recycled header then keeps what
            // it showed before.
            item.userInfo?.let(header::bindUserInfo)
        }
    }


    class SwitchViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val listItemView = view.findViewById<DtBizListItemView>(R.id.switcher)
        /**
         * The switch may be null, so all uses go through safe calls.
         */
        private val switchView = listItemView.switch

        /**
         * The state is restored before the listener is set. A listener left from an earlier bind
         * is the same function, so firing it would only write back the value just read.
         */
        fun bind(section: SwitchSection) {
            // 设置开关状态
            restoreSwitchState()
            // 设置开关点击事件
            switchView?.setOnCheckedChangeListener(::saveSwitchState)

            listItemView.getTitleMain().setMaxLines(1)
            val icon = IconDrawable(
                ResourceUtils.getString(listItemView.context, R.string.ding_icons_Home_L_outlined),
                ResourceUtils.getColor(
                    listItemView.context,
                    R.color.ui_common_level1_base_color
                )
            )
            // The icon is 12dp in width and height, while the drawable bounds below use
            // ConstantIds.ICON_SIZE.
            val iconSize = ToastHelper.dpToPx(listItemView.context, 12.0f)
            icon.setIconWidth(iconSize)
            icon.setIconHeight(iconSize)
            icon.setBounds(0, 0, ConstantIds.ICON_SIZE, ConstantIds.ICON_SIZE)
            listItemView.setIconMode(2)
            listItemView.setIconDrawable(icon)
            listItemView.setTitleText(
                ResourceUtils.getString(
                    listItemView.getContext(),
                    R.string.dt_ding_one_sidebar_menu_mvp_title_v2
                )
            )
        }

        /**
         * 初始化开关，获取并设置持久化存储的开关状态
         */
        private fun restoreSwitchState() {
            // 是否进入就显示
            val isRemoteOpen = GaeaConfigInterface.Companion.getInstance().getBooleanConfig(
                "general",
                "enable_default_open_odyssey_1010_android",
                false,
                true,
            )
            // A saved preference wins, and the remote value is used only when nothing has been
            // saved. For example, if the remote value is true and the user once turned the switch
            // off, false is stored and the switch shows unchecked.
            val isChecked = PreferenceUtils.getBoolean(
                "odyssey_default_open_one_when_launch_switch_value_sp_key",
                isRemoteOpen
            )
            switchView?.setChecked(isChecked)
        }

        /**
         * The function lives in the companion, so the reference passed as the change listener
         * captures no holder.
         */
        companion object {

            /**
             * 保存开关状态到持久化存储
             */
            private fun saveSwitchState(switchView: View?, isChecked: Boolean) {
                // The key must match the one read in restoreSwitchState, or the saved choice would
                // never be restored.
                PreferenceUtils.putBoolean(
                    "odyssey_default_open_one_when_launch_switch_value_sp_key",
                    isChecked
                )
            }
        }
    }

    class SettingsViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val groupList = view.findViewById<DtGroupListView>(R.id.group_list)

        /**
         * Clearing first is needed because holders are recycled. Without it, each bind would
         * append a second set of rows to the old ones.
         */
        fun bind(section: SettingsSection) {
            // 清空现有视图
            groupList.removeAllViews()

            // 添加新视图
            section.items.forEachIndexed { index, item ->
                val itemView =
                    createItemView(groupList, item, index, section.items.size)
                groupList.addView(itemView)
            }
        }

        /**
         * 通过 [item] 生成一个 [DtBizListItemView] 视图对象
         */
        private fun createItemView(
            parent: DtGroupListView,
            item: SettingsItem,
            itemIndex: Int,
            totalCount: Int,
        ): DtBizListItemView {
            // 通过 XML 创建对应视图，并设置 [DtBizListItemView] 的数据
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.personal_center_list_item_v2, parent, false) as DtBizListItemView

            // The text is resolved against the view's context at bind time, so it follows the
            // current resources.
            view.setTitleText(item.textData.resolveText(parent.context))

            val icon =
                ResourceUtils.getString(parent.context, item.iconDisplayData.resolveIconRes())
            val iconDrawable = IconDrawable(
                icon,
                ResourceUtils.getColor(parent.context, R.color.ui_common_level1_base_color)
            )
            val iconSize = ToastHelper.dpToPx(parent.context, 12.0f)
            iconDrawable.setIconWidth(iconSize)
            iconDrawable.setIconHeight(iconSize)
            iconDrawable.setBounds(0, 0, ConstantIds.ICON_SIZE, ConstantIds.ICON_SIZE)
            view.setIconMode(2)
            view.setIconDrawable(iconDrawable)

            // clickListener() is called once per created row, each time the section binds.
            view.setOnClickListener(item.clickListener())

            return view
        }

    }
}
