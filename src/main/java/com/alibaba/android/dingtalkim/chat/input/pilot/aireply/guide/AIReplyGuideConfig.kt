/*
 * Holds the display limits for the AI reply guide, read from JSON by the fastjson field names. A
 * missing key keeps its default: one show per conversation per day, three per day overall, and no
 * disabling after a click.
 */
package com.alibaba.android.dingtalkim.chat.input.pilot.aireply.guide

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class AIReplyGuideConfig : Serializable {

    /** 每个会话由于AI回复引导文案当天最多展示次数 */
    @JSONField(name = "max_show_per_conversation_per_day")
    var maxShowCntPerConvPerDay = 1

    /** 当天由于AI回复引导文案展示次数上限 */
    @JSONField(name = "max_show_per_day")
    var maxShowCntPerDay = 3

    /** 点击后是否禁用 */
    @JSONField(name = "disable_after_click")
    var disableAfterClick = false

    companion object {
        const val TAG = "AIReplyGuideConfig"

        private const val serialVersionUID = -8234567890123456789L
    }
}
