/*
 * Shows a share panel for a minutes item. It reads the item from the fragment arguments, fills a
 * RecyclerView with share actions, and asks DentryServices for the permission panel that lists who
 * can access the item. Views are bound in onViewCreated, which the fragment lifecycle runs before
 * onActivityCreated, so the title, list and permission row exist when the arguments are read and
 * the request is sent. When a response arrives it is kept in latestPermissionInfo for the share
 * actions and turned into a summary line. With the extended share flag on, it is also stored in
 * permissionInfo so the cached action list is rebuilt. The v2 layout flag selects the layout
 * resource, a horizontal list instead of a four-column grid, a close button and an embedded
 * FlashShareMoreFragment.
 */
package com.alibaba.android.flash.biz.share

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.flash.biz.share.item.IShareFunction
import com.alibaba.android.flash.biz.share.item.IShareParams
import com.alibaba.android.flash.biz.share.item.ShareFunctionWithPermissionCheckDingtalkInner
import com.alibaba.android.flash.biz.share.more.FlashShareMoreFragment
import com.alibaba.android.flash.detail.ShareItemDate
import com.alibaba.android.flash.home.present.FlashItemData
import com.alibaba.android.flash.idl.FlashRoleType
import com.alibaba.android.flash.idl.model.MinutesEamPermissionModel
import com.alibaba.android.flash.idl.model.MinutesPermissionPanelResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface
import unnamed.ColorIds
import unnamed.ConfError
import unnamed.ConfFeatureFlags
import unnamed.DensityUtil
import unnamed.DentryServices
import unnamed.FlashLogger
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.ShareExtensionHelper
import unnamed.ShareFunctionPermissionOne
import unnamed.ShareFunctionPermissionTwo
import unnamed.ShareFunctionPlain
import unnamed.StringIds
import unnamed.TextBuilderUtils
import unnamed.ToastHelper
import unnamed.TrackParamsBuilder
import unnamed.RuntimeFlags
import unnamed.ViewIds

/**
 * Closes itself through onBackPressed, which only has an effect when the parent fragment
 * implements IDialogFragmentControl.
 */
class FlashMinutesShareFragment : DingtalkBaseFragment() {
    private var titleView: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var permissionHintView: TextView? = null
    private var permissionLayout: View? = null
    private var closeButton: View? = null
    /**
     * Read from the "flash_item_data" argument; when it is absent no permission request is sent
     * and openPermissionPage returns early.
     */
    private var itemData: FlashItemData? = null
    /**
     * Set only in the v2 layout, from the "flash_detail_data" argument, and passed unchanged to
     * FlashShareMoreFragment.
     */
    private var shareItemData: ShareItemDate? = null

    /**
     * Filled only by updatePermissionView when extendedShareEnabled is true; getShareFunctions
     * reads it to decide whether to add the two permission-based actions, while the share params
     * read latestPermissionInfo instead.
     */
    private var permissionInfo: MinutesPermissionPanelResponseModel? = null
    /**
     * cache the one-time request for permissionInfo.
     */
    private var latestPermissionInfo: MinutesPermissionPanelResponseModel? = null

    /**
     * Built lazily by getShareFunctions and set back to null by updatePermissionView, so the next
     * adapter query rebuilds it using the permission response.
     */
    private var shareFunctions: List<IShareFunction>? = null
    private var permissionHintArrow: TextView? = null
    /**
     * 微信是否安装
     */
    private var wechatInstalled = false
    /**
     * 是否开启分页布局
     */
    private val isV2Layout = ConfFeatureFlags.isMinuteSharePanelUpgradeEnabled()

    /**
     * 是否使用扩展分享能力.
     */
    private val extendedShareEnabled: Boolean = ConfFeatureFlags.isMinuteSupportShareToPublicEnabled()


