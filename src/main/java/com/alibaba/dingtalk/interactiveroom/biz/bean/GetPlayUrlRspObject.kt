/*
 * Serializable copy of a GetPlayUrlRspModel.
 */
package com.alibaba.dingtalk.interactiveroom.biz.bean

import com.alibaba.dingtalk.interactiveroom.idl.model.GetPlayUrlRspModel
import java.io.Serializable

class GetPlayUrlRspObject : Serializable {
    var musicId: String? = null
    var playUrl: String? = null

    companion object {
        /**
         * A null model gives null; otherwise musicId and playUrl are copied as they are, nulls
         * included.
         */
        fun fromIdl(model: GetPlayUrlRspModel?): GetPlayUrlRspObject? {
            if (model == null) return null
            return GetPlayUrlRspObject().apply {
                musicId = model.musicId
                playUrl = model.playUrl
            }
        }
    }
}
