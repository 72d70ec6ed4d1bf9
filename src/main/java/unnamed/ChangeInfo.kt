/*
 * Holds a change's integer type and an optional extra payload, with equality, hashing and text
 * form written out by hand over those two fields. Each of the three overrides can be answered by
 * surgeonFlag's dispatch instead, when InstrumentAPI.support accepts its id.
 */
package unnamed

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

/**
 * 用来描述变动信息的实体类
 */
data class ChangeInfo(val type: Int, val extra: Any?) {
    override fun equals(other: Any?): Boolean {
        if (InstrumentAPI.support(surgeonFlag, "287231386")) {
            return surgeonFlag?.`surgeon$dispatch`("287231386", arrayOf<Any?>(this, other)) as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is ChangeInfo) {
            return false
        }
        if (type != other.type) {
            return false
        }
        // extra is compared with its own equals, so two ChangeInfo values with equal but distinct
        // payloads count as equal.
        if (extra != other.extra) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        if (InstrumentAPI.support(surgeonFlag, "941438289")) {
            return surgeonFlag?.`surgeon$dispatch`("941438289", arrayOf<Any?>(this)) as Int
        }
        // The hash uses the same two fields as equals; for example, type 2 with a null extra
        // hashes to 62.
        return type * 31 + (extra?.hashCode() ?: 0)
    }

    override fun toString(): String {
        if (InstrumentAPI.support(surgeonFlag, "1425914579")) {
            return surgeonFlag?.`surgeon$dispatch`("1425914579", arrayOf<Any?>(this)) as String
        }
        return "ChangeInfo(type=$type, extra=$extra)"
    }
    companion object {
        private var surgeonFlag: ISurgeon? = null
    }
}
