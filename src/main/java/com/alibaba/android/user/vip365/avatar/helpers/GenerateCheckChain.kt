package com.alibaba.android.user.vip365.avatar.helpers

import com.alibaba.android.user.vip365.avatar.MotionAvatarMakeActivity
import unnamed.AppLog
import unnamed.NotifySpendCheck

/**
 * The checks run, in order, before a motion avatar is made from the picture at localImagePath:
 * the member benefit, then the confirmation to spend quota on a remake. The first that fails
 * stops the chain.
 */
class GenerateCheckChain(private val localImagePath: String?) {
    private val checks: List<CheckInterface> = listOf(BenefitCheck(), NotifySpendCheck())

    suspend fun check(activity: MotionAvatarMakeActivity): Boolean {
        for (check in checks) {
            check.activity = activity
            val result = check.check()
            check.activity = null
            if (!result.isSuccess) {
                AppLog.info("GenerateCheckChain.${check.name}.fail: code=${result.code}, path=$localImagePath")
                return false
            }
        }
        return true
    }
}
