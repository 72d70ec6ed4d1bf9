package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models

import java.io.Serializable

/**
 * What the family-school member picker is asked for; "from" names the page that asks.
 */
open class BaseOption : Serializable {
    var from: String? = null
}
