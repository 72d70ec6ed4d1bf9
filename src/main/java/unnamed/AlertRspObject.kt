/*
 * Holds the alert id of an AlertRspModel; fromIdl returns null for a null model and otherwise
 * converts the id with NumberParser.toLong.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.idl.model.AlertRspModel
import java.io.Serializable

class AlertRspObject : Serializable {
    var alertId: Long = 0

    companion object {
        fun fromIdl(model: AlertRspModel?): AlertRspObject? {
            if (model == null) return null
            return AlertRspObject().apply { alertId = NumberParser.toLong(model.alertId) }
        }
    }
}
