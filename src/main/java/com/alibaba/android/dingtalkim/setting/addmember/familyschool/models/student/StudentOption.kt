package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.student

import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.BaseOption

/**
 * Picking students of a class: who is picked already, who cannot be changed, and how the page
 * names them.
 */
class StudentOption : BaseOption() {
    var corpId: String? = null
    var classId: String? = null
    var pickedStudents: PickedStudents? = null
    var disabledStudents: PickedStudents? = null
    var requireChooseSelf: Boolean = false
    var hideGuardian: Boolean = false
    var pageTitle: String? = null
    var appellation: String? = null
}
