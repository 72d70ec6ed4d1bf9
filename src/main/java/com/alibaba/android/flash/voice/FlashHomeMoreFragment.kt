/*
 * Builds a "more" settings panel shown inside a dialog container: a voice-print group with an
 * enable switch and a capture/clear row, a fixed group of two web pages, and optional banner and
 * rights groups that depend on presenter data. The presenter is reached through the grandparent
 * fragment, and every access to it uses safe calls, so a missing presenter just leaves groups out.
 * Voice-print changes come back through the setting listener callbacks, which update the two
 * cached rows. If the presenter's extra data is not ready when the view is built, the dynamic
 * groups are added later from onMoreDataReady. Both listeners are dropped in onDestroyView.
 */
package com.alibaba.android.flash.voice

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView
import com.alibaba.android.flash.home.guide.FlashGuideMenuItemData
import com.alibaba.android.flash.home.guide.FlashRightsData
import com.alibaba.android.flash.home.present.FlashHomeContract
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.android.flash.home.present.IFlashHomePresenterListener
import com.alibaba.android.flash.widget.FlashCommonContainerFragment
import com.alibaba.android.flash.idl.model.voice.MoziGetVoicePrintConfigResultModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl
import com.alibaba.android.teleconf.mozi.setting.data.OnSettingClickListener
import com.alibaba.android.teleconf.utils.OnSettingSelectListener

import unnamed.ConfError
import unnamed.FlashBannerConverter
import unnamed.FlashLogger
import unnamed.HomeManageGroup
import unnamed.LayoutIds
import unnamed.ColorIds
import unnamed.singletonListOf
import unnamed.ResourceUtils
import unnamed.RuntimeFlags
import unnamed.SettingListItem
import unnamed.StringIds
import unnamed.TrackParamsBuilder
import unnamed.VideoSettingsMenu
import unnamed.ViewIds

