package com.alibaba.dingtalk.flashminutes.engine.offlineflashminutes

/** The biz type of minutes made from a recorder device's offline files; callers compare its number with a bizType argument. */
enum class OfflineFlashMinutesBizType(val type: Int) {
    OfflineFlashMinutes(6)
}
