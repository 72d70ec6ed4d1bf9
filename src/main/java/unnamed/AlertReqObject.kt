/*
 * A serializable alert request holding a room, a receiving uid and an alert type; toIdl copies
 * these three fields into a new AlertReqModel.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.idl.model.AlertReqModel
import java.io.Serializable

class AlertReqObject : Serializable {
    var roomId: String? = null
    var receiverUid: Long = 0
    var alertType: Int = 0

    fun toIdl(): AlertReqModel = AlertReqModel().also {
        it.roomId = roomId
        it.receiverUid = receiverUid
        it.alertType = alertType
    }
}
