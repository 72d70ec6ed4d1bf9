/*
 * Carries the room id of a keep-alive call and copies it into the IDL request model through toIdl.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.idl.model.KeepAliveReqModel
import java.io.Serializable

class KeepAliveReqObject : Serializable {
    var roomId: String? = null

    fun toIdl(): KeepAliveReqModel = KeepAliveReqModel().also { it.roomId = roomId }
}
