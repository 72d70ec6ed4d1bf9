/*
 * Decides which menu entries to keep for a chat bubble. resetContext copies the bubble type from
 * the filter context, and resetContext must run before filter for that type to apply. filter keeps
 * every entry unless the type is menu limited, in which case only menu ids 8, 16 and 1 pass.
 */
package unnamed

import com.alibaba.android.dingtalkbase.tools.MenuObject
import com.alibaba.android.dingtalkim.adapters.AbsChatViewHolder
import com.alibaba.android.dingtalkim.adapters.ChatBubbleTypes
import com.alibaba.android.dingtalkim.filter.IFilter
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class ChatBubbleFilter : IFilter<MenuObject?, ChatFilterContext?> {
    var bubbleType: AbsChatViewHolder.ChatBubbleType? = null

    override fun filter(filterItem: MenuObject?): Boolean {
        val surgeon = `$surgeonFlag`
        return if (InstrumentAPI.support(surgeon, "242841583")) {
            surgeon!!.`surgeon$dispatch`("242841583", arrayOf<Any?>(this, filterItem)) as Boolean
        } else if (ChatBubbleTypes.isMenuLimited(bubbleType)) {
            // only these menu entries stay for limited bubble types
            val flag: Int? = filterItem?.menuId
            // A null item or a null menuId yields false, so such entries are dropped for limited
            // types.
            flag == 8 || flag == 16 || flag == 1
        } else {
            true
        }
    }

    override fun resetContext(context: ChatFilterContext?) {
        val surgeon = `$surgeonFlag`
        if (InstrumentAPI.support(surgeon, "246301519")) {
            surgeon!!.`surgeon$dispatch`("246301519", arrayOf<Any?>(this, context))
        } else {
            bubbleType = context?.getBubbleType()
        }
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null

    }
}
