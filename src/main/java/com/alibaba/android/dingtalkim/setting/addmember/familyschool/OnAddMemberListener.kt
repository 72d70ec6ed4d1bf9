package com.alibaba.android.dingtalkim.setting.addmember.familyschool

import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.CancelResult
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.ConfirmResult

/**
 * Told how the add-member picker page ended: confirmed with its result, or cancelled.
 */
interface OnAddMemberListener<T> {
    fun onConfirm(result: ConfirmResult<T>?)

    fun onCancel(result: CancelResult?)
}