class FlashHomeMoreFragment : DingtalkBaseFragment(), IFlashHomeFragment,
        FlashVoicePrintSettingListener, IFlashHomePresenterListener {
    /**
     * Switch row of the voice-print group, captured by initView(view, id) for id 0. It stays null
     * if the group is never built, and then callbacks that touch it do nothing.
     */
    private var voicePrintItem: DtCommonListItemView? = null
    /**
     * Capture/clear row of the voice-print group, captured for id 1. Its visibility and texts are
     * driven by onHasRecordChanged and onVoiceSwitchChanged.
     */
    private var recordItem: DtCommonListItemView? = null

    private fun setTitle(tvTitle: TextView) {
        tvTitle.text = ResourceUtils.getString(context, StringIds.and_more)
    }

    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    /**
     * Dismisses only when the parent fragment implements IDialogFragmentControl; otherwise the
     * call does nothing.
     */
    fun onBackPressed() {
        (parentFragment as? IDialogFragmentControl)?.dismissDialogFragment()
    }

    private fun initVoicePrintGroup() {
        // Without a presenter or voice-print object, the whole voice-print group and its config
        // load are skipped.
        val voicePrintOld = presenter?.voicePrint ?: return
        // A null enabled state counts as off.
        val enableVoicePrint = voicePrintOld.isVoicePrintEnabled()
                ?: false
        val hasVoicePrintRecord = voicePrintOld.hasVoicePrintRecord()
        FlashLogger.info("FlashHomeMoreFragment",
                "initVoicePrintGroup, enableVoicePrint: $enableVoicePrint, hasVoicePrintRecord: $hasVoicePrintRecord")
        VideoSettingsMenu.bindGroupsSimple(
            settingsContainer,
            singletonListOf(
                VideoSettingsMenu.buildVoicePrintGroup(context!!,
                    enableVoicePrint,
                    hasVoicePrintRecord,
                    object : OnSettingSelectListener {
                        override fun onSelectChanged(id: Int, checked: Boolean) {
                            // Resets the switch to the stored state before applying the tap. The
                            // displayed value therefore comes from the stored state, and any later
                            // change must arrive through onVoiceSwitchChanged.
                            voicePrintItem?.switch?.isChecked = voicePrintOld.isVoicePrintEnabled() ?: false
                            // Turning the switch on closes the dialog before setVoicePrintEnabled
                            // runs.
                            if (checked) {
                                dismissSelf()
                            }
                            voicePrintOld.setVoicePrintEnabled(checked, context)
                        }
                    },
                    object : OnSettingClickListener {
                        override fun onClick(id: Int) {
                            // One row serves two actions: it clears the record when one exists.
                            // Otherwise it closes the dialog and starts a capture.
                            if (voicePrintOld.hasVoicePrintRecord()) {
                                voicePrintOld.clearVoicePrint(context)
                            } else {
                                dismissSelf()
                                voicePrintOld.captureVoicePrint()
                            }
                        }
                    })
            ),
            ::initView
        )

        // Both rows are hidden when the load fails, or when it succeeds but voice print is
        // reported unavailable. Rows still null at that moment are left alone.
        voicePrintOld.loadVoicePrintConfig(
            FlashLogger.currentUid(),
            object : DDCallback<MoziGetVoicePrintConfigResultModel> {
                override fun onSuccess(result: MoziGetVoicePrintConfigResultModel?) {
                    if (!voicePrintOld.isVoicePrintAvailable()) {
                        voicePrintItem?.visibility = View.GONE
                        recordItem?.visibility = View.GONE
                    }
                }

                override fun onFail(failure: ConfError) {
                    voicePrintItem?.visibility = View.GONE
                    recordItem?.visibility = View.GONE
                }
            }
        )
    }

    // Keeps the voice print switch item (0) and the voice record item (1) of the group
    private fun initView(view: DtCommonListItemView, id: Int) {
        // Other ids are ignored. The record row also loses its arrow and takes the primary theme
        // color for its action text.
        when (id) {
            0 -> {
                voicePrintItem = view
            }
            1 -> {
                recordItem = view
                view.rightArrow.visibility = View.GONE
                view.actionTitle.setTextColor(
                        ResourceUtils.getColor(
                                context,
                                ColorIds.ui_theme_primary1_color
                        )
                )
            }
        }
    }

    /**
     * Each row closes the dialog, sends a tracking event and opens a web page. Row ids come from
     * View.generateViewId so they don't clash with other views in the hierarchy.
     */
    private fun addCustomGroup() {
        FlashLogger.info("FlashHomeMoreFragment", "initCustomGroup")

        val items = arrayListOf<SettingListItem>()
        items.add(SettingListItem(View.generateViewId(), ResourceUtils.getString(context, StringIds.dt_flash_home_custom_template), "", null) {
            onCustomTemplateClick(it)
        })
        items.add(SettingListItem(View.generateViewId(), ResourceUtils.getString(context, StringIds.dt_flash_home_custom_hotword), "", null) {
            onCustomHotwordClick(it)
        })
        VideoSettingsMenu.bindGroupsSimple(settingsContainer, singletonListOf(HomeManageGroup("", items)))
    }

    private fun onCustomTemplateClick(view: View) {
        onBackPressed()
        TrackParamsBuilder.track("custom-template")
        // The address is chosen by RuntimeFlags.currentEnv: the "pre" host when it equals ENV_PRE,
        // the other host in every other case.
        FlashLogger.openUrl(
            context,
            if (RuntimeFlags.environment == RuntimeFlags.preEnvironment)
                "https://pre-n.app.example/portal/flash-minutes/PersonalTemplate.html?dd_nav_translucent=true&dd_android_translucent=true&dd_full_screen=true&dt_editor=true"
            else
                "https://n.app.example/portal/flash-minutes/PersonalTemplate.html?dd_nav_translucent=true&dd_android_translucent=true&dd_full_screen=true&dt_editor=true")
    }

    private fun onCustomHotwordClick(view: View) {
        onBackPressed()
        TrackParamsBuilder.track("custom-hotword")
        // Host selection follows the same ENV_PRE rule as the custom template page.
        FlashLogger.openUrl(
            context,
            if (RuntimeFlags.environment == RuntimeFlags.preEnvironment)
                "https://pre-n.app.example/portal/subtitle-hot-words/Personal/index.html"
            else
                "https://n.app.example/portal/subtitle-hot-words/Personal/index.html")
    }

    /**
     * Runs either directly from initView or from onMoreDataReady. The banner group is always added
     * before the rights group.
     */
    private fun addDynamicGroups() {
        FlashLogger.info("FlashHomeMoreFragment", "initDynamicGroup")
        addBannerGroup()
        addRightGroup()
    }

    private fun addBannerGroup() {
        // Skips the group when there is no presenter or banner, or when conversion yields no
        // items. For example, three converted items give one group with three rows, and a null
        // title shows as an empty one.
        val banner = presenter?.banner ?: return
        val bannerList = FlashBannerConverter.toMenuItems(banner)
        if (bannerList.isEmpty()) {
            return
        }

        FlashLogger.info("FlashHomeMoreFragment", "initBannerGroup")
        val itemList0 = arrayListOf<SettingListItem>()
        for (itemData in bannerList) {
            itemList0.add(
                SettingListItem(
                    View.generateViewId(),
                    itemData.getTitle() ?: "",
                    "",
                    null
                ) { view ->
                    onBannerClick(itemData, view)
                }
            )
        }
        VideoSettingsMenu.bindGroupsSimple(settingsContainer, singletonListOf(HomeManageGroup("", itemList0)))
    }

    private fun onBannerClick(itemData: FlashGuideMenuItemData, view: View) {
        onBackPressed()
        FlashLogger.openUrl(context, itemData.getJumpUrl())
    }

    private fun addRightGroup() {
        val rightsData = presenter?.myRightsData ?: return
        // The rights row is only added when its jump URL is non-empty, so a rights entry without a
        // target is dropped.
        if (rightsData.getJumpUrl().isEmpty()) {
            return
        }

        FlashLogger.info("FlashHomeMoreFragment", "initRightGroup")
        val items = arrayListOf<SettingListItem>()
        items.add(SettingListItem(View.generateViewId(), rightsData.getTitle(), "", null) {
            onRightsClick(rightsData, it)
        })
        VideoSettingsMenu.bindGroupsSimple(settingsContainer, singletonListOf(HomeManageGroup("", items)))
    }

    private fun onRightsClick(data: FlashRightsData, view: View) {
        onBackPressed()
        FlashLogger.openUrl(context, data.getJumpUrl())
    }

    /**
     * Used by the voice-print handlers; identical to onBackPressed.
     */
    private fun dismissSelf() {
        onBackPressed()
    }

    private fun initView() {
        // Title and close views are optional; if either is missing from the layout, it is simply
        // not wired.
        mFragmentView.findViewById<TextView>(ViewIds.tv_title)?.let { setTitle(it) }
        mFragmentView.findViewById<View>(ViewIds.tv_close)?.setOnClickListener(::onCloseClick)
        // Must be assigned before any group builder runs, because they all add into it. Reading
        // the lateinit field earlier throws.
        settingsContainer =
                mFragmentView.findViewById(ViewIds.conf_setting_container)
        initVoicePrintGroup()
        addCustomGroup()
        // When the extra data isn't ready, the fragment registers as presenter listener and waits
        // for onMoreDataReady.
        if (presenter?.isMoreDataReady == true) {
            addDynamicGroups()
        } else {
            presenter?.addListener(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FlashLogger.info("FlashHomeMoreFragment", "onActivityCreated")
        initView()
        // The voice-print listener is registered only after the rows exist, so its callbacks can
        // update them.
        presenter?.voicePrint?.addSettingListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both registrations are removed here so no callback reaches rows of a destroyed view.
        presenter?.voicePrint?.removeSettingListener(this)
        presenter?.removeListener(this)
    }

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_flash_home_more
    }

    /**
     * Set in initView; valid only between view creation and destruction.
     */
    lateinit var settingsContainer: LinearLayout

    companion object {
        /**
         * Opens the fragment through the container fragment, which receives the class and
         * arguments instead of an instance.
         */
        fun show(manager: FragmentManager?, bundle: Bundle?) {
            FlashCommonContainerFragment.show(
                    manager,
                    FlashHomeMoreFragment::class.java,
                    bundle)
        }
    }

    override fun getPresenter(): FlashHomeContract.Presenter? {
        // The presenter lives two levels up; any other nesting gives null.
        return if (parentFragment?.parentFragment is IFlashHomeFragment) {
            (parentFragment?.parentFragment as IFlashHomeFragment).presenter
        } else null
    }

    /**
     * Defers to the FlashVoicePrintSettingListener default; the explicit super qualifier is needed
     * because more than one interface is implemented.
     */
    override fun onVoiceRecordFailed() {
        super<FlashVoicePrintSettingListener>.onVoiceRecordFailed()
    }

    /**
     * No action is taken by this panel.
     */
    override fun showImportFragment(showImportPanel: Boolean) {
    }

    override fun cancelPrivacy() {
        super<FlashVoicePrintSettingListener>.cancelPrivacy()
    }

    /**
     * Worked case: with the switch off and hasRecord true, the row is visible and shows the clear
     * action with the "already recorded" subtitle. With both false, the row is hidden.
     */
    override fun onHasRecordChanged(hasRecord: Boolean) {
        val enableVoicePrint = presenter?.voicePrint?.isVoicePrintEnabled() == true
        FlashLogger.info("FlashHomeMoreFragment", "onHasRecordChanged, hasRecord: $hasRecord, enableVoicePrint: $enableVoicePrint")
        recordItem?.visibility = if (enableVoicePrint || hasRecord) View.VISIBLE else View.GONE
        recordItem?.actionTitle?.text = ResourceUtils.getString(
                context,
                if (hasRecord) StringIds.ann_clear else StringIds.dt_flash_minutes_capture_voice
        )
        recordItem?.titleSub1?.text = ResourceUtils.getString(
                context,
                if (hasRecord) StringIds.dt_flash_minutes_my_voice_already else StringIds.dt_flash_minutes_my_voice_desc
        )
    }

    /**
     * The record row is visible when either the switch is on or a record exists; its texts are
     * left to onHasRecordChanged.
     */
    override fun onVoiceSwitchChanged(enabledVoicePrint: Boolean) {
        val hasRecord = presenter?.voicePrint?.hasVoicePrintRecord() == true
        FlashLogger.info("FlashHomeMoreFragment", "onVoiceSwitchChanged, enableVoicePrint: $enabledVoicePrint, hasRecord: $hasRecord")
        voicePrintItem?.switch?.isChecked = enabledVoicePrint
        recordItem?.visibility = if (enabledVoicePrint || hasRecord) View.VISIBLE else View.GONE
    }

    /**
     * Runs the interface default first, then adds the banner and rights groups.
     */
    override fun onMoreDataReady() {
        super<IFlashHomePresenterListener>.onMoreDataReady()
        addDynamicGroups()
    }
}