    /**
     * Click handler for the permission row: it needs a non-empty uuid, picks the pre-release or
     * production page template according to RuntimeFlags, opens the page in a web view and then
     * dismisses the panel.
     */
    private fun openPermissionPage(v: View) {
        FlashLogger.log(TAG,"onClick share permission layout")
        TrackParamsBuilder.trackClick("click-permission")
        val uuid = itemData?.uuid
        if (uuid.isNullOrEmpty()) {
            FlashLogger.log(TAG,"shareFragment uuid is null")
            return
        }
        val prePermissionPageTemplate = "https://pre.minutes.example/app/flash-minutes/PermissionManage.html?from=minutes_detail&dd_full_screen=true&dd_enable_replace=true&resourceId=\$taskUuid\$#/permission"
        val permissionPageTemplate = "https://minutes.example/app/flash-minutes/PermissionManage.html?from=minutes_detail&dd_full_screen=true&dd_enable_replace=true&resourceId=\$taskUuid\$#/permission"
        val template = if (RuntimeFlags.environment == RuntimeFlags.preEnvironment) prePermissionPageTemplate else permissionPageTemplate

        // Each occurrence of the $taskUuid$ placeholder is replaced with the item's uuid.
        val url = template.replace("\$taskUuid\$", uuid)

        val bundle = Bundle()
        FlashLogger.log(TAG,"shareFragment navToCommonWebView: $url")
        bundle.putString("url", url)
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle)
        // Dismissing after navigation closes the share dialog as the web page opens.
        onBackPressed()
    }

    override fun getLayoutId(): Int {
        return if (isV2Layout) LayoutIds.fragment_flash_minutes_share_v2 else LayoutIds.fragment_flash_minutes_share
    }

    /**
     * Runs after onViewCreated, so the views used below are already bound.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val arguments = getArguments()
        itemData = getArguments()?.getSerializable("flash_item_data") as? FlashItemData

        if (isV2Layout) {
            arguments?.apply {
                shareItemData = this.getSerializable("flash_detail_data") as? ShareItemDate
                // The more-share child fragment is added only when detail data came with the
                // arguments; otherwise its container stays empty.
                if (shareItemData != null) {
                    showMoreShareFragment()
                }
            }
        } else {
            // Old layout only: falls back to the generic detail title string when the item has no
            // title.
            titleView?.text = itemData?.title ?: ResourceUtils.getString(StringIds.dt_flash_minutes_detail)
        }
        // The adapter is installed even when itemData is null; the share params then return null
        // data and the generic title.
        setupShareList(itemData)

        if(itemData!=null){
            val dentryApi = DentryServices.api
            val req = MinutesEamPermissionModel().apply {
                // orgId defaults to 0 when there is no item value; the other fields are passed
                // through even when null.
                this.orgId = itemData?.orgId ?: 0L
                this.memberId = UserEngineInterface.getInstance().getCurrentUid()
                this.taskId = itemData?.taskId
                this.taskCreator = itemData?.creatorUid
                this.bizType = itemData?.businessType
            }
            val ddCallback = object : DDCallback<MinutesPermissionPanelResponseModel?> {
                override fun onSuccess(permissionPanel: MinutesPermissionPanelResponseModel?) {
                    // A null body is handled like a failure: the permission row is hidden and
                    // nothing is cached.
                    if (permissionPanel == null) {
                        permissionLayout?.visibility=View.GONE
                        FlashLogger.log(TAG,"shareFragment permissionPanel is null")
                        return
                    }
                    // The row is shown here first and may be hidden again by updatePermissionView
                    // if the summary comes out empty.
                    permissionLayout?.visibility=View.VISIBLE
                    latestPermissionInfo = permissionPanel
                    updatePermissionView(permissionPanel)
                }

                override fun onFail(error: ConfError?) {
                    this@FlashMinutesShareFragment.permissionLayout?.visibility=View.GONE
                }

            }
            // The request is asynchronous; until it answers, the share params report no permission
            // info and the list holds only the two base actions.
            dentryApi.getPermissionPanel(req,ddCallback)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById(ViewIds.title)
        permissionHintView = view.findViewById(ViewIds.permission_hint)
        permissionLayout = view.findViewById(ViewIds.permission_layout)
        permissionHintArrow = view.findViewById(ViewIds.permission_hint_arrow)
        // updatePermissionView can replace this listener when the user's first role value exceeds
        // EDITOR, so that a tap shows a toast instead of opening the page.
        permissionLayout?.setOnClickListener(this::openPermissionPage)
        recyclerView = view.findViewById(ViewIds.recycler_view)

        if (isV2Layout) {
            closeButton = view.findViewById(ViewIds.bt_close)
            closeButton?.setOnClickListener(this::onCloseClick)

            recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            // Adds a 12dp right margin after every item, including the last one.
            recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.right = DensityUtil.dpToPx(12f)
                }
            })
            // The install check runs only in the v2 layout with the extended flag on, so in the
            // old layout wechatInstalled stays false and the permission-based actions are never
            // added.
            if (extendedShareEnabled) {
                wechatInstalled = isPackageInstalled(context, "com.tencent.mm")
            }
        } else {
            recyclerView?.layoutManager = GridLayoutManager(activity, 4)
        }

    }

    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    /**
     * Returns false when context is null, because the call chain then yields null, or when the
     * package manager throws NameNotFoundException for a package that is not installed.
     */
    private fun isPackageInstalled(context: Context?, pkgName: String): Boolean {
        try {
            val packageInfo = context?.packageManager?.getPackageInfo(pkgName, 0)
            return packageInfo != null
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    private fun setupShareList(data: FlashItemData?) {
        // Each new holder gets its own IShareParams, which reads fields at call time, so a later
        // permission response is visible to holders created earlier.
        recyclerView?.adapter = object : RecyclerView.Adapter<ShareItemViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareItemViewHolder {
                val activity = getActivity()
                val shareParams = object : IShareParams {
                    override fun getItemData(): FlashItemData? {
                        return data
                    }

                    override fun getPermissionInfo(): MinutesPermissionPanelResponseModel? {
                        // Reads latestPermissionInfo, which is set on any non-null response
                        // whatever the extended flag is.
                        return latestPermissionInfo
                    }

                    override fun getExtension(): MutableMap<String, Any> {
                        return ShareExtensionHelper.buildExtension(ShareExtension(data))
                    }

                    override fun getShareTitle(): String {
                        return data?.title ?: ResourceUtils.getString(StringIds.dt_flash_minutes_detail)
                    }

                    override fun getShareMsg(): String {
                        // With extended sharing the message joins the formatted title string, a
                        // pointing emoji and the share url; otherwise the message is empty.
                        if (extendedShareEnabled) {
                            return StringBuilder()
                                    .append(String.format(ResourceUtils.getString(StringIds.dt_flash_share_to_wechat_real_content), data?.title))
                                    .append("👉")
                                    .append(data?.shareUrl)
                                    .toString()
                        } else {
                            return ""
                        }

                    }

                    override fun getShareUrl(): String? {
                        return data?.shareUrl
                    }

                    override fun getShareThumbUrl(): String {
                        return ""
                    }
                }
                return ShareItemViewHolderCreator(parent, this@FlashMinutesShareFragment, activity, shareParams)
            }

            override fun getItemCount(): Int {
                // Zero while the fragment has no activity, because the action list needs an
                // Activity to be built.
                return getActivity()?.let {
                    getShareFunctions(it).size
                } ?: 0
            }

            override fun onBindViewHolder(holder: ShareItemViewHolder, position: Int) {
                // The holder receives a null function when there is no activity.
                holder.bindFunction(getActivity()?.let {
                    getShareFunctions(it)[position]
                })
            }

            override fun onViewDetachedFromWindow(holder: ShareItemViewHolder) {
                super.onViewDetachedFromWindow(holder)
                // release is called each time a holder's view leaves the window, not only when the
                // holder is recycled.
                holder.release()
            }
        }

    }


    /**
     * The order is fixed: the permission-checked inner action, then the plain action, then the two
     * permission actions, which are added only when the extended flag is on, permissionInfo is set
     * and the package is installed. Example: with the flag on and the package installed, the list
     * has 2 items before the response and 4 after updatePermissionView.
     */
    private fun getShareFunctions(activityContext: Activity): List<IShareFunction> {
        if (shareFunctions == null) {
            var functions = mutableListOf<IShareFunction>()
            functions.add(ShareFunctionWithPermissionCheckDingtalkInner(activityContext))
            functions.add(ShareFunctionPlain(activityContext))
            if (extendedShareEnabled) {
                permissionInfo?.apply {
                    if (wechatInstalled) {
                        functions.add(ShareFunctionPermissionOne(activityContext, this))
                        functions.add(ShareFunctionPermissionTwo(activityContext, this))
                    }
                }

            }
            shareFunctions = functions
        }
        // shareFunctions was just assigned when it was null; the fallback only satisfies the
        // nullable type.
        return shareFunctions ?: mutableListOf()
    }

    /**
     * Builds the permission row text; with extended sharing and scope 2 it returns only the public
     * text and skips the counts.
     */
    private fun buildPermissionSummary(permissionPanelInfo: MinutesPermissionPanelResponseModel): String {
        // 如果是公开
        if (extendedShareEnabled && permissionPanelInfo.scope == 2) {
            return ResourceUtils.getString(StringIds.dt_flash_share_permission_public_text)
        }
        // Example: 1 org user, 0 conversation users and 3 normal users give "1" plus the org
        // label, ", ", "3" plus the person label, then the access suffix; a separator is added
        // only when an earlier count was non-zero.
        val permissionSummary = StringBuilder()
        //对于新的分享面板页，<公开>和文案不可共存
        var organizationSize = permissionPanelInfo.orgUsers?.size ?: 0
        var departmentSize = permissionPanelInfo.conversationUsers?.size ?: 0
        var personSize = permissionPanelInfo.normalUsers?.size ?: 0

        var hasNotPermission = true

        if (organizationSize > 0) {
            permissionSummary.append(organizationSize.toString() + ResourceUtils.getString(StringIds.dt_circle_scope_orgnazation))
            hasNotPermission = false
        }
        if (departmentSize > 0) {
            if (organizationSize > 0) permissionSummary.append(", ")
            permissionSummary.append(departmentSize.toString() + ResourceUtils.getString(StringIds.dt_space_unit_group))
            hasNotPermission = false
        }
        if (personSize > 0) {
            if (organizationSize > 0 || departmentSize > 0) permissionSummary.append(", ")
            permissionSummary.append(personSize.toString() + ResourceUtils.getString(StringIds.dt_circle_person_count))
            hasNotPermission = false
        }

        // When all three counts are zero the still-empty buffer is cleared and an empty string is
        // returned, which updatePermissionView treats as no one having access.
        if (hasNotPermission) {
            TextBuilderUtils.clear(permissionSummary)
        } else {
            permissionSummary.append(ResourceUtils.getString(StringIds.dt_flash_minutes_has_access_permission))
        }
        return permissionSummary.toString()
    }

    override fun getPageSpmCnt(): String {
        return "a21hs.b53958015"
    }

    override fun getPageName(): String {
        return "FlashMinutes_Share_Panel"
    }

    /**
     * Does nothing when there is no parent fragment or the parent does not implement
     * IDialogFragmentControl.
     */
    fun onBackPressed() {
        val parentFragment = parentFragment
        if (parentFragment is IDialogFragmentControl) {
            parentFragment.dismissDialogFragment()
        }
    }

    /**
     * Replaces whatever is in more_share_container under the tag "FlashShareMoreFragment";
     * commitAllowingStateLoss lets the commit go ahead even after state was saved, in which case
     * the transaction may be lost on restore.
     */
    private fun showMoreShareFragment() {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(ViewIds.more_share_container,
                (FlashShareMoreFragment()).apply {
                    arguments = Bundle().apply {
                        putSerializable("flash_detail_data", shareItemData)
                    }
                },
                "FlashShareMoreFragment")
                .commitAllowingStateLoss()
    }

    /**
     * 更新权限信息给用户
     */
    private fun updatePermissionView(permissionInfo: MinutesPermissionPanelResponseModel?) {
        // A null response gives an empty summary, which hides the row.
        val permissionSummaryText = permissionInfo?.run { buildPermissionSummary(this) }?:""

        if (permissionSummaryText.isEmpty()) {
            FlashLogger.log(TAG,"onPermissionLoadDone: no one has permission.")
            permissionHintView?.text = ""
            permissionLayout?.visibility = View.GONE
        } else {
            permissionHintView?.text = permissionSummaryText
            permissionLayout?.visibility = View.VISIBLE
        }
        //如果当前用户是观察者则点击弹出提示
         permissionInfo?.currentUserPolityList?.firstOrNull()?.takeIf { it > FlashRoleType.EDITOR.type }?.run {
             // Reached only when the first role value is greater than FlashRoleType.EDITOR.type;
             // the note chosen depends on whether the item's policyId allows download. The hint
             // and arrow turn blue, and tapping the row shows a toast instead of opening the
             // permission page.
             val permissionText = if(FlashRoleType.canDownload(itemData?.policyId))
                 ResourceUtils.getString(StringIds.dt_flash_minutes_download_rights_note)
             else
                 ResourceUtils.getString(StringIds.dt_flash_minutes_view_rights_note)
             permissionHintView?.setTextColor(ResourceUtils.getColor(ColorIds.ui_common_blue2_color))
             permissionHintArrow?.setTextColor(ResourceUtils.getColor(ColorIds.ui_common_blue2_color))
             permissionLayout?.setOnClickListener {
                 showNoEditPermissionHint(permissionText, it)
             }
         }
        // Only with the extended flag: storing the response and clearing the cache make
        // notifyDataSetChanged rebuild the actions, including the permission-based ones where they
        // apply.
        if (extendedShareEnabled) {
            this.permissionInfo = permissionInfo
            shareFunctions = null
            recyclerView?.adapter?.notifyDataSetChanged()
        }
    }

    companion object {
        private const val TAG = "FlashMinutesShareFragment"

        /**
         * Formats the given rights note into the no-edit hint string and shows the result as a
         * toast.
         */
        fun showNoEditPermissionHint(text: String, anchor: View) {
            ToastHelper.show(String.format(ResourceUtils.getString(StringIds.dt_flash_minutes_no_edit_permission_hint), text))
        }
    }
}
