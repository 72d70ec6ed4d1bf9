/*
 * Bundles a Conversation with a half-screen flag, a mutable extra string, and two values read from
 * the conversation once, at construction. convNavTabVersion is the conversation's
 * "convNavTabVersion" extension parsed as a Long, and conversationId is the result of
 * conversationId(). Each accessor, equals, hashCode and toString first offers its call to the
 * companion ipChange through InstrumentAPI, and returns the dispatched value when the id is
 * supported. Equality and hashing use only conversation and isNeedHalfScreen.
 */
package unnamed

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI
import com.alibaba.wukong.im.Conversation

class ConvNavTabInitParam(conversation: Conversation, isNeedHalfScreen: Boolean) {
    /**
     * Starts as null and is the only mutable property; it plays no part in equals, hashCode or
     * toString.
     */
    var extra: String? = null
        get() {
            if (ipChange != null && InstrumentAPI.support(
                    ipChange,
                    "718893364"
                )
            ) {
                return ipChange.`surgeon$dispatch`("718893364", this) as String?
            }
            return field
        }
        set(value) {
            if (ipChange != null && InstrumentAPI.support(
                    ipChange,
                    "-1489093438"
                )
            ) {
                ipChange.`surgeon$dispatch`("-1489093438", this, value)
                return
            }
            // Without a patch, the value is stored as given, null included.
            field = value
        }

    val conversation: Conversation = conversation
        get() {
            if (ipChange != null && InstrumentAPI.support(
                    ipChange,
                    "1793107950"
                )
            ) {
                return ipChange.`surgeon$dispatch`("1793107950", this) as Conversation
            }
            return field
        }

    val isNeedHalfScreen: Boolean = isNeedHalfScreen
        get() {
            if (ipChange != null && InstrumentAPI.support(
                    ipChange,
                    "-573064966"
                )
            ) {
                return ipChange.`surgeon$dispatch`("-573064966", this) as Boolean
            }
            return field
        }

    /**
     * Computed once at construction. A missing extension gives 0 through the elvis, and "3" gives
     * 3L, but a present value that is not a whole number makes toLong throw NumberFormatException,
     * so the constructor fails.
     */
    val convNavTabVersion: Long = conversation.extension("convNavTabVersion")?.toLong() ?: 0
        get() {
            if (ipChange != null && InstrumentAPI.support(
                    ipChange,
                    "1813718807"
                )
            ) {
                return ipChange.`surgeon$dispatch`("1813718807", this) as Long
            }
            return field
        }

    /**
     * Captured at construction; later reads return this stored string and do not call
     * conversationId() again.
     */
    val conversationId:String =conversation.conversationId()
        get() {
            if (ipChange != null && InstrumentAPI.support(
                    ipChange,
                    "835141107"
                )
            ) {
                return ipChange.`surgeon$dispatch`("835141107", this) as String
            }
            return field
        }

    override fun equals(other: Any?): Boolean {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "-826844394"
            )
        ) {
            return ipChange.`surgeon$dispatch`("-826844394", this, other) as Boolean
        }
        if (this === other) {
            return true
        }
        if (other !is ConvNavTabInitParam) return false
        // Uses the Conversation's own equals. Because extra, convNavTabVersion and conversationId
        // are ignored, two params that differ only in extra are equal.
        if (this.conversation != other.conversation) {
            return false
        }
        return this.isNeedHalfScreen == other.isNeedHalfScreen
    }

    override fun hashCode(): Int {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "-401065267"
            )
        ) {
            return ipChange.`surgeon$dispatch`(
                "-401065267",
                this
            ) as Int
        }
        var result = conversation.hashCode()
        // Combines the same two fields that equals compares, so equal objects get equal hashes.
        // For example, a conversation hash of 10 with half-screen true gives 31*10+1 = 311.
        result = 31 * result + if (isNeedHalfScreen) 1 else 0
        return result
    }

    override fun toString(): String {
        if (ipChange != null && InstrumentAPI.support(
                ipChange,
                "1249303767"
            )
        ) {
            return ipChange.`surgeon$dispatch`(
                "1249303767",
                this
            ) as String
        }
        // Shows only the two constructor values, not extra or the derived fields.
        return "ConvNavTabInitParam(conversation=$conversation, isNeedHalfScreen=$isNeedHalfScreen)"
    }

    companion object {
        private val ipChange: ISurgeon? = null
    }
}
