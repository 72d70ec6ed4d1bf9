package com.alibaba.android.flash.home.dinger.device

enum class FlashHomeDeviceStatus {
    NoDevice,
    Connected,
    Disconnected
}
