/*
 * Holds a keep-alive reply's interval and room version, read from the IDL model through
 * NumberParser; fromIdl gives null only when the model itself is null.
 */
package unnamed

import com.alibaba.dingtalk.interactiveroom.idl.model.KeepAliveRspModel
import java.io.Serializable

class KeepAliveRspObject : Serializable {
    var interval: Int = 0
    var roomVersion: Long = 0

    companion object {
        fun fromIdl(model: KeepAliveRspModel?): KeepAliveRspObject? {
            if (model == null) return null
            return KeepAliveRspObject().apply {
                interval = NumberParser.toInt(model.interval)
                roomVersion = NumberParser.toLong(model.roomVersion)
            }
        }
    }
}
