/*
 * A serializable result of quitting a room, built from the IDL model.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.idl.model.QuitRoomResultModel
import java.io.Serializable

class QuitRoomResultObject : Serializable {
    var roomId: String? = null
    var success: Boolean = false

    companion object {
        fun fromIdl(model: QuitRoomResultModel?): QuitRoomResultObject? {
            // A null model gives null, not an empty result.
            if (model == null) return null
            return QuitRoomResultObject().apply {
                roomId = model.roomId
                // A null success flag counts as false.
                success = model.success == true
            }
        }
    }
}
