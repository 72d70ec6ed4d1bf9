/*
 * Shows a device picker in a popup just below an anchor view, listing the given devices through an
 * adapter and offering an add-device entry. Each show() first closes the current window, then
 * inflates a fresh menu with a new adapter and places the popup at the anchor's bottom edge. Item,
 * detail and add-device clicks close the popup and are passed on to the optional selector
 * listener. When the window reports dismissal, the optional dismiss listener runs and the held
 * window reference is cleared, so dismissPopup does nothing until the next show().
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.widgets.dialog.DDPopupWindow
import com.alibaba.android.flash.home.dinger.device.DeviceSelectorListener
import com.alibaba.android.flash.home.dinger.device.DingerDeviceAdapter
import com.alibaba.android.flash.home.dinger.device.IDingerDeviceItemCallback

class DingerDevicePopup(anchorView: View, dataList: ArrayList<DingerDeviceItem>, dingerService: DingerService) {
    private val dataList: ArrayList<DingerDeviceItem> = dataList
    private val anchorView: View = anchorView
    private val dingerService: DingerService = dingerService
    private var selectorListener: DeviceSelectorListener? = null
    private val context: Context
    private var popupWindow: DDPopupWindow? = null
    private var dismissListener: PopupWindow.OnDismissListener? = null

    /**
     * Builds a new view tree and a new adapter on every read, so reading it outside show() creates
     * a menu that is not attached to any window.
     */
    val menuView: View
        get() {
            val menuView = LayoutInflater.from(context).inflate(LayoutIds.pop_flash_a1_device_select_menu, null)
            val addDeviceBtn = menuView.findViewById<View>(ViewIds.layout_add_device)
            val deviceRecyclerView = menuView.findViewById<RecyclerView>(ViewIds.rv_device_list)
            val deviceAdapter = DingerDeviceAdapter(dingerService, object : IDingerDeviceItemCallback {
                override fun onItemClick(itemData: DingerDeviceItem) {
                    // Both item callbacks close the popup before forwarding, and each step is
                    // skipped when its target is null.
                    if (popupWindow != null) {
                        popupWindow!!.dismiss()
                    }
                    if (selectorListener != null) {
                        selectorListener!!.onClickItem(itemData)
                    }
                }

                override fun onClickDetail(itemData: DingerDeviceItem) {
                    // item detail
                    if (popupWindow != null) {
                        popupWindow!!.dismiss()
                    }
                    if (selectorListener != null) {
                        selectorListener!!.onClickItemDetail(itemData)
                    }
                }
            })
            deviceAdapter.updateData(dataList)
            deviceRecyclerView.adapter = deviceAdapter
            addDeviceBtn.setOnClickListener { onAddDeviceClick(deviceAdapter, it) }
            return menuView
        }

    fun show() {
        dismissPopup()
        val menuView = menuView
        popupWindow = DDPopupWindow(menuView, ToastHelper.popupWidth(menuView.context), ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow!!.isTouchable = true
        popupWindow!!.animationStyle = R.style.Widget_AppCompat_Light_ListPopupWindow
        popupWindow!!.setOnDismissListener { onPopupDismissed() }
        val locTmp = IntArray(2)
        anchorView.getLocationOnScreen(locTmp)
        // The popup's top sits at the anchor's bottom in screen coordinates, with x fixed at 0;
        // for example, an anchor top at y=300 and a height of 120 give y=420.
        val vertOffset = locTmp[1] + anchorView.height
        popupWindow?.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, vertOffset)
    }

    fun dismissPopup() {
        if (popupWindow != null) {
            popupWindow!!.dismiss()
        }
    }

    fun setOnDismissListener(listener: PopupWindow.OnDismissListener?) {
        dismissListener = listener
    }

    fun setDeviceSelectorListener(listener: DeviceSelectorListener?) {
        selectorListener = listener
    }

    private fun onAddDeviceClick(deviceAdapter: DingerDeviceAdapter, view: View) {
        FlashLogger.log(TAG, "[AddDevice] click add device")
        if (selectorListener != null) {
            selectorListener!!.onClickAddDevice()
        }
        // The adapter is released before the popup closes because this menu's adapter is not
        // reused; the next show() builds a new one.
        deviceAdapter.destroy()
        dismissPopup()
    }

    private fun onPopupDismissed() {
        if (dismissListener != null) {
            dismissListener!!.onDismiss()
        }
        popupWindow = null
    }

    companion object {
        private const val TAG = "DingerDevicePop"
    }

    init {
        // context is taken from the anchor and is read by menuView when inflating the layout.
        context = anchorView.context
    }
}
