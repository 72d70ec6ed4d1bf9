package com.alibaba.dingtalk.interactiveroom.sync

import com.alibaba.dingtalk.interactiveroom.biz.bean.QuitRoomNoticeObject

/**
 * The sync of one kind of room, told about members that leave it.
 */
interface IRoomSync {
    fun onQuitRoom(notice: QuitRoomNoticeObject)
}
