/*
 * Serializable copy of a MusicStateModel with its number fields unboxed.
 */
package com.alibaba.dingtalk.interactiveroom.biz.bean

import com.alibaba.dingtalk.interactiveroom.idl.model.MusicStateModel
import java.io.Serializable
import unnamed.NumberParser

class MusicStateObject : Serializable {
    var roomId: String? = null
    var musicId: String? = null
    var state: Int = 0
    var position: Int = 0
    var version: Long = 0

    companion object {
        /**
         * A null model gives null. The ids are copied as they are, while state, position and
         * version go through NumberParser, so the model's boxed numbers become plain Int and Long.
         */
        fun fromIdl(model: MusicStateModel?): MusicStateObject? {
            if (model == null) return null
            return MusicStateObject().apply {
                roomId = model.roomId
                musicId = model.musicId
                state = NumberParser.toInt(model.state)
                position = NumberParser.toInt(model.position)
                version = NumberParser.toLong(model.version)
            }
        }
    }
}
