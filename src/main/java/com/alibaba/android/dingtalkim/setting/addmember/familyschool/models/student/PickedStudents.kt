/*
 * Holds picked student uids as one serializable list.
 */
package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.student

import java.io.Serializable

/**
 * Students picked.
 */
class PickedStudents : Serializable {
    /**
     * Null until set.
     */
    var studentUids: List<Long>? = null
}
