/*
 * A serializable bean for one music track, built from a MusicModel by convert and identified only
 * by musicId. The accessors, convert, equals and hashCode each offer their method id to the
 * companion-held $surgeonFlag first, and hand the whole call to the patch when it is supported.
 * Because equals and hashCode read only musicId, two tracks with the same id but different names
 * or durations count as one element in sets and as one key in maps.
 */
package com.alibaba.dingtalk.interactiveroom.biz.bean

import com.alibaba.dingtalk.interactiveroom.idl.model.MusicModel
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import java.io.Serializable
import unnamed.NumberParser

class MusicObject : Serializable {
    var artists: List<String>? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1098102288")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-1098102288", arrayOf<Any?>(this)) as List<String>?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-579485580")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-579485580", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    /**
     * Filled by convert through NumberParser.toInt; it is 0 on an instance built directly.
     */
    var duration: Int = 0
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1086217850")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-1086217850", arrayOf<Any?>(this)) as Int
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "1597767388")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("1597767388", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    var musicId: String? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "-1742517219")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("-1742517219", arrayOf<Any?>(this)) as String?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "200287481")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("200287481", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
    var name: String? = null
        get() {
            if (InstrumentAPI.support(`$surgeonFlag`, "1516670436")) {
                return `$surgeonFlag`!!.`surgeon$dispatch`("1516670436", arrayOf<Any?>(this)) as String?
            }
            return field
        }
        set(value) {
            if (InstrumentAPI.support(`$surgeonFlag`, "-520613510")) {
                `$surgeonFlag`!!.`surgeon$dispatch`("-520613510", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    companion object {
        // Hot-patch hook: when it supports a method id, the call is dispatched to the patch instead
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
        private const val serialVersionUID: Long = 3127659381332374305L

        /**
         * A null model gives null. Otherwise musicId and name are copied, the model's artists list
         * is stored without copying, and duration is converted to Int.
         */
        fun convert(model: MusicModel?): MusicObject? {
            val args: Array<Any?>
            return if (InstrumentAPI.support(`$surgeonFlag`,
                    "987721631"
                )
            ) {
                args = arrayOf<Any?>(this, model)
                `$surgeonFlag`!!.`surgeon$dispatch`("987721631",
                    args
                ) as MusicObject?
            } else {
                if (model != null) MusicObject().apply {
                    musicId = model.musicId
                    name = model.name
                    artists = model.artists
                    duration = NumberParser.toInt(model.duration)
                } else null
            }
        }

    }

    /**
     * The identity check runs first. Anything that is not a MusicObject, including null, is
     * unequal. Otherwise only musicId is compared, so two objects whose ids are both null are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (InstrumentAPI.support(`$surgeonFlag`,
                "2125510990"
            )
        ) {
            `$surgeonFlag`!!.`surgeon$dispatch`("2125510990",
                arrayOf<Any?>(this, other)
            ) as Boolean
        } else when {
            this === other -> {
                true
            }
            other !is MusicObject -> {
                false
            }
            else -> musicId == other.musicId
        }

    }

    /**
     * Agrees with equals by hashing musicId alone, with 0 for a null id. Changing musicId while
     * the object is in a hash-based collection leaves it filed under the old hash.
     */
    override fun hashCode(): Int {
        return if (InstrumentAPI.support(`$surgeonFlag`,
                "440731909"
            )
        ) {
            // The patch must return an Int here; a null result makes the cast fail.
            `$surgeonFlag`!!.`surgeon$dispatch`("440731909",
                arrayOf<Any?>(this)
            ) as Int
        } else musicId?.hashCode() ?: 0
    }
}
