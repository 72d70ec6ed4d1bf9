/*
 * Fills one device row from a DingerDeviceItem: a check mark for the current device, the name, a
 * status dot and the battery views. Child views are found once, after the layout is inflated.
 * setData first stores the item in the base class, which lets both the row tap and the detail
 * button report it. It then picks one of three states: no device data, device without status, or
 * device with status. The detail button reports through onClickDetail, separately from the base
 * row tap.
 */
package com.alibaba.android.flash.home.dinger.device

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.flash.home.dinger.views.DingerBatteryView
import com.alibaba.android.flash.home.dinger.views.DingerCircleDotView
import unnamed.ColorIds
import unnamed.DingerDeviceItem
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.ViewIds

internal class DingerDeviceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseDingerDeviceItemView(context, attrs, defStyleAttr)
{

    val checkIcon: IconFontTextView
    val deviceNameView: TextView
    val connectStateView: DingerCircleDotView
    val batteryView: DingerBatteryView
    private val batteryPercentView: TextView
    val actionDetailView: View

    init {
        LayoutInflater.from(context).inflate(LayoutIds.view_flash_dinger_device_item, this)
        checkIcon = findViewById(ViewIds.tv_check)

        deviceNameView = findViewById(ViewIds.tv_device_name)

        connectStateView = findViewById(ViewIds.connect_state_view)

        batteryView = findViewById(ViewIds.battery_view)

        batteryPercentView = findViewById(ViewIds.tv_battery_percent)

        actionDetailView = findViewById(ViewIds.tv_action_detail)
        actionDetailView.setOnClickListener(this::onDetailClick)
    }

    /**
     * Goes through setCallback, so the base class stores the callback.
     */
    override fun setItemClickListener(callback: IDingerDeviceItemCallback?) {
        this.setCallback(callback)
    }

    override fun setData(currentDeviceInfo: DingerDeviceItem) {
        super.setData(currentDeviceInfo)
        // With no device data the row is reset to a blank, status-less look, and nothing further
        // is read.
        val deviceInfo = currentDeviceInfo.getDeviceData() ?: run {
            checkIcon.visibility = INVISIBLE
            deviceNameView.text = ""
            connectStateView.setDotColor(Color.parseColor("#999999"))
            batteryView.visibility = GONE
            batteryPercentView.visibility = GONE
            return
        }
        // INVISIBLE rather than GONE keeps the check mark's space, so the other views stay in
        // place whichever row is current.
        checkIcon.visibility = if (currentDeviceInfo.isCurrent()) VISIBLE else INVISIBLE
        deviceNameView.text = deviceInfo.deviceName

        val deviceStatus = currentDeviceInfo.getStatusData()
        // Status data marks the device as connected; a battery percent of 80 gives the text "80%".
        if (deviceStatus != null) {
            connectStateView.setDotColor(ResourceUtils.getColor(context, ColorIds.ui_common_green1_color))
            batteryView.visibility = VISIBLE
            batteryPercentView.visibility = VISIBLE
            batteryPercentView.text = StringUtils.concat(deviceStatus.batteryPercent, "%")
        } else {
            connectStateView.setDotColor(Color.parseColor("#999999"))
            batteryView.visibility = GONE
            batteryPercentView.visibility = GONE
            batteryPercentView.text = ""
        }
    }

    /**
     * Does nothing until setData has been called, or when no callback is set.
     */
    private fun onDetailClick(v: View) {
        val currentItem = this.getCurrentItem() ?: return
        this.getItemClickListener()?.onClickDetail(currentItem)
    }
}
