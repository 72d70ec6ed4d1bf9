/*
 * Serializable holder that keeps a list of guardians together with one class id and one corp id.
 */
package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.guardian

import java.io.Serializable

class ConfirmData : Serializable {
    var guardians: List<Guardian>? = null
    var classId: String? = null
    var corpId: String? = null

    companion object {
        private const val serialVersionUID: Long = 4803275234532438603L
    }
}
