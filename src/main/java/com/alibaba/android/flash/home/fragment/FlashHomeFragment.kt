/*
 * Hosts a home screen whose regions are child fragments swapped through the child fragment
 * manager: a title area, a content area that holds either a guide fragment or a content fragment,
 * a full-screen guide page and an import overlay. The presenter decides what to show by calling
 * the view methods here, and this fragment passes data such as templates, rights and refresh
 * completion on to whichever child currently exists. The layout is picked once, from a feature
 * flag and a lazily checked device connection. In fusion mode the fragment listens to the
 * presenter's Dinger service from onViewCreated until onDestroyView, switching between text and
 * icon record buttons on device events. Both recording paths set a flag so that the next onResume
 * asks the presenter to refresh.
 */
package com.alibaba.android.flash.home.fragment

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.FragmentManager

import com.alibaba.android.dingtalkbase.mvp.core.BaseMvpFragment
import com.alibaba.android.flash.home.dinger.service.FlashDingerEvent
import com.alibaba.android.flash.home.dinger.service.IFlashDingerListener
import com.alibaba.android.flash.home.guide.FlashGuidePageFragment
import com.alibaba.android.flash.home.guide.FlashRightsData
import com.alibaba.android.flash.home.present.FlashHomeContract
import com.alibaba.android.flash.home.present.FlashHomePresenter
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.android.flash.idl.FlashBizType
import com.alibaba.android.flash.idl.model.MinutesGuidePageRspModel
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel
import com.alibaba.android.flash.voice.FlashHomeMoreFragment
import com.alibaba.android.flash.voice.IFlashVoicePrintFragment
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog
import com.alibaba.android.teleconf.mozi.v3.conf.running.IBackPressConsumer
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface

import java.util.Locale

import unnamed.ActivityUtils
import unnamed.ConfFeatureFlags
import unnamed.DingerService
import unnamed.DingerUtils
import unnamed.FlashLogger
import unnamed.FlashMinutesManager
import unnamed.ImportContainerHelper
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.StringIds
import unnamed.TrackParamsBuilder
import unnamed.ViewIds
import unnamed.VoicePrint

