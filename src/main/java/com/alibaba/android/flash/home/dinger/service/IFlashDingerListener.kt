package com.alibaba.android.flash.home.dinger.service

interface IFlashDingerListener {
    fun onFlashDingerEvent(event: FlashDingerEvent, message: Any?)
}
