package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models

import java.io.Serializable

/**
 * What the add-member picker page reports when it is confirmed, as a picker of T parses it.
 */
open class ConfirmResult<T> : Serializable
