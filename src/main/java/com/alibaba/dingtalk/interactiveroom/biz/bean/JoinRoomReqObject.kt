/*
 * A serializable request bean for joining a room: it carries room and entity ids, a force flag, a
 * seat number and a target time, and has no logic beyond its accessors. Each getter and setter
 * first offers its method id to the companion-held $surgeonFlag through InstrumentAPI. When the id
 * is supported, the call goes there instead of touching the backing field, and the setter then
 * returns without storing.
 */
package com.alibaba.dingtalk.interactiveroom.biz.bean

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

class JoinRoomReqObject : Serializable {

    var entityId: String? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-2078189085")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-2078189085", arrayOf<Any?>(this)) as String?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "118319963")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("118319963", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    /**
     * Defaults to false, so a request is not forced unless a caller sets it.
     */
    var force: Boolean = false
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "776366184")) {
                // The patch's result is cast to a non-null Boolean, so the patch must return a
                // Boolean; a null result makes the cast throw.
                return `$surgeonFlag`!!.`surgeon$dispatch`("776366184", arrayOf<Any?>(this)) as Boolean
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-153413788")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-153413788", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    var roomId: String? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-2147101861")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-2147101861", arrayOf<Any?>(this)) as String?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "764227043")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("764227043", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    /**
     * Int that defaults to 0; nothing here checks its range, so 0 and negative numbers pass
     * through unchanged.
     */
    var seatNo: Int = 0
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1412883832")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-1412883832", arrayOf<Any?>(this)) as Int
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-75564774")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-75564774", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    /**
     * Stored as a plain Int with default 0; this class enforces no unit or range.
     */
    var targetTime: Int = 0
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "1087908656")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("1087908656", arrayOf<Any?>(this)) as Int
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1574693006")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-1574693006", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    companion object {
        // Hot-patch hook: when it supports a method id, the call is dispatched to the patch instead
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
        /**
         * Fixed serialization id; keep it unchanged while the set of fields stays compatible, or
         * stored requests will no longer deserialize.
         */
        private const val serialVersionUID: Long = -8972285642465862128L
    }

}
