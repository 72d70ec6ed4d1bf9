package com.alibaba.android.dingtalkim.base.model

/** A request of the input pilot page: the rich text it made, what to do with it, or to make it again. */
class InputPilotParam(
    private val payloadV2: String?,
    private val actionType: InputPilotActionType?,
    private val regenerate: Boolean = false
) {
    fun getPayloadV2(): String? = payloadV2

    fun getActionType(): InputPilotActionType? = actionType

    fun isRegenerate(): Boolean = regenerate
}
