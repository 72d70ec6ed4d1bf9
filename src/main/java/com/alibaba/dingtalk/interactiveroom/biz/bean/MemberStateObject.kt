/*
 * A serializable bean for the member state of a room: room and entity ids, an owner id and the
 * member list. It is declared open so other classes can extend it. Every accessor goes through the
 * same patch check as the other beans, using the companion-held $surgeonFlag shared by all
 * instances.
 */
package com.alibaba.dingtalk.interactiveroom.biz.bean

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable

/**
 * Subclasses inherit these accessors unchanged, because the properties are final by default and
 * cannot be overridden. The patch ids and defaults therefore apply to subclasses too.
 */
open class MemberStateObject : Serializable{

    var entityId: String? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-523720891")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-523720891", arrayOf<Any?>(this)) as String?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "1062193721")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("1062193721", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    /**
     * Stores the list the caller passes in without copying it, so later changes to a mutable list
     * passed in show through.
     */
    var members: List<InteractiveRoomMemberObject>? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "1513404527")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("1513404527", arrayOf<Any?>(this)) as List<InteractiveRoomMemberObject>?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1227152939")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-1227152939", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    /**
     * Defaults to 0 until set.
     */
    var ownerId: Long = 0
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "1871939735")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("1871939735", arrayOf<Any?>(this)) as Long
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "423851509")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("423851509", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    var roomId: String? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1081798339")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-1081798339", arrayOf<Any?>(this)) as String?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-571102143")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-571102143", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    companion object {
        // Hot-patch hook: when it supports a method id, the call is dispatched to the patch instead
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
        /**
         * Declared without a type, so the serialization id is inferred as Long from the literal.
         */
        private const val serialVersionUID = 9030036995138799680L

    }


}
