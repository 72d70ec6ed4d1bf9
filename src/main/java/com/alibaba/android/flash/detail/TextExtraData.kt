/*
 * Holds mutable side data next to a uuid; every other field defaults to null, so an instance can
 * be built from the uuid alone.
 */
package com.alibaba.android.flash.detail

import com.alibaba.android.flash.idl.model.MinutesFeedbackTagModel
import java.io.Serializable
import unnamed.UnderlinedParagraph

data class TextExtraData(
    val uuid: String?,
    var policyId: Long? = null,
    var feedbackType: Int? = null,
    var url: String? = null,
    var list: MutableList<MinutesFeedbackTagModel>? = null,
    var underlinedParagraph: UnderlinedParagraph? = null,
    var underlinedText: String? = null
) : Serializable
