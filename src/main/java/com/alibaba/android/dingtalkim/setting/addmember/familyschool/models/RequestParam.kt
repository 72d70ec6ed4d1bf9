/*
 * Builds serializable request parameters for the family-school member picker by pairing a caller
 * id with a page option. Two factories fill either a StudentOption or a GuardianOption from the
 * same four inputs, and each reuses `from` as the requestId. The option is stored as BaseOption,
 * so readers must cast it back to the subtype that was set.
 */
package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models

import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.guardian.GuardianOption
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.guardian.PickedGuardians
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.student.PickedStudents
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.student.StudentOption
import unnamed.ResourceUtils
import unnamed.StringRes5
import unnamed.UidListUtils
import java.io.Serializable

class RequestParam : Serializable {
    /**
     * 调用方传入的标识id
     */
    var requestId: String? = null

    /**
     * 页面参数
     */
    var option: BaseOption? = null

    companion object {
        /**
         * Fixed so serialized instances stay readable while the class shape stays compatible.
         */
        private const val serialVersionUID: Long = -6573915607273212178L

        /**
         * 创建选择学生的请求参数
         * @param corpId 组织ID
         * @param classId 班级群id
         * @param from 调用来源，同时作为requestId
         * @param requiredUids 一定选中的uids
         * @return a param
         */
        fun createStudentParam(corpId: String?, classId: String?, from: String?, requiredUids: List<Long>?): RequestParam {
            val ret = RequestParam()
            ret.requestId = from
            ret.option = StudentOption()
            // The cast cannot fail, because the field was assigned a StudentOption on the line
            // before.
            val option = ret.option as StudentOption
            option.corpId = corpId
            option.classId = classId
            option.from = from
            option.pickedStudents = PickedStudents().also { pickedStudents -> pickedStudents.studentUids = UidListUtils.copyOf(requiredUids) }
            // The same PickedStudents instance backs both the picked and disabled sets, so a
            // change made through either one shows in the other.
            option.disabledStudents = option.pickedStudents
            option.requireChooseSelf = true
            option.hideGuardian = true
            // Title and appellation strings are resolved once, when the param is built, not when
            // the page shows.
            option.pageTitle = ResourceUtils.getString(StringRes5.dt_sa_classmate_add_member_title)
            option.appellation = ResourceUtils.getString(StringRes5.dt_sa_classmate_add_member_appellation)
            return ret
        }

        /**
         * 创建选择家长的请求参数
         * @param corpId 组织ID
         * @param classId 班级群id
         * @param from 调用来源，同时作为requestId
         * @param requiredUids 一定选中的uids
         * @return a param
         */
        fun createGuardianParam(corpId: String?, classId: String?, from: String?, requiredUids: List<Long>?): RequestParam {
            val ret = RequestParam()
            ret.requestId = from
            ret.option = GuardianOption()
            val option = ret.option as GuardianOption
            option.corpId = corpId
            option.classId = classId
            option.from = from
            // A fresh list holds one PickedGuardians entry scoped to classId; unlike the student
            // path, no picked or disabled set is filled.
            option.requiredGuardians = ArrayList()
            option.requiredGuardians?.add(PickedGuardians().also { pickedGuardians ->
                pickedGuardians.classId = classId
                // requiredUids is stored as passed, so a null input leaves guardianUids null.
                pickedGuardians.guardianUids = requiredUids
            })
            option.requireChooseSelf = true
            return ret
        }
    }
}
