package com.alibaba.android.flash.idl

/**
 * Where a minutes item comes from, as the minutes server codes it in bizType/businessType. The
 * codes are this app's own: the in-process server and the client read them from here alike.
 */
enum class FlashBizType(val value: Int) {
    MEETING(1),
    FLASH_HOME(2),
    UPLOAD(3),
    LIVE_ANCHOR(4),
    LIVE_AUDIENCE(5)
}
