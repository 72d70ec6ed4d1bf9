/*
 * Builds the "more" panel of the share sheet, with a copy group and an export group of menu items,
 * both bound into one container and shown only when the role behind the item's policyId is
 * allowed. Its input is the ShareItemDate found in the arguments under "flash_detail_data". Copy
 * items start a TXT export on the service taken from the detail fragment three levels up the
 * parent chain; ShareExportListener then hands the exported text back to copyTextToClipboard.
 * Export items first close the panel through the parent share fragment, then run
 * checkExportPermission, then open an export page in the child fragment manager of that same
 * ancestor.
 */
package com.alibaba.android.flash.biz.share.more

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.flash.biz.share.FlashMinutesShareFragment
import com.alibaba.android.flash.detail.ShareItemDate
import com.alibaba.android.flash.detail.export.FlashDetailExportAudioFragment
import com.alibaba.android.flash.detail.export.FlashDetailExportFragmentV2
import com.alibaba.android.flash.detail.fragment.FlashDetailBaseFragment
import com.alibaba.android.flash.idl.FlashRoleType
import unnamed.ActivityUtils
import unnamed.ConfFeatureFlags
import unnamed.FlashExportService
import unnamed.FlashLogger
import unnamed.HomeManageGroup
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.ShareMenuItem
import unnamed.StringIds
import unnamed.TrackParamsBuilder
import unnamed.VideoSettingsMenu
import unnamed.singletonListOf
import unnamed.ViewIds

/**
 * 更多下拉面板
 */
class FlashShareMoreFragment : DingtalkBaseFragment() {
    /**
     * Both menu groups are bound here; if it ends up with no children, the title and divider are
     * hidden.
     */
    private lateinit var moreContainer: LinearLayout
    private var moreShareTitle: TextView? = null
    private var dividerLine: View? = null
    private var shareItemData: ShareItemDate? = null
    /**
     * When false, the transcript and summary export items are always offered and audio needs only
     * mediaType "audio". When true, each item also needs matching content: for example, a data
     * object with a "summary" tab but no "content" tab shows only the summary export.
     */
    private val isShareContentEnabled = ConfFeatureFlags.isFlashDetailShareUiEnabled() // 开启后仅在有对应分享内容时展示导出菜单

    /**
     * The views must be found and shareItemData read before the two init calls, since both read
     * shareItemData and bind into moreContainer. The copy group is bound before the export group.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        moreContainer = view.findViewById(ViewIds.more_share_container)
        moreShareTitle = view.findViewById(ViewIds.more_share_title)
        dividerLine = view.findViewById(ViewIds.divider_line)
        // A missing or mistyped argument leaves this null; both init methods then return before
        // adding any menu.
        shareItemData = arguments?.getSerializable("flash_detail_data") as? ShareItemDate
        initCopyGroup()
        initExportGroup()

        // Runs after both groups are built, so it hides the header only when neither group added
        // anything.
        if (moreContainer.childCount <= 0) {
            moreShareTitle?.visibility = View.GONE
            dividerLine?.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.flash_share_more_fragment
    }

    /**
     * 点击复制文字稿
     */
    private fun onCopyContentClick(@Suppress("UNUSED_PARAMETER") view: View) {
        TrackParamsBuilder.track("copy-transcript")
        // The copy happens later, once the export listener gets the file.
        exportToTxt("content")
    }