class FlashHomeFragment : BaseMvpFragment<FlashHomePresenter>(),
    FlashHomeContract.View, IFlashHomeFragment, IBackPressConsumer,
    IFlashVoicePrintFragment, IFlashDingerListener {

    /**
     * Read once when the fragment is constructed, and it takes precedence over the fusion check in
     * getLayoutId.
     */
    private val useV2Layout: Boolean = ConfFeatureFlags.isFlashGuidePageEnabled()
    /**
     * Evaluated on first use and then fixed for the fragment's lifetime, so the layout choice,
     * listener registration and listener removal all see the same value even if the device
     * connection changes later.
     */
    private val fusionEnabledLazy: kotlin.Lazy<Boolean> = lazy { DingerUtils.isDeviceConnected() }
    /**
     * Read once at construction; when true, every onResume asks the presenter for the screen info
     * dialog.
     */
    private val showScreenInfoOnResume = ConfFeatureFlags.isFlashHomeGetVipEnabled()

    /**
     * guideFragment and contentFragment are kept mutually exclusive: showing one sets the other to
     * null, so whichever is non-null is the one placed in content_container.
     */
    private var guideFragment: FlashHomeGuideFragmentV2? = null
    private var guidePageFragment: FlashGuidePageFragment? = null
    private var contentFragment: FlashHomeContentFragment? = null
    private var titleFragment: FlashHomeTitleFragment? = null
    /**
     * Set by both recording launchers and cleared by onResume after it triggers a refresh.
     */
    private var needsRefreshOnResume: Boolean = false

    /**
     * Assigned only for the fusion or V2 layouts; otherwise both stay null and
     * updateCtrlButtonState has nothing to toggle.
     */
    private var textRecordButton: View? = null
    private var iconRecordButton: View? = null

    /**
     * Yields null when either the presenter or its service is absent, and callers treat that as no
     * device.
     */
    private fun getDingerService2(): DingerService? = presenter?.dingerService

    private fun isFusionEnabled(): Boolean = fusionEnabledLazy.value

    private fun getFullContainer(): FrameLayout? = view?.findViewById(ViewIds.full_container)

    private fun getContentContainer(): FrameLayout? = view?.findViewById(ViewIds.content_container)

    private fun getImportButton(): View? = view?.findViewById(ViewIds.tv_import)

    private fun getRecordButton(): View? = view?.findViewById(ViewIds.tv_record)

    /**
     * For example, with the guide-page flag off and a connected device this returns
     * fragment_flash_home_1211; this may also be the call that first evaluates the lazy connection
     * check.
     */
    override fun getLayoutId(): Int =
        if (useV2Layout) LayoutIds.fragment_flash_home_v2
        else if (isFusionEnabled()) LayoutIds.fragment_flash_home_1211
        else LayoutIds.fragment_flash_home

    override fun getPresenter(): FlashHomeContract.Presenter? = presenter

    override fun getCurFragmentManager(): FragmentManager = childFragmentManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FlashLogger.log("FlashHomeFragment", "onViewCreated")
        presenter.init()
        // Registration happens under the same condition as removal in onDestroyView, which keeps
        // the add and remove calls paired.
        if (isFusionEnabled()) {
            updateCtrlButtonState()
            getDingerService2()?.addListener(this)
        }
    }

    override fun initView() {
        showTitleFragment()

        // A missing "from" argument becomes an empty string, so the tracking map always carries
        // the key.
        val from = arguments?.getString("from") ?: ""
        val trackParams: Map<String, String> = mapOf("from" to from)

        requireView().findViewById<View>(ViewIds.tv_import)?.setOnClickListener { view ->
            TrackParamsBuilder.trackEvent("import", trackParams)
            showImportFragment(true)
        }

        // In the fusion and V2 layouts the record area is the layout_record container; otherwise
        // it is the tv_record view itself.
        val recordView: View? = if (isFusionEnabled() || useV2Layout) {
            requireView().findViewById(ViewIds.layout_record)
        } else {
            requireView().findViewById(ViewIds.tv_record)
        }

        // In these layouts the text button starts phone recording and the icon button starts
        // device recording.
        if (isFusionEnabled() || useV2Layout) {
            textRecordButton = requireView().findViewById(ViewIds.tv_record)
            iconRecordButton = requireView().findViewById(ViewIds.iv_record)

            textRecordButton?.setOnClickListener { view -> startFlashRecord(trackParams) }
            iconRecordButton?.setOnClickListener { view -> startDingerRecord(trackParams) }
        }

        recordView?.let { view ->
            if (!isFusionEnabled()) {
                view.setOnClickListener { clickView -> startFlashRecord(trackParams) }
            }

            // Outside the ding home host, the record area is lifted with a 75dp bottom margin,
            // assuming its layout params support margins.
            val isDingHome = arguments?.getBoolean("is_ding_home") ?: false
            if (!isDingHome) {
                (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                    params.bottomMargin = ActivityUtils.dp2px(context, 75.0f)
                }
            }
        }
    }

    // region UI display methods

    /**
     * Replaces the content container with FlashHomeContentFragment
     */
    private fun showContentFragment(showType: String) {
        // The content fragment is built only once, from a copy of this fragment's arguments plus
        // show_type. Because callers reach this method only when contentFragment is null, showType
        // takes effect only at creation.
        if (contentFragment == null) {
            val args = arguments ?: Bundle()
            contentFragment = FlashHomeContentFragment().apply {
                arguments = Bundle(args).apply {
                    putString("show_type", showType)
                }
            }
        }
        // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
        // cost of the transaction being lost if the fragment is later restored.
        childFragmentManager.beginTransaction()
            .replace(ViewIds.content_container, contentFragment!!)
            .commitAllowingStateLoss()
        // Clearing the guide reference records that it has been replaced, so the next
        // showGuideFragment builds a new instance.
        guideFragment = null
    }

    override fun showGuideFragment() {
        FlashLogger.log("FlashHomeFragment", "showGuideFragment")
        if (guideFragment == null) {
            guideFragment = FlashHomeGuideFragmentV2()
        }
        childFragmentManager.beginTransaction()
            .replace(ViewIds.content_container, guideFragment!!)
            .commitAllowingStateLoss()
        contentFragment = null
    }

    override fun showDataListFragment() {
        FlashLogger.log("FlashHomeFragment", "showDataListFragment")
        // Once a content fragment is in place, switching between data, empty and error states is
        // handed to it instead of replacing it.
        if (contentFragment == null) {
            showContentFragment("show_type_data")
        } else {
            contentFragment?.showDataListFragment()
        }
    }

    override fun showEmptyFragment() {
        FlashLogger.log("FlashHomeFragment", "showEmptyFragment")
        if (contentFragment == null) {
            showContentFragment("show_type_empty")
        } else {
            contentFragment?.showEmptyFragment()
        }
    }

    override fun showErrorFragment() {
        FlashLogger.log("FlashHomeFragment", "showErrorFragment")
        if (contentFragment == null) {
            showContentFragment("show_type_error")
        } else {
            contentFragment?.showErrorFragment()
        }
    }

    override fun onRefreshFinish() {
        contentFragment?.onRefreshFinish()
    }

    fun refresh() {
        FlashLogger.log("FlashHomeFragment", "refresh by user")
        presenter.refresh()
    }

    override fun listFragmentScrollToTop() {
        FlashLogger.log("FlashHomeFragment", "listFragmentScrollToTop")
        contentFragment?.listFragmentScrollToTop()
    }

    /**
     * Shows the title/header fragment at ViewIds.title_container
     */
    fun showTitleFragment() {
        val isDingHome = arguments?.getBoolean("is_ding_home") ?: false
        FlashLogger.log("FlashHomeFragment", "showTitleFragment, isDingHome = $isDingHome")
        // The ding home host hides the title container and never creates a title fragment, so
        // setMyRights does nothing in that case.
        if (isDingHome) {
            view?.findViewById<View>(ViewIds.title_container)?.visibility = View.GONE
            return
        }

        val args = arguments ?: Bundle()
        if (titleFragment == null) {
            // The minutes flavor gets the independent title fragment with no arguments; other
            // builds get a title fragment with a copy of this fragment's arguments.
            titleFragment = if (TeleFlavorConfigUtils.isMinutesFlavor()) {
                FlashHomeIndependentTitleFragment()
            } else {
                FlashHomeTitleFragment().apply {
                    arguments = Bundle(args)
                }
            }
        }
        childFragmentManager.beginTransaction()
            .replace(ViewIds.title_container, titleFragment!!)
            .commitAllowingStateLoss()
    }

    /**
     * Forwards activity result to presenter
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun startForResult(intent: Intent, requestCode: Int) {
        startActivityForResult(intent, requestCode)
    }

    // endregion

    override fun showTemplate(templates: List<TemplateBriefInfoModel>?) {
        FlashLogger.log("FlashHomeFragment", "showTemplate")
        // Null templates end the call early; otherwise at most the first six are passed to
        // whichever of the content and guide fragments exists.
        val displayTemplates = templates?.take(6) ?: return
        contentFragment?.showTemplate(displayTemplates)
        guideFragment?.showTemplate(displayTemplates)
    }

    override fun setMyRights(rightsData: FlashRightsData) {
        FlashLogger.log("FlashHomeFragment", "setMyRights")
        titleFragment?.setMyRights(rightsData)
    }

    override fun updateBelongAndSource(filtered: Boolean) {
        contentFragment?.updateBelongAndSource(filtered)
    }

    override fun showGuidePageFragment(show: Boolean, data: MinutesGuidePageRspModel?) {
        FlashLogger.log("FlashHomeFragment", "showGuidePageFragment，show=${show}")
        // Container visibility is switched before the child fragment is added or removed.
        showGuidePageContainer(show)
        if (show) {
            val isDingHome = arguments?.getBoolean("is_ding_home") ?: false
            if (!isDingHome) {
                // Outside the ding home host, the full container is pushed down 44dp, assuming its
                // params support margins.
                getFullContainer()?.layoutParams?.let { params ->
                    (params as? ViewGroup.MarginLayoutParams)?.let { marginParams ->
                        marginParams.topMargin = ActivityUtils.dp2px(context, 44.0f)
                    }
                }
            }
            if (guidePageFragment == null) {
                val args = arguments ?: Bundle()
                guidePageFragment = FlashGuidePageFragment().apply {
                    arguments = Bundle(args)
                }
            }
            // The guide data is written into the fragment's argument bundle on every show, so a
            // reused instance also receives the latest data.
            guidePageFragment?.arguments?.putSerializable("guideData", data)
            childFragmentManager.beginTransaction()
                .replace(ViewIds.full_container, guidePageFragment!!)
                .commitAllowingStateLoss()
        } else {
            // Hiding removes the fragment and drops the reference, so the next show creates a
            // fresh one.
            guidePageFragment?.let { fragment ->
                childFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
                guidePageFragment = null
            }
        }
    }

    override fun showImportFragment(show: Boolean) {
        FlashLogger.log("FlashHomeFragment", "showImportFragment，show=${show}")
        val args = arguments ?: Bundle()
        if (show) {
            // The tag passed here is the one that the hide branch and onBackPressed use to find
            // the overlay again.
            FlashActionImportContainerFragment.show(
                childFragmentManager,
                args,
                "fragment_tag_import",
                ImportContainerHelper.resolveMode(activity)
            )
        } else {
            childFragmentManager.findFragmentByTag("fragment_tag_import")?.let { fragment ->
                childFragmentManager.beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
            }
        }
    }

    //region show和hide
    override fun showGuidePageContainer(show: Boolean) {
        FlashLogger.log("FlashHomeFragment", "showGuidePageContainer，show=${show}")
        // The full container is always visible exactly when the content area and both action
        // buttons are hidden.
        getFullContainer()?.visibility = if (show) View.VISIBLE else View.GONE
        getContentContainer()?.visibility = if (show) View.GONE else View.VISIBLE
        getImportButton()?.visibility = if (show) View.GONE else View.VISIBLE
        getRecordButton()?.visibility = if (show) View.GONE else View.VISIBLE
    }


    //endregion

    override fun showMoreFragment() {
        FlashHomeMoreFragment.show(childFragmentManager, arguments)
    }

    /**
     * Checks if the import fragment consumes the back press
     */
    override fun onBackPressed(): Boolean {
        // When the fragment is not added it declines the back press, leaving it to the host.
        if (!isAdded) return false
        val importFragment = childFragmentManager.findFragmentByTag("fragment_tag_import")
        // Back is consumed only when the import overlay exists, implements IBackPressConsumer and
        // itself reports it handled the press.
        return importFragment is IBackPressConsumer && importFragment.onBackPressed()
    }

    /**
     * Removes listener on destroy, calls presenter.onDestroy()
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is torn down when the view is destroyed, and the listener is removed under
        // the same lazy condition that added it.
        presenter.onDestroy()
        if (isFusionEnabled()) {
            getDingerService2()?.removeListener(this)
        }
    }

    /**
     * If needsRefreshOnResume, refreshes; shows screen info dialog if enabled
     */
    override fun onResume() {
        super.onResume()
        // The flag is reset after refreshing, so each launched recording causes a single refresh
        // on return.
        if (needsRefreshOnResume) {
            FlashLogger.log("FlashHomeFragment", "onResume refresh")
            presenter.refresh()
            needsRefreshOnResume = false
        }
        if (showScreenInfoOnResume) {
            presenter?.showScreenInfoDialog()
        }
    }

    override fun getVoicePrint(): VoicePrint? {
        return presenter.voicePrint
    }

    /**
     * Launches FlashMinutesInterface for recording
     */
    private fun startFlashRecord(trackParams: Map<String, String>) {
        FlashLogger.log("FlashHomeFragment", "[startFlashRecord]")
        val ctx = requireContext()
        // Without a network connection it shows a toast and returns, so no start event is tracked
        // and no refresh on resume is scheduled.
        if (!ActivityUtils.isNetworkAvailable(ctx)) {
            ActivityUtils.showToast(
                ResourceUtils.getString(
                    getContext(),
                    StringIds.and_network_no_connection
                )
            )
            return
        }
        TrackParamsBuilder.trackEvent("start", trackParams)
        val params = HashMap<String, String>()
        // The recorder receives string values only, and a missing corp id is sent as an empty
        // string.
        params["bizType"] = FlashBizType.FLASH_HOME.value.toString()
        params["bizOrder"] = FlashLogger.getBizOrder().toString()
        params["corpId"] = FlashLogger.getCorpId() ?: ""
        params["from"] = "flash_home_btn"
        val instance = FlashMinutesInterface.getInstance()
        instance.startRecord(requireContext(), params)
        // Set after launching so that coming back to this screen reloads the list.
        needsRefreshOnResume = true
    }

    /**
     * Launches Dinger device recording via an H5 page
     */
    private fun startDingerRecord(trackParams: Map<String, String>) {
        FlashLogger.log("FlashHomeFragment", "[startDingerRecord]")
        val selectedDevice = getDingerService2()?.selectedDevice
        // Without a selected device that has connection info, an ongoing session only shows a
        // toast; otherwise the user is offered phone recording through the dialog.
        if (selectedDevice == null || selectedDevice.connectionInfo == null) {
            val session = FlashMinutesManager.SessionHolder.getInstance()
            if (session.isRecording()) {
                ActivityUtils.showToastRes(StringIds.dt_flash_minutes_recording_please_waiting)
            } else {
                showDeviceDisconnectedDialog(trackParams)
            }
            return
        }

        // A missing or no longer alive activity ends the call without tracking or opening
        // anything.
        val ctx = activity ?: return
        if (!ActivityUtils.isActivityAlive(ctx)) {
            FlashLogger.log("FlashHomeFragment", "[startDingerRecord] Invalid context for startDingerRecord")
            return
        }

        TrackParamsBuilder.trackEvent("device_a1_online_click_initiate", trackParams)
        val deviceId = selectedDevice.deviceId.toString()
        // Locale.ENGLISH keeps the formatting independent of the device locale, and the device id
        // is placed into the query of the URL's fragment route.
        val url = String.format(
            Locale.ENGLISH,
            "https://h5.app.example/smart-hardware-ai-assistant/mobile-recording/index.html?&dd_nav_translucent=true#/live-recording?deviceId=%s&autoStartRecording=true",
            deviceId
        )
        FlashLogger.openUrl(ctx, url)
        needsRefreshOnResume = true
    }

    /**
     * Shows/hides Dinger record text view vs icon view based on whether a device is selected
     */
    private fun updateCtrlButtonState() {
        // The service exists only through the presenter, so a null service leaves the buttons
        // unchanged.
        val dingerService = getDingerService2()
        if (dingerService == null) {
            FlashLogger.log("FlashHomeFragment", "[updateCtrlButtonState] dingerService is null")
            return
        }
        // The choice depends only on whether a device is selected; whether it is connected is
        // checked later, when the icon is tapped in startDingerRecord.
        if (dingerService.selectedDevice != null) {
            // Device selected: hide text record, show icon record
            textRecordButton?.visibility = View.GONE
            iconRecordButton?.visibility = View.VISIBLE
        } else {
            // No device selected: show text record, hide icon record
            textRecordButton?.visibility = View.VISIBLE
            iconRecordButton?.visibility = View.GONE
        }
    }

    /**
     * Shows dialog suggesting software recording when Dinger device is disconnected
     */
    private fun showDeviceDisconnectedDialog(trackParams: Map<String, String>) {
        val ctx = activity
        if (ctx == null || !ActivityUtils.isActivityAlive(ctx)) {
            FlashLogger.log("FlashHomeFragment", "showRecordAlertWhenDeviceDisconnectDialog activity is not active")
            return
        }
        // The positive button falls back to startFlashRecord with the same tracking params, which
        // repeats its own network check.
        TeleCommonAlertDialog.Builder(ctx)
            .setTitle(StringIds.dt_dinger_a1_disconnected)
            .setMessage(StringIds.dt_dinger_create_minutes_software)
            .setNegativeButton(StringIds.dt_common_cancel) { _, _ ->
                TrackParamsBuilder.trackClick("click_cancel")
            }
            .setPositiveButton(StringIds.dt_dinger_sofeware_create_minutes,
                DialogInterface.OnClickListener { _, _ ->
                    TrackParamsBuilder.trackClick("click_mobile_start_recording")
                    startFlashRecord(trackParams)
                })
            .show()
        FlashLogger.log("FlashHomeFragment", "showRecordAlertWhenDeviceDisconnectDialog show")
    }

    override fun onFlashDingerEvent(event: FlashDingerEvent, data: Any?) {
        // Only device status and current-device changes update the buttons; every other event is
        // ignored.
        if (event == FlashDingerEvent.DeviceStatusUpdated || event == FlashDingerEvent.CurrentDeviceChanged) {
            updateCtrlButtonState()
        }
    }

    companion object
}
