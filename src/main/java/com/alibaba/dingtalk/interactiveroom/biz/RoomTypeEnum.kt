package com.alibaba.dingtalk.interactiveroom.biz

/**
 * The kinds of interactive room.
 */
enum class RoomTypeEnum {
    StudyRoom
}
