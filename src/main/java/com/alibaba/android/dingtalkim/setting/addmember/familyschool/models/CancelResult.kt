package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models

import java.io.Serializable

/**
 * What the add-member picker page reports when it is cancelled.
 */
class CancelResult : Serializable
