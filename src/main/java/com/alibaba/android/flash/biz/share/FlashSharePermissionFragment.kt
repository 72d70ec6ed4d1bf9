/*
 * Shows a panel where the sharer picks which sub-resources of a shared item to include and which
 * role the recipient gets, then sends both to the server. initData must run before initView,
 * because the views are built from the fields it fills. The header starts with a generic title,
 * which is replaced by the conversation title or user nick once an async lookup returns. Two
 * option groups are bound into one container, and each keeps its rows in a list so icons or
 * selector state can later be updated by tag. Confirm writes the choices onto the permission
 * model, submits it and closes through the parent dialog.
 */
package com.alibaba.android.flash.biz.share

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.flash.idl.FlashRoleType
import com.alibaba.android.flash.idl.model.MinutesCommonResponseModel
import com.alibaba.android.flash.idl.model.MinutesEamMultiUserModel
import com.alibaba.android.flash.idl.model.MinutesEamPermissionModel
import com.alibaba.android.flash.idl.model.RoleSubResourceModel
import com.alibaba.android.flash.widget.FlashCommonContainerFragment
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl
import com.alibaba.wukong.Callback
import com.alibaba.wukong.im.Conversation
import com.alibaba.wukong.im.ConversationService
import com.alibaba.wukong.im.IMEngine
import com.google.gson.JsonParser
import unnamed.ActivityUtils
import unnamed.ArrayUtils
import unnamed.CheckSettingOption
import unnamed.ColorIds
import unnamed.ConfError
import unnamed.ConfFeatureFlags
import unnamed.DentryServices
import unnamed.DrawableIds
import unnamed.FlashLogger
import unnamed.HomeManageGroup
import unnamed.IconSettingOption
import unnamed.JsonUtils
import unnamed.LayoutIds
import unnamed.LongStrings
import unnamed.singletonListOf
import unnamed.ResourceUtils
import unnamed.SettingOption
import unnamed.StringIds
import unnamed.TrackParamsBuilder
import unnamed.VideoSettingsMenu
import unnamed.ViewIds

/**
 * Holds the selection state in plain fields. The click listeners of the option rows change that
 * state and then repaint the rows in the view lists.
 */
class FlashSharePermissionFragment : DingtalkBaseFragment() {
    /**
     * Set in initView before either option group is bound. Both groups are appended to this same
     * container, the resource group first.
     */
    private lateinit var settingsContainer: LinearLayout

    /**
     * Filled by initResOptionView as the resource rows are bound. updateResourceCheckbox scans it
     * to find a row by tag.
     */
    private val resourceOptionViews = mutableListOf<DtCommonListItemView>()
    /**
     * Filled by initPermOptionView. selectPolicy walks it to check one row and uncheck all others.
     */
    private val permissionOptionViews = mutableListOf<DtCommonListItemView>()
    private var confirmButton: TextView? = null
    /**
     * The permission target read from the arguments. It stays null when the argument is missing or
     * of another type, and then commitPermission does nothing.
     */
    private var eamModel: MinutesEamPermissionModel? = null
    private val roleSubResources = mutableListOf<RoleSubResourceModel>()
    /**
     * Ids of the resources currently ticked. It starts from the resources flagged selected in the
     * arguments and is toggled by row clicks. When empty, the confirm button is disabled.
     */
    private val selectedResourceIds = mutableListOf<String>()
    /**
     * Current role. It defaults to view and download unless the arguments carry a policyId.
     */
    private var policyId: Long = FlashRoleType.READ_DOWNLOAD.type

