package com.alibaba.dingtalk.interactiveroom.biz.bean

import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomNoticeModel
import java.io.Serializable
import unnamed.NumberParser

/**
 * A notice that someone left a room, built from a QuitRoomNoticeModel.
 */
class QuitRoomNoticeObject : Serializable {
    var roomId: String? = null
    var entityId: String? = null
    var uid: Long = 0
    var roomVersion: Long = 0

    companion object {
        private const val serialVersionUID: Long = 1L

        fun fromModel(model: QuitRoomNoticeModel?): QuitRoomNoticeObject? {
            if (model == null) return null
            return QuitRoomNoticeObject().apply {
                roomId = model.roomId
                entityId = model.entityId
                uid = NumberParser.toLong(model.uid)
                roomVersion = NumberParser.toLong(model.roomVersion)
            }
        }

        /** A null or empty input gives null; models that give null are left out. */
        fun fromModels(models: List<QuitRoomNoticeModel>?): List<QuitRoomNoticeObject>? {
            if (models.isNullOrEmpty()) return null
            return models.mapNotNull { fromModel(it) }
        }
    }
}