    /**
     * 点击复制摘要
     */
    private fun onCopySummaryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        TrackParamsBuilder.track("copy-summary")
        exportToTxt("summary")
    }

    /**
     * 点击导出音频
     */
    private fun onExportAudioClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The panel is closed before the checks, so a blocking toast shows with the panel already
        // gone.
        onBackPressed()
        TrackParamsBuilder.track("export_audio")
        if (checkExportPermission()) {
            return
        }
        val data = shareItemData
        // With no data at all, both checks are skipped and the export page opens anyway.
        if (data != null) {
            // A remainDays of 0 blocks the export with a deletion toast; a null itemData or null
            // remainDays does not block it.
            if (data.itemData?.remainDays == 0) {
                FlashLogger.info(TAG, "export audio, remainDays is 0")
                ActivityUtils.showToast(StringIds.dt_ai_minutes_delete_audio_tips)
                return
            }
            if (data.playData?.playUrl.isNullOrEmpty()) {
                FlashLogger.info(TAG, "export audio, playUrl is empty")
                ActivityUtils.showToast(StringIds.dt_flash_detail_not_support_download)
                return
            }
        }
        // This ancestor's child fragment manager hosts the export page; if the chain is shorter,
        // null is passed on.
        val fragment = parentFragment?.parentFragment?.parentFragment
        FlashDetailExportAudioFragment.show(fragment?.childFragmentManager, arguments)
    }

    /**
     * 点击导出文字稿
     */
    private fun onExportTextClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
        TrackParamsBuilder.track("export_text")
        // Passing "content" also blocks the export when the transcript tab has commerce data.
        if (checkExportPermission("content")) {
            return
        }
        val fragment = parentFragment?.parentFragment?.parentFragment
        // This writes into this fragment's own arguments bundle, which is then handed to the
        // export page.
        arguments?.putString("content_type", "content")
        FlashDetailExportFragmentV2.start(fragment?.childFragmentManager, arguments)
    }

    /**
     * 点击导出摘要
     */
    private fun onExportSummaryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onBackPressed()
        TrackParamsBuilder.track("export_summary")
        if (checkExportPermission("summary")) {
            return
        }
        val fragment = parentFragment?.parentFragment?.parentFragment
        arguments?.putString("content_type", "summary")
        FlashDetailExportFragmentV2.start(fragment?.childFragmentManager, arguments)
    }

    /**
     * 检查导出权限
     */
    private fun checkExportPermission(contentType: String = ""): Boolean {
        FlashLogger.info(TAG, "checkExportPermission, contentType: $contentType")
        if (!FlashRoleType.isRoleAllowed(shareItemData?.itemData?.policyId)) {
            FlashLogger.info(TAG, "checkExportPermission, no export permission")
            ActivityUtils.showToast(StringIds.dt_flash_detail_no_export_permission)
            return true
        }
        if (contentType.isNotEmpty()) {
            // Any type other than "content" or "summary" maps to an empty tabId, which matches a
            // tab only if one has an empty id.
            val tabId = when(contentType) {
                "content" -> "content"
                "summary" -> "summary"
                else -> {
                    ""
                }
            }
            // For example, with contentType "summary" and a summary tab whose commerceData is set,
            // the export is blocked. A missing tab counts as no commerce wall.
            val hasCommerceWall = shareItemData?.tabs?.firstOrNull { it.tabId == tabId }?.commerceData != null
            if (hasCommerceWall) {
                FlashLogger.info(TAG, "checkExportPermission, tabId: $tabId, has commerce wall")
                ActivityUtils.showToast(StringIds.dt_ai_minutes_export_not_support_tips)
                return true
            }
        }
        return false
    }

    /**
     * 复制文字到剪贴板
     */
    internal fun copyTextToClipboard(text: String?) {
        // On empty text the panel stays open and only the empty-copy toast shows.
        if (text.isNullOrEmpty()) {
            FlashLogger.info(TAG, "copyTextToClipboard, text is empty")
            ActivityUtils.showToast(StringIds.dt_flash_share_more_copy_empty)
            return
        }
        // ShareExportListener calls this from its onFileReady callback, which is why the method is
        // internal.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("flash_minutes", text)
        com.alibaba.wireless.security.aopsdk.replace.android.content.ClipboardManager.setPrimaryClip(clipboard, clip)

        ActivityUtils.showToast(StringIds.and_chat_copy_is_success)

        // The panel closes only after a successful copy.
        onBackPressed()
    }

    /**
     * 导出文字并复制，type包含文字稿和摘要
     */
    private fun exportToTxt(type: String) {
        // If the ancestor is not a FlashDetailBaseFragment, or it has no export service, the click
        // does nothing and shows nothing.
        val flashDetailBaseFragment = parentFragment?.parentFragment?.parentFragment
        if (flashDetailBaseFragment is FlashDetailBaseFragment) {
            val service = flashDetailBaseFragment.detailPresenter?.getService<FlashExportService>(FlashExportService::class.java)
            if (service != null) {
                // 监听导出任务
                service.addListener(ShareExportListener(service, this))
                // 开始导出
                service.startExport(type, 0, true, true, "TXT", false)
            }
        }
    }

    private fun initCopyGroup() {
        // The same role check gates checkExportPermission, so items are hidden for exactly the
        // roles that would be refused there.
        if (!FlashRoleType.isRoleAllowed(shareItemData?.itemData?.policyId)) {
            return // 无权限返回
        }
        val menus = ArrayList<ShareMenuItem>()
        // 复制文字稿
        if (shareItemData?.hasTab("content") == true) {
            // Each item gets a fresh id from View.generateViewId.
            menus.add(ShareMenuItem(
                id = View.generateViewId(),
                title = ResourceUtils.getString(context, StringIds.dt_flash_share_more_copy_transcibe),
                subTitle = "",
                icon = ResourceUtils.getString(context, StringIds.ding_icons_Copy_L_outlined),
                extra = null,
                onClick = View.OnClickListener {
                    onCopyContentClick(it)
                })
            )
        }
        // 复制摘要
        if (shareItemData?.hasTab("summary") == true) {
            menus.add(ShareMenuItem(
                id = View.generateViewId(),
                title = ResourceUtils.getString(context, StringIds.dt_flash_share_more_copy_summary),
                subTitle = "",
                icon = ResourceUtils.getString(context, StringIds.ding_icons_Copy_L_outlined),
                extra = null,
                onClick = View.OnClickListener {
                    onCopySummaryClick(it)
                })
            )
        }
        // An empty group is never bound, so the childCount check in onViewCreated can tell whether
        // anything was added.
        if (menus.isEmpty()) {
            return
        }
        val group = HomeManageGroup("", menus)
        VideoSettingsMenu.bindGroupsSimple(moreContainer, singletonListOf(group))
    }

    private fun initExportGroup() {
        if (!FlashRoleType.isRoleAllowed(shareItemData?.itemData?.policyId)) {
            return // 无权限返回
        }
        val menuList = ArrayList<ShareMenuItem>()
        // The audio item needs an "audio" media type. With the flag on, it also needs
        // "OrigContent" share content.
        if (shareItemData?.itemData?.mediaType == "audio"
            && (!isShareContentEnabled || shareItemData?.hasShareContent("OrigContent") == true)) {
            // 导出音频
            menuList.add(
                ShareMenuItem(
                    id = View.generateViewId(),
                    title = ResourceUtils.getString(context, StringIds.dt_flash_detail_export_audio),
                    subTitle = "",
                    icon = ResourceUtils.getString(context, StringIds.ding_icons_VoiceTwo_L_outlined),
                    extra = null,
                    onClick = View.OnClickListener {
                        onExportAudioClick(it)
                    }
                )
            )
            FlashLogger.info(TAG, "initExportGroup, add AudioMenu")
        }
        if (!isShareContentEnabled || shareItemData?.hasTab("content") == true) {
            // 导出文字稿
            menuList.add(
                ShareMenuItem(id = View.generateViewId(),
                    title = ResourceUtils.getString(context, StringIds.dt_flash_minutes_export_transcript),
                    subTitle = "",
                    icon = ResourceUtils.getString(context, StringIds.ding_icons_VoiceWithText_S_outlined),
                    extra = null,
                    onClick = View.OnClickListener {
                        onExportTextClick(it)
                    })
            )
            FlashLogger.info(TAG, "initExportGroup, add TextMenu")
        }
        if (!isShareContentEnabled || shareItemData?.hasTab("summary") == true) {
            // 导出摘要
            menuList.add(ShareMenuItem(
                id = View.generateViewId(),
                title = ResourceUtils.getString(context, StringIds.dt_flash_minutes_detail_export_summary),
                subTitle = "",
                icon = ResourceUtils.getString(context, StringIds.ding_icons_AIWriting_L_outlined),
                extra = null,
                onClick = View.OnClickListener {
                    onExportSummaryClick(it)
                })
            )
            FlashLogger.info(TAG, "initExportGroup, add SummaryMenu")
        }
        if (menuList.isEmpty()) {
            return
        }
        val group = HomeManageGroup("", menuList)
        VideoSettingsMenu.bindGroupsSimple(moreContainer, singletonListOf(group))
    }

    /**
     * Does nothing when the parent is not a FlashMinutesShareFragment.
     */
    private fun onBackPressed() {
        val detailFragment = parentFragment as? FlashMinutesShareFragment
        detailFragment?.onBackPressed()
    }

    private companion object {
        private const val TAG = "FlashShareMoreFragment"
    }
}
