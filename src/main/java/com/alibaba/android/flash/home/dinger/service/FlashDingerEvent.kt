package com.alibaba.android.flash.home.dinger.service

enum class FlashDingerEvent {
    DeviceStatusUpdated,
    CurrentDeviceChanged,
    FileListNeedUpdate
}
