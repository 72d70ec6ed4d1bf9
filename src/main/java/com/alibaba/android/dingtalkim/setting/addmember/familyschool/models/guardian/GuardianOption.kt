/*
 * Page option for guardian selection that extends BaseOption with class and organisation scope. It
 * holds three nullable lists of PickedGuardians groups, for disabled, picked and required entries.
 */
package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.guardian

import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.BaseOption
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.GroupTypeEnum
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.RoleEnum

class GuardianOption : BaseOption() {
    var classId: String? = null
    var corpId: String? = null
    var disabledGuardians: MutableList<PickedGuardians>? = null
    var groupType: GroupTypeEnum? = null
    var maxGuardians: Int = 0
    var pickedGuardians: MutableList<PickedGuardians>? = null
    var requireChooseSelf: Boolean = false
    var requiredGuardians: MutableList<PickedGuardians>? = null
    /**
     * Unlike the nullable groupType, role always starts as Guardian.
     */
    var role: RoleEnum = RoleEnum.Guardian
}
