package com.alibaba.dingtalk.interactiveroom

import com.alibaba.dingtalk.interactiveroom.biz.RoomTypeEnum
import com.alibaba.dingtalk.interactiveroom.sync.IRoomSync
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the sync of each open kind of room; a room kind with no sync set gives null.
 */
class InteractiveRoomManager private constructor() {

    private val roomSyncs = ConcurrentHashMap<RoomTypeEnum, IRoomSync>()

    fun setRoomSync(type: RoomTypeEnum, roomSync: IRoomSync?) {
        if (roomSync == null) {
            roomSyncs.remove(type)
        } else {
            roomSyncs[type] = roomSync
        }
    }

    fun getRoomSync(type: RoomTypeEnum): IRoomSync? = roomSyncs[type]

    companion object {
        @JvmStatic
        val instance: InteractiveRoomManager by lazy { InteractiveRoomManager() }
    }
}
