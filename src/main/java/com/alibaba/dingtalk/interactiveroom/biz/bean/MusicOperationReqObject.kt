/*
 * Serializable music operation request, turned into a MusicOperationReqModel by toIdlModel.
 */
package com.alibaba.dingtalk.interactiveroom.biz.bean

import com.alibaba.dingtalk.interactiveroom.idl.model.MusicOperationReqModel
import java.io.Serializable

class MusicOperationReqObject : Serializable {
    var roomId: String? = null
    var musicId: String? = null
    var operation: Int = 0
    var position: Int = 0

    companion object {
        /**
         * Copies all four fields into a new model; the Int fields are 0 when never set, so an
         * unset operation or position reaches the model as 0 rather than null.
         */
        fun toIdlModel(request: MusicOperationReqObject): MusicOperationReqModel = MusicOperationReqModel().also {
            it.roomId = request.roomId
            it.musicId = request.musicId
            it.operation = request.operation
            it.position = request.position
        }
    }
}
