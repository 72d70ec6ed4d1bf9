/*
 * Editor fragment variant that passes no conversation or param to RichEditBaseFragment and only
 * supplies the im_fragment_rich_edit_float layout.
 */
package com.alibaba.android.dingtalkim.chat.input.richedit

import com.alibaba.android.dingtalkim.R
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

class RichEditFloatFragment protected constructor() : RichEditBaseFragment(null, null) {
    override fun getLayoutId(): Int {
        // Unless the hook takes the call and returns an Int, the float layout id is returned.
        return if (InstrumentAPI.support(
                `$surgeonFlag`, "1289023220"
            )
        ) {
            `$surgeonFlag`!!.`surgeon$dispatch`("1289023220", arrayOf(this)) as Int
        } else R.layout.im_fragment_rich_edit_float
    }

    companion object {
        @Transient
        private var `$surgeonFlag`: ISurgeon? = null
    }
}
