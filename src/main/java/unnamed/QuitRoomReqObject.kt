/*
 * A serializable quit-room request whose two ids are copied into the IDL model.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomReqModel
import java.io.Serializable

class QuitRoomReqObject : Serializable {
    var roomId: String? = null
    var entityId: String? = null

    fun toIdl(): QuitRoomReqModel = QuitRoomReqModel().also {
        it.roomId = roomId
        it.entityId = entityId
    }
}