    companion object FragmentLauncher {
        /**
         * Opens this fragment inside the shared container fragment and passes the bundle on
         * unchanged as its arguments.
         */
        fun open(fragmentManager: FragmentManager?, bundle: Bundle?) {
            FlashCommonContainerFragment.instance.open(
                fragmentManager,
                FlashSharePermissionFragment::class.java,
                bundle,
                true
            )
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FlashLogger.log("FlashSharePermissionFragment", "onActivityCreated")
        // Order matters: initView reads eamModel, roleSubResources, selectedResourceIds and
        // policyId, which only initData sets.
        initData()
        initView()
    }

    private fun initData() {
        // With no arguments at all, every field keeps its default: no model, no resources and the
        // view-and-download role.
        arguments?.let {
            val eamModel = it.getSerializable("eamModel")
            // A safe cast, so a value of the wrong type leaves eamModel null, the same as a
            // missing one.
            this.eamModel = eamModel as? MinutesEamPermissionModel
            if (null == this.eamModel) {
                FlashLogger.log("FlashSharePermissionFragment", "initData sendTargetEamModel is null")
            }
            val roleResources =
                it.getSerializable("roleResources") as? ArrayList<RoleSubResourceModel>
            // Both lists are rebuilt only when the argument is present. Only entries whose
            // selected flag is exactly true are preselected; false or null leaves them unticked.
            if (roleResources != null) {
                roleSubResources.clear()
                roleSubResources.addAll(roleResources)
                selectedResourceIds.clear()
                roleSubResources.forEach { model ->
                    if (model.selected == true) {
                        selectedResourceIds.add(model.id)
                    }
                }
            }
            // getLong falls back to the same default as the field, so a bundle without this key
            // keeps view and download.
            policyId = it.getLong("policyId", FlashRoleType.READ_DOWNLOAD.type)
        }
    }

    private fun initView() {
        val tvTitle = mFragmentView.findViewById<TextView>(ViewIds.tv_title)
        tvTitle?.let {
            // The generic title is shown at once, so the header is never blank while the lookups
            // below run or if they fail.
            it.text = ResourceUtils.getString(context, StringIds.dt_conference_modify_permission)
        }
        // Only the CONVERSATION and USER member types get a personalised title; any other type
        // keeps the generic one.
        eamModel?.let { eam ->
            when (eam.memberType) {
                "CONVERSATION" -> {
                    // Looks up a single conversation by memberId, passed as a one-element list,
                    // and uses the first result if there is one.
                    IMEngine.getIMService(ConversationService::class.java).getConversations(
                        object : Callback<List<Conversation?>?> {
                            override fun onSuccess(conversations: List<Conversation?>?) {
                                conversations?.run {
                                    val conversation = getOrNull(0)
                                    if (conversation != null) {
                                        val title = conversation.title()
                                        // A null or empty conversation title leaves the generic
                                        // header in place. Failures in onException are ignored the
                                        // same way.
                                        if (!title.isNullOrEmpty()) {
                                            // The callback may arrive off the main thread, so the
                                            // TextView is updated through runOnUiThread.
                                            FlashLogger.runOnUiThread {
                                                tvTitle?.let {
                                                    it.text = context?.getString(
                                                        StringIds.dt_flash_minutes_share_set_permission_title,
                                                        title,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            override fun onException(code: String?, reason: String?) {
                            }

                            override fun onProgress(data: List<Conversation?>?, progress: Int) {}
                        },
                        ArrayUtils.asList(arrayOf<kotlin.String?>("${eam.memberId}")),
                    )
                }

                "USER" -> {
                    LongStrings.fetchUserProfile(eam.memberId, object :
                        ApiEventListener<UserProfileObject> {
                        override fun onDataReceived(profile: UserProfileObject?) {
                            // A null profile leaves the generic title. The nick is formatted into
                            // the same title string as the conversation case.
                            profile ?: return
                            FlashLogger.runOnUiThread {
                                tvTitle?.let {
                                    it.text = context?.getString(
                                        StringIds.dt_flash_minutes_share_set_permission_title,
                                        profile.nick,
                                    )
                                }
                            }
                        }

                        override fun onException(code: String, reason: String) {}
                        override fun onProgress(data: Any?, progress: Int) {}
                    })
                }
            }
        }
        val close = mFragmentView.findViewById<View>(ViewIds.tv_close)
        // The close button does not pop anything itself. It only asks a parent that implements
        // IDialogFragmentControl to dismiss.
        close?.setOnClickListener { onBackPressed() }
        settingsContainer = mFragmentView.findViewById(ViewIds.conf_setting_container)
        // 先添加分享资源类别
        initShareGroup()
        // 添加权限
        initPermissionGroup()
        confirmButton = mFragmentView.findViewById(ViewIds.tv_confirm)
        // The permission is written and sent through addPermission2 before the multi-user submit,
        // so the model already carries the chosen policy and resources when it is wrapped.
        confirmButton?.setOnClickListener {
            commitPermission()
            MinutesEamMultiUserModel().apply {
                data = singletonListOf(eamModel)
                submitEamUsers(this)
            }
        }
        // Sets the initial enabled look of the button, which matters when no preselected resource
        // arrived.
        updateConfirmButton()
    }

    private fun initShareGroup() {
        // With no resources, the whole resource group is skipped. updateConfirmButton then also
        // returns early, so the button keeps its layout look.
        if (roleSubResources.isEmpty()) {
            FlashLogger.log("FlashSharePermissionFragment", "initShareGroup roleSubResources is empty")
            return
        }
        val options = mutableListOf<SettingOption>()
        roleSubResources.forEach { resource ->
            val id = View.generateViewId()
            options.add(
                CheckSettingOption(
                    id,
                    resource.name.orEmpty(),
                    resource.desc.orEmpty(),
                    null,
                    View.OnClickListener {
                        // isSelect is the state after the toggle. For example, an id already in
                        // the list gives false and is removed, so the row is repainted as
                        // unticked.
                        val isSelect = !selectedResourceIds.contains(resource.id)
                        if (selectedResourceIds.contains(resource.id)) {
                            selectedResourceIds.remove(resource.id)
                        } else {
                            selectedResourceIds.add(resource.id)
                        }
                        updateResourceCheckbox(resource.id, isSelect)
                        if (isSelect) {
                            TrackParamsBuilder.commitClick("select-resource")
                        } else {
                            TrackParamsBuilder.commitClick("unselect-resource")
                        }
                    },
                ).apply { tagId = resource.id },
            )
        }
        val group = HomeManageGroup(
            ResourceUtils.getString(context, StringIds.dt_flash_minutes_share_resource_title),
            options,
        )
        VideoSettingsMenu.bindGroupsSimple(
            settingsContainer,
            singletonListOf(group),
            ::initResOptionView,
        )

        // Rows are bound with the unticked icon, so the preselected ids are painted as ticked
        // afterwards.
        selectedResourceIds.forEach {
            updateResourceCheckbox(it)
        }
    }

    /**
     * 设置分享资源对应的item选中
     */
    private fun updateResourceCheckbox(id: String, selected: Boolean = true) {
        // Compares each registered row's tag with the id. A row whose tag is not that same string
        // is left alone.
        resourceOptionViews.forEach { item ->
            if (id == item.tag) {
                val resource = if (selected) {
                    DrawableIds.album_pic_send_checkbox_selected
                } else {
                    DrawableIds.icon_flash_checkbox_unselect_gray
                }
                item.imgAvatarView?.setImageResource(resource)
            }
        }
        // Every tick change re-evaluates the confirm button, so it follows whether any resource is
        // selected.
        updateConfirmButton()
    }

    private fun initResOptionView(
        view: DtCommonListItemView,
        index: Int,
    ) {
        VideoSettingsMenu.bindOptionView(view)
        // Avatar type 2 is set before the image, so the avatar view shows the unticked checkbox
        // drawable.
        view.setAvatarType(2)
        view.imgAvatarView?.setImageResource(DrawableIds.icon_flash_checkbox_unselect_gray)
        resourceOptionViews.add(view)
    }

    private fun initPermissionGroup() {
        val options = mutableListOf<SettingOption>()
        // The monitor role is offered only when its feature flag is on. Otherwise the list starts
        // with edit, followed by view and download, then view only.
        if (ConfFeatureFlags.isMonitorRoleEnabled()) {
            options.add(
                IconSettingOption(
                    View.generateViewId(),
                    ResourceUtils.getString(
                        context,
                        StringIds.dt_flash_minutes_monitor_rights_note,
                    ),
                    ResourceUtils.getString(
                        context,
                        StringIds.dt_flash_minutes_monitor_rights,
                    ),
                    ResourceUtils.getString(
                        context,
                        StringIds.ding_icons_Setting_L_outlined,
                    ),
                    null,
                    View.OnClickListener {
                        selectPolicy(FlashRoleType.MONITOR.type)
                        TrackParamsBuilder.commitClick("select-permission")
                    },
                ).apply { tagId = FlashRoleType.MONITOR.type },
            )
        }
        options.add(
            IconSettingOption(
                View.generateViewId(),
                ResourceUtils.getString(
                    context,
                    StringIds.dt_flash_minutes_edit_rights_note,
                ),
                ResourceUtils.getString(
                    context,
                    StringIds.dt_flash_minutes_edit_rights,
                ),
                ResourceUtils.getString(
                    context,
                    StringIds.ding_icons_Edit_L_outlined,
                ),
                null,
                View.OnClickListener {
                    selectPolicy(FlashRoleType.EDITOR.type)
                    TrackParamsBuilder.commitClick("select-permission")
                },
            ).apply { tagId = FlashRoleType.EDITOR.type },
        )
        options.add(
            IconSettingOption(
                View.generateViewId(),
                ResourceUtils.getString(
                    context,
                    StringIds.dt_flash_minutes_download_rights_note,
                ),
                ResourceUtils.getString(
                    context,
                    StringIds.dt_flash_minutes_view_download,
                ),
                ResourceUtils.getString(
                    context,
                    StringIds.ding_icons_DownloadAndSave_L_outlined,
                ),
                null,
                View.OnClickListener {
                    selectPolicy(FlashRoleType.READ_DOWNLOAD.type)
                    TrackParamsBuilder.commitClick("select-permission")
                },
            ).apply { tagId = FlashRoleType.READ_DOWNLOAD.type },
        )
        options.add(
            IconSettingOption(
                View.generateViewId(),
                ResourceUtils.getString(
                    context,
                    StringIds.dt_flash_minutes_view_rights_note,
                ),
                ResourceUtils.getString(
                    context,
                    StringIds.dt_flash_minutes_only_view,
                ),
                ResourceUtils.getString(
                    context,
                    StringIds.ding_icons_Visibility_L_outlined,
                ),
                null,
                View.OnClickListener {
                    selectPolicy(FlashRoleType.READ.type)
                    TrackParamsBuilder.commitClick("select-permission")
                },
            ).apply { tagId = FlashRoleType.READ.type },
        )

        val group = HomeManageGroup(
            ResourceUtils.getString(context, StringIds.dt_flash_minutes_share_permission_title),
            options,
        )

        VideoSettingsMenu.bindGroupsSimple(
            settingsContainer,
            singletonListOf(group),
            ::initPermOptionView,
        )
        //默认权限初始化
        selectPolicy(policyId)
    }

    private fun selectPolicy(policy: Long) {
        // The field is updated even when no row matches, so commitPermission sends whatever was
        // last chosen.
        policyId = policy
        permissionOptionViews.forEach {
            // A tag that is not a Long never matches. For policy equal to the editor type, only
            // the editor row ends up checked.
            val tag = it.tag as? Long
            it.setSelectorChecked(tag != null && policy == tag)
        }
    }

    private fun initPermOptionView(
        view: DtCommonListItemView,
        index: Int,
    ) {
        VideoSettingsMenu.bindOptionView(view)
        permissionOptionViews.add(view)
    }

    private fun updateConfirmButton() {
        // Without resources, there is nothing to require, so the button state is left untouched.
        if (roleSubResources.isEmpty()) return
        if (selectedResourceIds.isEmpty()) {
            // The button is made unclickable and given the second-tier background and text colour
            // until at least one resource is ticked.
            confirmButton?.isClickable = false
            confirmButton?.background = ResourceUtils.getDrawable(
                context,
                DrawableIds.bg_flash_theme_primary2_1000,
            )
            confirmButton?.setTextColor(ResourceUtils.getColor(context, ColorIds.ui_common_white2_color))
        } else {
            confirmButton?.isClickable = true
            confirmButton?.background = ResourceUtils.getDrawable(
                context,
                DrawableIds.bg_flash_theme_primary1_1000,
            )
            confirmButton?.setTextColor(ResourceUtils.getColor(context, ColorIds.ui_common_white1_color))
        }
    }

    private fun commitPermission() {
        // Returns early when there is no model. This is why the later non-null assertion holds.
        eamModel ?: return
        eamModel?.policyId = policyId
        // An empty selection leaves any resource ids already on the model in place instead of
        // clearing them.
        if (selectedResourceIds.isNotEmpty()) {
            eamModel?.roleSubResourceIds = selectedResourceIds
        }
        DentryServices.instance.addPermission2(eamModel!!)
    }

    private fun onBackPressed() {
        // Only a parent implementing IDialogFragmentControl can close this panel. In any other
        // host, the call does nothing.
        if (parentFragment is IDialogFragmentControl) {
            (parentFragment as? IDialogFragmentControl)?.dismissDialogFragment()
        }
    }

    private fun submitEamUsers(eamMultiUserModel: MinutesEamMultiUserModel) {
        DentryServices.instance.sendToChart2(
            eamMultiUserModel,
            object : DDCallback<MinutesCommonResponseModel?> {
                override fun onSuccess(model: MinutesCommonResponseModel?) {
                    // A status code of 700 shows the server-supplied alert. Any other success
                    // shows a sent toast. Both paths then close the panel.
                    if (model?.statusCode == 700) {
                        showAlertFromResponse(model)
                    } else {
                        ActivityUtils.showToast(StringIds.dt_common_has_sent)
                    }
                    onBackPressed()
                }

                override fun onFail(e: ConfError?) {
                    FlashLogger.log(
                        "FlashSharePermissionFragment",
                        "onException: code = [" + e?.getCode() + "], reason = [" + e?.getReason() + "]",
                    )
                    // For this specific error code, a formatted tip is shown and the method
                    // returns early, so the panel stays open. If the reason is null or not a JSON
                    // object, an empty name goes into the tip.
                    if (e?.getCode() == "14000090") {
                        val msg = e.getReason()?.run {
                            try {
                                JsonParser().parse(this).asJsonObject.get("realmOrgName")?.asString
                            } catch (ex: Exception) {
                                null
                            }
                        } ?: ""
                        DtToastTool.show(
                            String.format(
                                ResourceUtils.getAppString(
                                    StringIds.dt_flash_minutes_tricolor_control_tips,
                                ),
                                msg,
                            ),
                            0,
                        )
                        return
                    }
                    // Every other failure shows the generic error toast and closes the panel, the
                    // same as a success.
                    ActivityUtils.showErrorToast(e?.getCode(), e?.getReason())
                    onBackPressed()
                }
            },
        )
    }

    fun showAlertFromResponse(response: MinutesCommonResponseModel?) {
        // The response context is read as a string map holding title and content. A response
        // without a context shows nothing.
        val context = response?.context ?: return
        val data = JsonUtils.toStringMap(context)
        val title = data["title"]
        val content = data["content"]
        // Without a title, a request-failed toast is shown instead of an alert.
        if (StringUtils.isEmpty(title)) {
            ActivityUtils.showToast(StringIds.dt_flash_minutes_request_fail)
            return
        }
        val activity = activity ?: return
        // Returns quietly when the activity is gone or no longer alive, so no dialog is built for
        // a finishing screen.
        if (!ActivityUtils.isActivityAlive(activity)) return
        val dialog = DtAlertDialogFragment.Builder(
            activity,
            activity.supportFragmentManager,
        )
        dialog.setMessage(content).setPositiveButton(ResourceUtils.getAppString(StringIds.dt_conf_room_i_known)).setTitle(title)
        // Shows the dialog only if it is not already showing, so a single acknowledge button is
        // not shown twice.
        if (!dialog.isShowing()) {
            dialog.show()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_flash_share_permission
    }

    /**
     * Fixed page identifiers returned to the base fragment.
     */
    override fun getPageName(): String {
        return "FlashMinutes_Detail_Share_Scope"
    }

    override fun getPageSpmCnt(): String {
        return "a21hs.b51947406"
    }
}
