/*
 * Wraps a possibly null string so it can be handed around as a BizCode, returned unchanged by
 * getCode.
 */
package unnamed

import com.alibaba.android.dingtalk.plugin.biz.BizCode

class DefaultBizCode(private val bizCode: String?) : BizCode {
    override fun getCode(): String? {
        return bizCode
    }

    companion object
}
