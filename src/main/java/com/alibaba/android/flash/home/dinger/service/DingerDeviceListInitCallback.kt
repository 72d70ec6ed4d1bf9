package com.alibaba.android.flash.home.dinger.service

interface DingerDeviceListInitCallback {
    fun onDingerDeviceListInit()
}
