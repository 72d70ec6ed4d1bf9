package com.alibaba.dingtalk.interactiveroom.biz.bean

import com.alibaba.dingtalk.interactiveroom.idl.model.InteractiveRoomMemberModel
import java.io.Serializable
import unnamed.NumberParser

/**
 * A member of an interactive room, built from its model.
 */
class InteractiveRoomMemberObject : Serializable {
    var uid: Long = 0
    var nick: String? = null
    var state: Int = 0

    companion object {
        @JvmStatic
        fun convert(model: InteractiveRoomMemberModel?): InteractiveRoomMemberObject? =
            if (model == null) null else InteractiveRoomMemberObject().apply {
                uid = NumberParser.toLong(model.uid)
                nick = model.nick
                state = NumberParser.toInt(model.state)
            }

        /** Null for a null list; null models are left out. */
        @JvmStatic
        fun convertList(models: List<InteractiveRoomMemberModel>?): List<InteractiveRoomMemberObject>? =
            models?.mapNotNull { convert(it) }
    }
}
