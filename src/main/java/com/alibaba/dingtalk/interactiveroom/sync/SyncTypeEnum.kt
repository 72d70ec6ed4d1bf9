package com.alibaba.dingtalk.interactiveroom.sync

/**
 * The interactive-room sync pushes by their biz type.
 */
enum class SyncTypeEnum(val syncType: Int) {
    QUIT(32002)
}
