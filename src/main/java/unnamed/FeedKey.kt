/*
 * Holds one feed id string set at construction and returns it from getFeedId, unless an installed
 * ISurgeon takes the call.
 */
package unnamed

import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class FeedKey( feedId: String) {
    private val feedId: String


    fun getFeedId(): String {
        val surgeon = `$surgeonFlag`
        return if (InstrumentAPI.support(surgeon, "-778564672")) {
            surgeon!!.`surgeon$dispatch`("-778564672", arrayOf<Any?>(this)) as String
        } else {
            feedId
        }
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

    }

    init {
        this.feedId = feedId
    }
}
