/*
 * Serializable record of one guardian with name, staff id, organisation and class identifiers, and
 * a uid that is 0 until set.
 */
package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.guardian

import java.io.Serializable

class Guardian : Serializable {
    var name: String? = null
    var staffId: String? = null
    var corpId: String? = null
    var classId: String? = null
    var className: String? = null
    var uid: Long = 0

    companion object {
        private const val serialVersionUID: Long = 7853968831194464022L
    }
}
