package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.guardian

import java.io.Serializable

/**
 * Guardians picked in one class.
 */
class PickedGuardians : Serializable {
    var classId: String? = null
    var guardianUids: List<Long>? = null
}
