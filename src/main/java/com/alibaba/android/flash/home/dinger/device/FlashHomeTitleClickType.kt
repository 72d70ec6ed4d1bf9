package com.alibaba.android.flash.home.dinger.device

/**
 * Action requested by a click on the home title.
 */
enum class FlashHomeTitleClickType {

    // 进入 Device 详情
    DeviceDetail,
    // 进入控制列表
    DeviceList,
    // 执行添加流程
    AddDevice
}
