/*
 * Serializable request for a music's play address; toIdl copies roomId and musicId into a new
 * GetPlayUrlReqModel, nulls included.
 */
package com.alibaba.dingtalk.interactiveroom.biz.bean

import com.alibaba.dingtalk.interactiveroom.idl.model.GetPlayUrlReqModel
import java.io.Serializable

class GetPlayUrlReqObject : Serializable {
    var roomId: String? = null
    var musicId: String? = null

    fun toIdl(): GetPlayUrlReqModel = GetPlayUrlReqModel().also {
        it.roomId = roomId
        it.musicId = musicId
    }
}
