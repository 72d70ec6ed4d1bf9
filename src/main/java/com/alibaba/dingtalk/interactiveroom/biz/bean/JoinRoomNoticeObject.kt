/*
 * Holds the data of a notice that someone joined a room, as a serializable bean, and builds it
 * from a JoinRoomNoticeModel. Every accessor and both converters first ask InstrumentAPI whether
 * the companion-held $surgeonFlag handles their method id. If it does, the call goes there and the
 * local logic is skipped. Because the flag sits in the companion object, one value governs all
 * instances. convertList runs each model through convert, which hands member lists to
 * InteractiveRoomMemberObject.convertList and numeric fields to NumberParser.
 */
package com.alibaba.dingtalk.interactiveroom.biz.bean

import com.alibaba.dingtalk.interactiveroom.idl.model.JoinRoomNoticeModel
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable
import unnamed.NumberParser

class JoinRoomNoticeObject : Serializable {

    /**
     * Each getter below works the same way: when the id is supported it returns the patch's result
     * cast to the property type, otherwise the backing field.
     */
    var entityId: String? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "554095941")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("554095941", arrayOf<Any?>(this)) as String?
            }
            return field
        }
        set(value) {
            // When the patch takes the setter, the early return leaves the backing field
            // untouched, so any storing is up to the patch.
            if (InstrumentAPI.support(`$surgeonFlag`, "114777145")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("114777145", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    var members: List<InteractiveRoomMemberObject>? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "676678255")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("676678255", arrayOf<Any?>(this)) as List<InteractiveRoomMemberObject>?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1395863595")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-1395863595", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    /**
     * Primitive Long that defaults to 0, so an instance built without convert reads as owner 0
     * rather than null.
     */
    var ownerId: Long = 0
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1432275305")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-1432275305", arrayOf<Any?>(this)) as Long
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "1072400373")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("1072400373", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    var roomId: String? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1250508995")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-1250508995", arrayOf<Any?>(this)) as String?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1506165183")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-1506165183", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    var roomVersion: Long = 0
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "1885877736")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("1885877736", arrayOf<Any?>(this)) as Long
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-747267900")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-747267900", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    companion object {
        // Hot-patch hook: when it supports a method id, the call is dispatched to the patch instead
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
        /**
         * Fixed serialization id; changing it makes previously serialized instances fail to
         * deserialize with InvalidClassException.
         */
        private const val serialVersionUID: Long = 4147349495895535905L
        /**
         * Returns null for a null model. Otherwise it copies roomId and entityId as they are and
         * converts the other fields one by one. Each assignment goes through the setters above and
         * so through the patch check.
         */
        fun convert(model: JoinRoomNoticeModel?): JoinRoomNoticeObject? {
            val args: Array<Any?>
            return if (InstrumentAPI.support(`$surgeonFlag`,
                    "998298191"
                )
            ) {
                // The companion object itself is passed as the first argument, in the slot where
                // instance accessors pass the receiver.
                args = arrayOf<Any?>(this, model)
                `$surgeonFlag`!!.`surgeon$dispatch`("998298191",
                    args
                ) as JoinRoomNoticeObject?
            } else {
                if (model != null) {
                    JoinRoomNoticeObject().apply {
                        roomId = model.roomId
                        entityId = model.entityId
                        // Member conversion is left to InteractiveRoomMemberObject, and whatever
                        // it returns is stored as is.
                        members = InteractiveRoomMemberObject.convertList(model.members)
                        ownerId = NumberParser.toLong(model.ownerId)
                        roomVersion = NumberParser.toLong(model.roomVersion)
                    }
                } else null
            }
        }

        /**
         * A null or empty input gives null, not an empty list, so callers must handle null.
         * Otherwise the result keeps the input order and leaves out any model for which convert
         * returns null.
         */
        fun convertList(modelList: List<JoinRoomNoticeModel>?): List<JoinRoomNoticeObject>? {
            val args: Array<Any?>
            return if (InstrumentAPI.support(`$surgeonFlag`,
                    "606527270"
                )
            ) {
                args = arrayOf<Any?>(this, modelList)
                `$surgeonFlag`!!.`surgeon$dispatch`("606527270", args
                ) as List<JoinRoomNoticeObject>?
            } else if (modelList == null || modelList.isEmpty()) {
                null
            } else {
                // Presized to the input length, which is the most the loop can add.
                val list = ArrayList<JoinRoomNoticeObject>(modelList.size)
                val iterator: Iterator<*> = modelList.iterator()
                while (iterator.hasNext()) {
                    val item = iterator.next() as JoinRoomNoticeModel
                    val joinRoomNoticeObject = convert(item)
                    if (joinRoomNoticeObject != null) {
                        list.add(joinRoomNoticeObject)
                    }
                }
                list
            }
        }
    }
}
