/*
 * A serializable bean that pairs a music menu id with its list of MusicObject entries and has no
 * conversion or other logic of its own. Both accessors check the companion-held $surgeonFlag first
 * and hand the call to the patch when it supports their id.
 */
package com.alibaba.dingtalk.interactiveroom.biz.bean

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class MusicMenuObject : Serializable {
    /**
     * Null until set, so an unset list and an empty list are different states that a reader has to
     * tell apart.
     */
    var musicList: List<MusicObject>? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1563512250")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-1563512250", arrayOf<Any?>(this)) as List<MusicObject>?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1934946338")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-1934946338", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    var musicMenuId: String? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-2080675941")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-2080675941", arrayOf<Any?>(this)) as String?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "1918571323")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("1918571323", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    companion object {
        // Hot-patch hook: when it supports a method id, the call is dispatched to the patch instead
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
        /**
         * Kept fixed so that serialized menus stay readable after unrelated changes to the class.
         */
        private const val serialVersionUID: Long = 222123492869219396
    }

}
