package com.alibaba.android.flash.home.fusion.datasource

/** Where a flash home item comes from: the minutes server or the recorder device. */
enum class FusionType {
    FLASH,
    DINGER
}
