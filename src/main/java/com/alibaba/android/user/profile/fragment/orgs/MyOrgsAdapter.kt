/*
 * Feeds a RecyclerView with the user's current organizations and, when sections are on, with a
 * main-organization tip row, a create-organization row and the organizations the user has left.
 * One of two modes runs, chosen by showSections or sectionsEnabled. In section mode, updateData
 * calls buildItems to filter the organizations and pick mainOrg, then builds typed MyOrgItem rows
 * in items, and each row's type number picks which of five view holders onCreateViewHolder builds.
 * In the other mode, setOrgList fills orgList and every row is an organization row. The inner view
 * holders read adapter state such as mainOrg and open showNoPermissionDialog, so mainOrg must be
 * set before the main-org tip binds. Each method first offers its call to the shared surgeonFlag
 * hook, which takes over the whole call when it reports support for that method's key.
 */
package com.alibaba.android.user.profile.fragment.orgs

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView
import com.alibaba.android.dingtalkui.dialog.DtDialogItemBuilder
import com.alibaba.android.dingtalkui.dialog.DtListDialogFragment
import com.alibaba.android.dingtalkui.widget.button.DtButton
import com.alibaba.android.rimet.realm.RealmInterface
import com.alibaba.android.user.contact.former.FormerOrgManager
import com.alibaba.android.user.contact.homepage.OrganizationGroup
import com.alibaba.android.user.contact.tags.OrgTagManager
import com.alibaba.android.user.contact.tags.OrgTagObject
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.dynamic.DynamicManager
import com.alibaba.android.user.model.UserLeaveOrgObject
import com.alibaba.android.user.orgauth.AutoLineLayoutV2
import com.alibaba.android.user.profile.base.BaseProfileViewHolder
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.Navigator
import com.alibaba.laiwang.photokit.rules.TFSImageStrategy
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.laiwang.protocol.media.MediaIdEncodingException
import unnamed.ActivityUtils
import unnamed.CollectionUtils
import unnamed.ColorClickableSpan
import unnamed.ContactFeatureFlags
import unnamed.ContextUtils
import unnamed.CreateOrgHelper
import unnamed.DialogItemStyle
import unnamed.I18nUtils
import unnamed.ImageSizes
import unnamed.LoginFlowHelper
import unnamed.MediaIdUtils
import unnamed.MyOrgItem
import unnamed.OrgDetailUtils
import unnamed.R
import unnamed.RefreshController
import unnamed.SwitchConfig
import unnamed.TextDrawableUtils
import unnamed.UnJoinOrgViewModel

/**
 * "我加入的企业" 列表适配器
 */
class MyOrgsAdapter(showPickMainOrgFirstShow: Boolean) : RecyclerView.Adapter<BaseProfileViewHolder<*>>() {

    @JvmField
    var orgList: ArrayList<OrgEmployeeExtensionObject> = ArrayList()
    @JvmField
    var mainOrg: OrgEmployeeExtensionObject? = null
    @JvmField
    var formerOrgs: List<UserLeaveOrgObject> = emptyList()
    @JvmField
    var items: MutableList<MyOrgItem> = mutableListOf()
    @JvmField
    var showSections = false // 是否展示section
    @JvmField
    var showPickMainOrgFirst = showPickMainOrgFirstShow

    @JvmField
    val updateHolder: RefreshController = RefreshController()

    @JvmField
    val sectionsEnabled: Boolean = ContactFeatureFlags.isMyOrgsHeaderFixEnabled()

