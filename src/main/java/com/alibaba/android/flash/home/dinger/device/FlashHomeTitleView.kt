/*
 * Shows the title area of a device home screen and swaps its single child view to match the bound
 * service's state: no devices, a connected selected device, or a disconnected one. bindService
 * registers this view as a listener and computes the status. DeviceStatusUpdated and
 * CurrentDeviceChanged events recompute it through refreshDeviceStatus. setDeviceStatus rebuilds
 * the child only when the status value changes; otherwise it just pushes the selected device into
 * the existing child. Taps on the child come back through onTitlePartClick, which opens the device
 * popup, the detail page or the add-device page.
 */
package com.alibaba.android.flash.home.dinger.device

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.alibaba.android.flash.home.dinger.service.FlashDingerEvent
import com.alibaba.android.flash.home.dinger.service.IFlashDingerListener
import com.ut.mini.UTPageHitHelper
import java.util.Locale
import unnamed.BaseTitleContentView
import unnamed.DingerDeviceItemData
import unnamed.DingerDevicePopup
import unnamed.DingerService
import unnamed.DingerUtils
import unnamed.FlashLogger
import unnamed.StringIds
import unnamed.ToastHelper
import unnamed.TrackParamsBuilder

/**
 * fromHome only affects which add view is chosen for the NoDevice status; the default arguments
 * let the view be created from XML.
 */
class FlashHomeTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, private val fromHome: Boolean = false
) : FrameLayout(context, attrs, defStyleAttr), IFlashDingerListener, OnFlashHomeTitleClickListener {

    /**
     * Null until bindService and after unbindService. While it is null, the title shows the
     * NoDevice content, and device-list or detail taps show a failure toast.
     */
    private var dingerService: DingerService? = null
    /**
     * The one child currently attached; it receives the selected device on each refresh and
     * reports taps back to this view.
     */
    private var currentView: BaseTitleContentView? = null

    /**
     * At most one popup is kept: a new one dismisses the old, and the dismiss listener clears this
     * field.
     */
    private var deviceSelector: DingerDevicePopup? = null

    // Status
    private var deviceStatus: FlashHomeDeviceStatus = FlashHomeDeviceStatus.NoDevice

    /**
     * Builds the NoDevice content at once so the view has a child before any service is bound; the
     * device passed to that child is null at this point.
     */
    init {
        deviceStatus = FlashHomeDeviceStatus.NoDevice
        changeContentType(deviceStatus)
    }

    /**
     * Chooses and attaches the child for a status. For NoDevice, DingerUtils.isDeviceConnected()
     * decides between an add view and the default title view only at build time, because
     * setDeviceStatus does not rebuild while the status stays NoDevice.
     */
    private fun changeContentType(deviceStatus: FlashHomeDeviceStatus) {
        val newView = when (deviceStatus) {
            FlashHomeDeviceStatus.NoDevice -> if (DingerUtils.isDeviceConnected()) {
                val screenWidth = ToastHelper.getScreenWidth(context)
                val reserveWidth = ToastHelper.dp2px(context, 234F)

                val minAddWidth = ToastHelper.dp2px(context, 140F)
                // On the home page, fall back to the compact add view when the remaining width is too small
                val isShowSimpleAdd = fromHome && screenWidth - reserveWidth < minAddWidth
                FlashLogger.log(
                    TAG,
                    "[changeContentType] NoDevice. isShowSimpleAdd=$isShowSimpleAdd, screenWidth=$screenWidth, reserveWidth=$reserveWidth, minAddWidth=$minAddWidth"
                )
                if (isShowSimpleAdd) DingerSimpleAddView(context)
                else DingerAddView(context)
            } else {
                FlashTitleDefaultView(context)
            }

            FlashHomeDeviceStatus.Connected -> DingerConnectedView(context)
            FlashHomeDeviceStatus.Disconnected -> DingerDisconnectedView(context)
        }

        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }

        // Only one child is kept, so the old one is removed first; the click listener and the
        // refresh are applied after the new child is attached.
        removeAllViews()
        addView(newView, lp)
        currentView = newView
        newView.setTitleClickListener(this)
        refreshContent()

    }

    /**
     * Removes the listener before dropping the reference, so no further events reach this view;
     * the current child is left as it is.
     */
    fun unbindService() {
        dingerService?.removeListener(this)
        dingerService = null
    }

    /**
     * Registers for events, then recomputes the status at once, so the title matches the service
     * without waiting for the next event.
     */
    fun bindService(service: DingerService) {
        dingerService = service
        service.addListener(this)
        refreshDeviceStatus()
    }

    /**
     * Opens the add-device page and tracks whether the user is new; with no bound service, the
     * click counts as an existing user.
     */
    private fun openAddDevice() {
        val sUrlTemplate = "https://hardware.example/smart-hardware-ai-assistant/mobile-recording/index.html?" +
                "&dd_nav_translucent=true&dd_full_screen=true#/bind-device?from=minutes"
        FlashLogger.openUrl(context, sUrlTemplate)
        val dingerService = dingerService
        if (dingerService != null && dingerService.newUser) {
            TrackParamsBuilder.trackEvent("new_user_click_add_device")
        } else {
            TrackParamsBuilder.trackEvent("existing_user_click_add_device")
        }
    }

    private fun openDeviceDetail(deviceId: String) {
        val sUrlTemplate =
            "https://hardware.example/smart-hardware-ai-assistant/mobile-recording/index.html?&dd_nav_translucent=true#/device-detail-info?deviceId=%s"
        // The id is inserted through %s with an English locale, so the result does not depend on
        // the phone's language.
        val url = String.format(
            Locale.ENGLISH,
            sUrlTemplate,
            deviceId
        )

        FlashLogger.openUrl(context, url)
    }

    private fun refreshDeviceStatus() {
        val device = dingerService?.selectedDevice
        val deviceList = dingerService?.deviceList

        // An empty or missing list gives NoDevice even if a device is selected. Otherwise the
        // status is Connected only when the selected device has a non-null connectionStatus; a
        // null selection gives Disconnected.
        val deviceStatus = if (deviceList.isNullOrEmpty()) {
            FlashHomeDeviceStatus.NoDevice
        } else if (device?.connectionStatus != null) {
            FlashHomeDeviceStatus.Connected
        } else {
            FlashHomeDeviceStatus.Disconnected
        }
        setDeviceStatus(deviceStatus)
    }

    /**
     * A missing service or an empty list shows a failure toast instead of an empty popup.
     */
    private fun showDeviceSelector() {
        val dingerService = dingerService
        if (dingerService == null) {
            FlashLogger.log(TAG, "[showDeviceSelector] dingerService is null")
            ToastHelper.showToast(StringIds.dt_flash_minutes_request_fail)
            return
        }

        val deviceList = dingerService.deviceList
        if (deviceList.isEmpty()) {
            FlashLogger.log(TAG, "[showDeviceSelector] deviceList is empty")
            ToastHelper.showToast(StringIds.dt_flash_minutes_request_fail)
            return
        }

        val itemList = arrayListOf<DingerDeviceItemData>()
        val currentDeviceId = dingerService.selectedDevice?.deviceId
        val deviceStatus = dingerService.deviceStatus
        // One item per device. The item whose id equals the selected id is marked selected, and
        // the service's status object is applied only to the item with the same id.
        deviceList.forEach {
            itemList.add(
                DingerDeviceItemData(it, null, currentDeviceId != null && it.deviceId == currentDeviceId).apply {
                    if (deviceStatus != null && it.deviceId == deviceStatus.deviceId) {
                        updateStatus(deviceStatus)
                    }
                })
        }

        // Any open popup is dismissed before a new one is created.
        deviceSelector?.dismissPopup()
        deviceSelector = DingerDevicePopup(this, itemList, dingerService)
        deviceSelector?.setOnDismissListener { deviceSelector = null }
        deviceSelector?.setDeviceSelectorListener(object : DeviceSelectorListener {
            override fun onClickItem(itemData: DingerDeviceItemData) {
                val newDevice = itemData.device
                if (newDevice == null) {
                    FlashLogger.log(TAG, "[onClickItem] itemDevice null")
                    return
                }

                // Tapping the selected device opens its detail page. Tapping another asks the
                // service to switch; the title itself changes only through later service events.
                val isBoundDevice = itemData.isSelected
                if (isBoundDevice) {
                    openDeviceDetail(newDevice.deviceId.toString())
                } else {
                    dingerService.switchDingerDevice(newDevice)
                }
            }

            override fun onClickItemDetail(itemData: DingerDeviceItemData) {
                val newDevice = itemData.device
                if (newDevice != null) {
                    openDeviceDetail(newDevice.deviceId.toString())
                    TrackParamsBuilder.trackEvent("click_device_list_to_detail")
                }
            }

            override fun onClickAddDevice() {
                openAddDevice()
            }
        })
        deviceSelector?.show()
    }

    /**
     * Pushes the selected device into the current child; that device is null when unbound or when
     * nothing is selected.
     */
    private fun refreshContent() {
        val device = dingerService?.selectedDevice
        currentView?.updateDevice(device)
    }

    /**
     * Rebuilding only on a real change keeps the same child across repeated events; an equal
     * status just refreshes the device shown.
     */
    private fun setDeviceStatus(deviceStatus: FlashHomeDeviceStatus) {
        if (this.deviceStatus != deviceStatus) {
            this.deviceStatus = deviceStatus
            changeContentType(deviceStatus)
        } else {
            refreshContent()
        }
    }

    override fun onFlashDingerEvent(event: FlashDingerEvent, payload: Any?) {
        when (event) {
            // Both events re-derive the status from the service; all other events are ignored.
            FlashDingerEvent.DeviceStatusUpdated, FlashDingerEvent.CurrentDeviceChanged -> refreshDeviceStatus()
            else -> Unit
        }
    }

    override fun onTitlePartClick(clickType: FlashHomeTitleClickType) {
        FlashLogger.log(TAG, "[onTitlePartClick] clickType: $clickType")
        when (clickType) {
            FlashHomeTitleClickType.DeviceList -> {
                showDeviceSelector()
                // The exposure event is tracked only when the page tracker reports a non-empty
                // page name.
                val pageName = UTPageHitHelper.getInstance().currentPageName
                if (!pageName.isNullOrEmpty()) {
                    TrackParamsBuilder.trackPageEvent(pageName, "expose_device_panel", null)
                }
            }

            FlashHomeTitleClickType.DeviceDetail -> {
                // The detail page needs a selected device; without one, a failure toast is shown
                // instead.
                val device = dingerService?.selectedDevice
                if (device != null) {
                    TrackParamsBuilder.trackEvent("click_device_avatar")
                    openDeviceDetail(device.deviceId.toString())
                } else {
                    FlashLogger.log(TAG, "[onTitlePartClick] current device null")
                    ToastHelper.showToast(StringIds.dt_flash_minutes_request_fail)
                }
            }

            FlashHomeTitleClickType.AddDevice -> {
                openAddDevice()
            }

            else -> Unit
        }
    }

    companion object {
        const val TAG = "FlashHomeTitleView"
    }
}