    /**
     * 生成列表项数据
     */
    fun buildItems(
        orgEmployeeList: List<OrgEmployeeExtensionObject>?
    ): List<MyOrgItem> {
        // When the hook supports this key, it supplies the whole result and the filtering below is
        // skipped.
        if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "-1885413969")) {
            return surgeonFlag!!.`surgeon$dispatch`("-1885413969", this, orgEmployeeList) as List<MyOrgItem>
        }
        val contactOrgs = ArrayList<OrgEmployeeExtensionObject>()
        // Reset first, so that an organization list with no isMainOrg entry leaves mainOrg null
        // rather than keeping a stale value.
        mainOrg = null

        // With sections disabled, an empty or null input becomes a single create-organization row
        // of type 4. With sections enabled, it falls through and yields an empty list, and
        // updateData adds that row itself.
        if (!sectionsEnabled && CollectionUtils.isEmpty(orgEmployeeList)) {
            return listOf(MyOrgItem.CreateOrg(4))
        }

        // Ids of the organizations that the dynamic contact configuration places in the contact
        // list. Only the branch below that checks membership uses them.
        val contactOrgIds = DynamicManager.instance.getContactOrgIds()

        if (ContactFeatureFlags.isDynamicOrgListDisabled()) {
            // With the dynamic list disabled, membership comes from the profile's orgSelectOrder
            // instead. A missing profile or order gives an empty set, so no organization is kept.
            val selectOrder = UserEngineInterface.getInstance().getUserProfileExtension()?.orgSelectOrder ?: emptyList()
            val orderMap: Set<Long> = selectOrder.filterNotNull().toSet()
            // 只保留排序列表中的组织
            val filterOrg = orgEmployeeList?.filterNotNull()?.filter { orderMap.contains(it.orgId) } ?: emptyList()
            // The main organization is taken from the full input, so it can be set even when that
            // organization was dropped by the order filter. If several are flagged, the last one
            // wins.
            mainOrg = orgEmployeeList?.filterNotNull()?.lastOrNull { it.isMainOrg }
            contactOrgs.addAll(filterOrg)
        } else {
            orgEmployeeList?.forEach {
                if (it != null) {
                    // An organization counts as ecological-in-same-org only while that feature
                    // flag is on and its orgDetail is judged ecological. Such organizations are
                    // never added to contactOrgs.
                    val eInSameOrg =
                        ContactFeatureFlags.isEcologicalInSameOrgEnabled() && OrgDetailUtils.isEcologicalOrg(
                            it.orgDetail
                        )

                    val isInContactPlace = contactOrgIds.contains(it.orgId)

                    if (ContactFeatureFlags.isDynamicOrgListDisabled()) {
                        if (!eInSameOrg) {
                            contactOrgs.add(it)
                        }
                    } else if (!eInSameOrg && isInContactPlace) {
                        contactOrgs.add(it)
                    }

                    // Checked after the add decision, so a filtered-out organization can still
                    // become mainOrg. The last flagged entry in the list wins.
                    if (it.isMainOrg) {
                        mainOrg = it
                    }
                }
            }
        }
        // Each kept organization becomes a type 1 row, which onCreateViewHolder maps to
        // MyOrgViewHolderV2.
        return contactOrgs.map { MyOrgItem.Org(1, it) }
    }

    override fun onBindViewHolder(viewHolder: BaseProfileViewHolder<*>, position: Int) {
        if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "-48066780")) {
            surgeonFlag!!.`surgeon$dispatch`("-48066780", this, viewHolder, position)
            return
        }
        // In section mode, a binding is made only when the holder class and the item subtype
        // match. Any mismatched pair, or a position outside items, leaves the holder unbound
        // without an error.
        if (showSections || sectionsEnabled) {
            val item = items.getOrNull(position)
            item?.run {
                if (viewHolder is MyOrgViewHolderV2) {
                    if (item is MyOrgItem.Org) {
                        viewHolder.bindOrg(item.org, position)
                    }
                } else if (viewHolder is FormerOrgHeaderTipsViewHolder) {
                    if (item is MyOrgItem.FormerOrgHeader) {
                        viewHolder.bindHeaderTips(item, position)
                    }
                } else if (viewHolder is CreateOrgViewHolder) {
                    if (item is MyOrgItem.CreateOrg) {
                        viewHolder.bindCreateOrg(item, position)
                    }
                } else if (viewHolder is FormerOrgViewHolder) {
                    if (item is MyOrgItem.FormerOrg) {
                        viewHolder.bindFormerOrg(item.leaveOrg, position)
                    }
                } else if (viewHolder is MainOrgHeaderTipsViewHolder) {
                    if (item is MyOrgItem.MainOrgHeader) {
                        viewHolder.bindMainOrgTips(item, position)
                    }
                }
            }
        } else {
            // In the other mode, getItemViewType always returns 1, so every holder is a
            // MyOrgViewHolderV2 and the position indexes orgList.
            if (viewHolder is MyOrgViewHolderV2) {
                val item = orgList[position]
                viewHolder.bindOrg(item, position)
            }
        }
    }

    override fun getItemCount(): Int {
        if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "1486065416")) {
            return surgeonFlag!!.`surgeon$dispatch`("1486065416", this) as Int
        }
        // The count must come from the same list that onBindViewHolder reads in the current mode.
        // Otherwise binding would index past the end of orgList.
        return if (showSections || sectionsEnabled) {
            items.size
        } else {
            orgList.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "-121518673")) {
            return surgeonFlag!!.`surgeon$dispatch`("-121518673", this, position) as Int
        }
        return if (showSections || sectionsEnabled) {
            // An out-of-range position falls back to type 1, the organization row.
            items.getOrNull(position)?.type ?: 1
        } else {
            1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): BaseProfileViewHolder<*> {
        if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "98592530")) {
            return surgeonFlag!!.`surgeon$dispatch`(
                "98592530",
                this,
                parent,
                type
            ) as BaseProfileViewHolder<*>
        }
        val viewHolder: BaseProfileViewHolder<*>
        val sectionType = type
        // Type numbers: 1 is an organization, 2 is the former-organization header, 3 is a former
        // organization, 4 is create organization and 5 is the main-organization tip. Types 2 and 5
        // share one header layout but bind different text.
        when (sectionType) {
            1 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_my_org_info_v4,
                    parent,
                    false
                )
                viewHolder = MyOrgViewHolderV2(view)
            }
            //无组织架构
            4 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_my_no_org_info_v1,
                    parent,
                    false
                )
                viewHolder = CreateOrgViewHolder(view)

            }
            3 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_my_former_org_info_v1,
                    parent,
                    false
                )
                viewHolder = FormerOrgViewHolder(view)

            }
            2 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_my_former_org_header_tips,
                    parent,
                    false
                )
                viewHolder = FormerOrgHeaderTipsViewHolder(view)

            }
            5 -> {
                val view: View = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_my_former_org_header_tips,
                    parent,
                    false
                )
                viewHolder = MainOrgHeaderTipsViewHolder(view)
            }
            else -> {
                // Any type outside 1 to 5 fails fast here instead of returning an unusable holder.
                throw IllegalArgumentException("MyOrgsAdapter' ViewHolder's type not matched")
            }
        }
        return viewHolder
    }

    fun scrollToFormerOrgHeader(layoutManager: LinearLayoutManager?): Boolean {
        if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "-1944040526")) {
            return surgeonFlag!!.`surgeon$dispatch`(
                "-1944040526", this, layoutManager
            ) as Boolean
        }
        // Finds the first former-organization header. When there is none, it yields -1 and nothing
        // scrolls.
        val index = items.indexOfFirst { it is MyOrgItem.FormerOrgHeader }.takeIf { it != -1 } ?: -1

        return if (index != -1 && index < items.size) {
            // An offset of 0 puts the header at the top edge of the list. The result is true even
            // when layoutManager is null and no scroll happened.
            layoutManager?.scrollToPositionWithOffset(index, 0)
            true
        } else {
            false
        }
    }

    /** 设置组织架构列表 */
    fun setOrgList(list: List<OrgEmployeeExtensionObject>?) {
        if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "1360209686")) {
            surgeonFlag!!.`surgeon$dispatch`("1360209686", this, list)
            return
        }
        // A null or empty list leaves orgList and mainOrg as they were, yet the adapter is still
        // notified below.
        if (!CollectionUtils.isEmpty(list)) {
            orgList.clear()
            mainOrg = null
            // Applies the same ecological and contact-id rules as the loop in buildItems, but
            // stores the result in orgList for the non-section mode.
            val contactOrgIds = DynamicManager.instance.getContactOrgIds()
            list?.forEach {
                if (it != null) {
                    val eInSameOrg =
                        ContactFeatureFlags.isEcologicalInSameOrgEnabled() && OrgDetailUtils.isEcologicalOrg(
                            it.orgDetail
                        )
                    val isInContactPlace = contactOrgIds.contains(it.orgId)
                    if (ContactFeatureFlags.isDynamicOrgListDisabled()) {
                        if (!eInSameOrg) {
                            orgList.add(it)
                        }
                    } else if (!eInSameOrg && isInContactPlace) {
                        orgList.add(it)
                    }
                    if (it.isMainOrg) {
                        mainOrg = it
                    }
                }
            }
        }
        notifyDataSetChanged()
    }

    fun updateData(
        data: List<OrgEmployeeExtensionObject>?,
        former: List<UserLeaveOrgObject>?,
    ) {
        if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "1164756999")) {
            surgeonFlag!!.`surgeon$dispatch`("1164756999", this, data, former)
            return
        }
        // The local items shadows the field. this.items is the adapter list, and the local holds
        // only the organization rows or a lone create row.
        val items = buildItems(data)
        val formerLabel = MyOrgItem.FormerOrgHeader(2)
        val formerItem = former?.filterNotNull()?.map {
            MyOrgItem.FormerOrg(3, it)
        } ?: emptyList()

        this.items.clear()
        //增加企业列表首部设置主企业tips
        if (items.any { it is MyOrgItem.Org }) {
            // The tip row goes first only when at least one real organization row exists. A lone
            // CreateOrg row therefore gets no tip.
            this.items.add(0, MyOrgItem.MainOrgHeader(5))
        }

        // Adds the create row when buildItems returned nothing, which happens only when sections
        // are enabled and nothing passed the filters. For example, two kept organizations and one
        // former organization give [MainOrgHeader 5, Org 1, Org 1, FormerOrgHeader 2, FormerOrg
        // 3], five rows in all.
        if (ContactFeatureFlags.isMyOrgsHeaderFixEnabled() && items.isEmpty()) {
            this.items.add(0, MyOrgItem.CreateOrg(4))
        }
        this.items.addAll(items)
        // The former-organization header is added only together with at least one former row,
        // which null entries in former never produce.
        if (formerItem.isNotEmpty()) {
            this.items.add(formerLabel)
            this.items.addAll(formerItem)
        }
        notifyDataSetChanged()
    }

    /**
     * Shows a single-button dialog explaining why the user cannot leave an organization, with desc
     * as its message.
     */
    fun showNoPermissionDialog(context: Context?, desc: String?) {
        if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "-1805414902")) {
            surgeonFlag!!.`surgeon$dispatch`("-1805414902", this, context, desc)
            return
        }
        // The dialog needs a support fragment manager, so any context that is null or not a
        // FragmentActivity shows nothing.
        if (context != null && context is FragmentActivity) {
            //无退出企业的权限
            val items = mutableListOf(
                DtDialogItemBuilder(context)
                    .setStyle(DialogItemStyle())
                    .setContentText(ContextUtils.getString(R.string.and_tips_know))
            )

            val controller =
                DtListDialogFragment.Builder(context, context.getSupportFragmentManager())
                    .setTitle(R.string.dt_my_org_exit_org_no_permission_title)
                    .setMessage(desc)
                    .setItems(items) { dialog, which ->
                        if (surgeonFlag != null && InstrumentAPI.support(
                                surgeonFlag,
                                "-1091976413"
                            )
                        ) {
                            surgeonFlag!!.`surgeon$dispatch`("-1091976413", dialog, which)
                        } else {
                            // The only item is an acknowledge button, so any tap just closes the
                            // dialog.
                            dialog.dismiss()
                        }
                    }
                    .create(true)
            // Guards against stacking a second copy when the same controller is already visible.
            if (!controller.isShowing()) {
                controller.show()
            }
        }
    }

    fun setShowSections(showSections: Boolean) {
        if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "-82548325")) {
            surgeonFlag!!.`surgeon$dispatch`("-82548325", this, showSections)
            return
        }
        this.showSections = showSections
    }

    fun isShowSections(): Boolean {
        if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "1945795561")) {
            return surgeonFlag!!.`surgeon$dispatch`("1945795561", this) as Boolean
        }
        return showSections
    }

    fun isSectionsEnabled(): Boolean {
        if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "497563401")) {
            return surgeonFlag!!.`surgeon$dispatch`("497563401", this) as Boolean
        }
        return sectionsEnabled
    }

    /**
     * "我加入的企业" 列表 ViewHolder
     */
    inner class MyOrgViewHolderV2(itemView: View) :
        BaseProfileViewHolder<OrgEmployeeExtensionObject>(itemView) {

        /**
         * Organization of the last successful bindOrg. onClick uses it, so a click before any bind
         * sees null.
         */
        var boundOrg: OrgEmployeeExtensionObject? = null
        val rootView: View = itemView.findViewById(R.id.root_view)
        val orgNameView = itemView.findViewById<TextView>(R.id.tv_org_name)
        val orgLogoView =
            itemView.findViewById<AvatarImageView>(R.id.iv_org_logo)
        val defaultLogoView =
            itemView.findViewById<IconFontTextView>(R.id.iv_default_org_logo)
        val manageButton = itemView.findViewById<View>(R.id.btn_manage)
        val leaveButton = itemView.findViewById<View>(R.id.btn_leave)
        val inviteButton = itemView.findViewById<View>(R.id.btn_invite)
        val tagLayout =
            itemView.findViewById<AutoLineLayoutV2>(R.id.org_info_tags_v2_layout)

        val mainOrgTipsLayout = itemView.findViewById<View>(R.id.ll_main_org_tips)
        val mainOrgHintView = itemView.findViewById<TextView>(R.id.tv_main_org_hint)

        /**
         * One tag manager per holder, reused across rebinds of recycled rows.
         */
        val tagManager = OrgTagManager()

        fun bindOrg(data: OrgEmployeeExtensionObject?, position: Int?) {
            if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "1843975414")) {
                surgeonFlag!!.`surgeon$dispatch`("1843975414", this, data, position)
                return
            }
            // Null data returns before any view is touched, so the holder keeps whatever the
            // previous bind showed.
            data ?: return

            boundOrg = data

            mainOrgTipsLayout?.visibility = View.GONE
            val orgGroup = OrganizationGroup(data)
            orgNameView.text = orgGroup.getName()
            orgLogoView.setVisibility(View.VISIBLE)
            defaultLogoView.setVisibility(View.GONE)
            // Without a logo URL, the avatar load is cleared first and then replaced by a drawable
            // built from the organization name. This stops a recycled row from showing the
            // previous organization's image.
            if (!TextUtils.isEmpty(orgGroup.getOrgLogo())) {
                orgLogoView.loadAvatar(null, orgGroup.getOrgLogo())
            } else {
                orgLogoView.loadAvatar(null, null)
                orgLogoView.setImageDrawable(TextDrawableUtils.createTextDrawable(orgGroup.getName()))
            }
            manageButton.visibility =
                if (orgGroup.canManage()) View.VISIBLE else View.GONE
            manageButton.setOnClickListener(this)
            // Invite shows only when the user cannot manage but can invite, so the manage and
            // invite buttons are never visible together.
            inviteButton.visibility =
                if (orgGroup?.canManage() == false && orgGroup.canInvite()) View.VISIBLE else View.GONE
            inviteButton.setOnClickListener(this)
            leaveButton.visibility = View.VISIBLE
            leaveButton.setOnClickListener(this)

            // The leave button's enabled state and label are rewritten only when the realm exit
            // flag is on and the remote switch is off. In every other case they keep whatever they
            // had before this bind.
            if (ContactFeatureFlags.isRealmExitOrgEnabled()) {
                if (!SwitchConfig.getBoolean(
                        "user_show_exit_org_switch",
                        true
                    )
                ) {
                    // Leaving is blocked only for a realm user viewing a realm organization. The
                    // casts assume both buttons are DtButton instances in the layout.
                    if (UserUtils.isRealmUser() && RealmInterface.getInstance()
                            .isRealmOrg(orgGroup.getOrgId())) {
                        leaveButton.isEnabled = false
                        (leaveButton as DtButton).text =
                            ContextUtils.getString(
                                R.string.dt_user_unable_leave_organization
                            )
                    } else {
                        leaveButton.isEnabled = true
                        (leaveButton as DtButton).text =
                            ContextUtils.getString(R.string.dt_user_organization_quit)
                    }
                }
            }

            tagLayout.visibility = View.VISIBLE
            // Tags are rebuilt from this organization for the my-org-info scene on every bind.
            tagManager.bindOrgTags(tagLayout, OrgTagObject(OrgTagObject.BizScene.SCENE_MY_ORG_INFO, data))
        }

        override fun onClick(view: View) {
            if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "-1248134549")) {
                surgeonFlag!!.`surgeon$dispatch`("-1248134549", this, view)
                return
            }
            // Assumes the row lives in an Activity context. The leave path further assumes a
            // FragmentActivity for UnJoinOrgViewModel.
            val activity = view.context as Activity
            if (view == itemView) {
                LoginFlowHelper.openOrgInfo(activity, boundOrg)
            } else if (view == leaveButton) {
                // This one organization id always gets the no-permission dialog with its own
                // message, before any permission check runs.
                if (boundOrg?.orgId == 21001L) {
                    showNoPermissionDialog(
                        view.context,
                        ContextUtils.getString(R.string.dt_org_quit_disable_exclusive_tips)
                    )
                    return
                }

                val orgGroup = OrganizationGroup(boundOrg)
                orgGroup.canManage()
                // 没有企业详情或没有退出权限时视为不可退出
                var canManage = true
                // Only a missing orgDetail or an explicit false blocks leaving. A null
                // leavePermission compares unequal to false, so canManage stays true.
                if (boundOrg?.orgDetail == null || boundOrg?.orgDetail?.leavePermission == false) {
                    canManage = false
                }

                val desc = OrgEmployeeUtils.getQuitDisableDesc(orgGroup.getOrgObject())
                // A non-empty quit-disable description counts as a proxy manager, and that text
                // becomes the dialog message. With no description, the generic manage tip is used.
                val hasProxyManager = !TextUtils.isEmpty(desc)
                val defaultManageDesc = ContextUtils.getString(R.string.dt_org_quit_disable_manage_tips)
                val manageDesc = if (hasProxyManager) {
                    desc ?: defaultManageDesc
                } else {
                    defaultManageDesc
                }

                // With the leave-permission flag on, only a proxy manager blocks leaving.
                // Otherwise a missing permission blocks too. For example, leavePermission false
                // with an empty desc is blocked only when the flag is off.
                if (ContactFeatureFlags.isOrgLeavePermissionDisabled()) {
                    if (hasProxyManager) {
                        showNoPermissionDialog(view.context, manageDesc)
                        return
                    }
                } else {
                    if (!canManage || hasProxyManager) {
                        showNoPermissionDialog(view.context, manageDesc)
                        return
                    }
                }

                // Reached only when no check above returned. The view model runs the actual leave
                // flow for this organization id.
                boundOrg?.also {
                    UnJoinOrgViewModel(activity as FragmentActivity, it.orgId)
                        .start()
                }
            } else if (view == manageButton) {
                LoginFlowHelper.openOrgManage(activity, OrganizationGroup(boundOrg))
            } else if (view == mainOrgHintView) {
                // Shows the main-organization description as a toast at the top of the screen,
                // pushed down by 84dp converted to pixels.
                ActivityUtils.showToast(
                    ContextUtils.getContextString(
                        view.context,
                        R.string.dt_my_main_org_identity_desc
                    ),
                    Gravity.TOP,
                    0,
                    ActivityUtils.dip2px(
                        view.context,
                        84f
                    )
                )
            } else if (view == inviteButton) {
                // A null boundOrg falls back to organization id 0. The other arguments are fixed
                // values for this entry point.
                OrgEmployeeUtils.startInviteMembers(
                    view.context,
                    boundOrg?.orgId ?: 0L,
                    -1L,
                    "contactDepartList",
                    9999,
                    "contact-departList-inviteButton",
                    null,
                    false
                )
            }
        }
    }

    inner class FormerOrgViewHolder(itemView: View) :
        BaseProfileViewHolder<UserLeaveOrgObject>(itemView) {
        val rootView = itemView.findViewById<View>(R.id.root_view)
        val orgNameView = itemView.findViewById<TextView>(R.id.tv_org_name)
        val logoView = itemView.findViewById<AvatarImageView>(R.id.iv_org_logo)
        val defaultLogoView = itemView.findViewById<IconFontTextView>(R.id.iv_default_org_logo)
        val deleteButton = itemView.findViewById<View>(R.id.btn_delete)
        val summaryView: TextView? = itemView.findViewById(R.id.btn_summary)
        val summaryButton: DtButton? = itemView.findViewById(R.id.btn_summary_new)

        fun bindFormerOrg(data: UserLeaveOrgObject?, position: Int?) {
            if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "-629570774")) {
                surgeonFlag!!.`surgeon$dispatch`("-629570774", this, data, position)
                return
            }
            // An empty org name clears the name view. It carries a "(former)" suffix drawn
            // in the level-3 color.
            if (!TextUtils.isEmpty(data?.getOrgName())) {
                val text = SpannableStringBuilder()
                text.append(data?.getOrgName())
                val additional = SpannableString(
                    "(" + ContextUtils.getContextString(
                        rootView.context,
                        R.string.dt_tips_former_worked
                    ) + ")"
                )
                additional.setSpan(
                    ForegroundColorSpan(
                        ContextUtils.getColor(
                            rootView.context,
                            R.color.ui_common_level3_base_color
                        )
                    ),
                    0,
                    additional.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                text.append(additional)
                orgNameView.text = text
            } else {
                orgNameView.text = ""
            }
            // A media id is turned into an HTTP URL first. If that encoding fails, the original
            // string is kept and passed on.
            var orgLogo = data?.getOrgLogo()
            if (MediaIdUtils.isMediaId(orgLogo)) {
                try {
                    orgLogo = MediaIdUtils.toHttpUrl(orgLogo)
                } catch (e: MediaIdEncodingException) {
                    e.printStackTrace()
                }
            }
            // Requests a square image at the org-logo size. An empty result selects the default
            // icon instead of the avatar.
            val logoUrl = TFSImageStrategy.getInstance().getImageUrl(
                orgLogo, ImageSizes.orgLogoSize, ImageSizes.orgLogoSize
            )
            if (!TextUtils.isEmpty(logoUrl)) {
                //有LOGO
                logoView.visibility = View.VISIBLE
                defaultLogoView.visibility = View.GONE
                logoView.loadAvatar(null, logoUrl)
            } else {
                logoView.visibility = View.GONE
                defaultLogoView.visibility = View.VISIBLE
            }
            // The listeners capture this bind's data, so a recycled row deletes or summarizes the
            // organization it currently shows.
            deleteButton.setOnClickListener { onDeleteClick(data, it) }
            // summaryButton may be absent from the layout, in which case the summary text and
            // click are skipped.
            summaryButton?.text = I18nUtils.getText(data?.leaveOrgButton?.i18nName)
            summaryButton?.setOnClickListener { onSummaryClick(data, it) }
        }

        fun onDeleteClick(data: UserLeaveOrgObject?, view: View?) {
            if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "726974398")) {
                surgeonFlag!!.`surgeon$dispatch`("726974398", this, data, view)
                return
            }
            val manager = FormerOrgManager.getInstance()
            // Missing data falls back to id 0 and an empty name.
            manager.deleteFormerOrg(
                deleteButton?.context,
                data?.getOrgId() ?: 0L,
                data?.getOrgName() ?: "",
                null
            )
        }

        fun onSummaryClick(data: UserLeaveOrgObject?, view: View?) {
            if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "-930031843")) {
                surgeonFlag!!.`surgeon$dispatch`("-930031843", this, data, view)
                return
            }
            val wvi = WebViewInterface.getInstance()
            // Opens the leave button's full URL built with the contact scene argument, or null
            // when there is no data or no leaveOrgButton.
            wvi.openUrl(
                rootView?.context,
                if (data != null && data?.leaveOrgButton != null)
                    data?.leaveOrgButton?.getFullUrl(
                        "contact"
                    )
                else
                    null,
                null
            )
        }
    }

    inner class FormerOrgHeaderTipsViewHolder(itemView: View) :
        BaseProfileViewHolder<MyOrgItem.FormerOrgHeader>(itemView) {
        fun bindHeaderTips(data: MyOrgItem.FormerOrgHeader?, position: Int?) {
            if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "138879795")) {
                surgeonFlag!!.`surgeon$dispatch`("138879795", this, data, position)
                return
            }
            // Looks up the text view on every bind and sets a fixed title, ignoring data.
            val tvHeader = itemView.findViewById<TextView>(R.id.tv_org_name)
            tvHeader?.setText(R.string.dt_org_select_panel_former_org_title)
        }

    }

    inner class MainOrgHeaderTipsViewHolder(itemView: View) :
        BaseProfileViewHolder<MyOrgItem.MainOrgHeader>(itemView) {
        fun bindMainOrgTips(data: MyOrgItem.MainOrgHeader?, position: Int?) {
            if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "1370043379")) {
                surgeonFlag!!.`surgeon$dispatch`("1370043379", this, data, position)
                return
            }
            // Reads the adapter's mainOrg at bind time, so it shows the main organization chosen
            // by the last buildItems run.
            val tip = itemView.findViewById<TextView>(R.id.tv_org_name)
            val text = SpannableStringBuilder()
            text.append(ContextUtils.getContextString(tip.context, R.string.dt_my_main_org_identity_tips))
            // Builds the text as the tip, a colon, the main organization name and the tappable
            // modify label. For example, a main org named A gives "<tip>:  A   <modify>", with an
            // empty name when mainOrg is null.
            text.append(":  ".plus(mainOrg?.orgName ?: "").plus("  "))
            val additional = SpannableString(
                ContextUtils.getContextString(
                    tip.context,
                    R.string.dt_contact_profile_cell_arrow_modify
                )
            )
            val color = ContextUtils.getColor(
                tip.context,
                R.color.ui_common_blue1_color
            )
            additional.setSpan(
                MainOrgLinkSpan(color),
                0,
                additional.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.append(" ")
            text.append(additional)
            tip.text = text
            // Without LinkMovementMethod, taps on the TextView would not reach the clickable span.
            tip.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Clickable modify label in the main-organization tip, drawn in the given link color.
     */
    inner class MainOrgLinkSpan(linkColor: Int) : ColorClickableSpan(linkColor) {
        override fun onClick(v: View) {
            if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "-1309232362")) {
                surgeonFlag!!.`surgeon$dispatch`("-1309232362", this, v)
                return
            }
            (Doraemon.getArtifact("NAVIGATOR") as Navigator).from(v.context)
                .to("https://qr.app.example/page/my_main_org")
        }
    }

    inner class CreateOrgViewHolder(itemView: View) :
        BaseProfileViewHolder<MyOrgItem.CreateOrg>(itemView) {

        fun bindCreateOrg(data: MyOrgItem.CreateOrg?, position: Int?) {
            if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "1079796211")) {
                surgeonFlag!!.`surgeon$dispatch`("1079796211", this, data, position)
                return
            }
            val root = itemView.findViewById<View>(R.id.root_view)
            // The listener is set on each bind. If the layout lacks root_view, the row cannot be
            // tapped.
            root?.setOnClickListener { onCreateOrgClick(it) }
        }

        fun onCreateOrgClick(v: View?) {
            if (surgeonFlag != null && InstrumentAPI.support(surgeonFlag, "577878560")) {
                // This dispatch passes the adapter as well as the holder, unlike the other holder
                // methods.
                surgeonFlag!!.`surgeon$dispatch`("577878560", this@MyOrgsAdapter, this, v)
                return
            }
            // Creation starts only while section mode is on. In the other mode, the tap does
            // nothing.
            if (isShowSections() || isSectionsEnabled()) {
                val activity = itemView.context as Activity
                // Starts the creation flow from the row's Activity, passing this fixed request
                // code.
                CreateOrgHelper.startCreateOrg(activity, 0x1c3)
            }
        }

    }

    companion object {
        /**
         * One hook shared by every adapter instance and inner class. While it stays null, each
         * method runs its own body.
         */
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }

}
