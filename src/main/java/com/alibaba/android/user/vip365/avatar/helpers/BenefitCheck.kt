package com.alibaba.android.user.vip365.avatar.helpers

import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface
import com.alibaba.android.dingtalk.userbase.vip365.DingtalkVipBenefit
import com.alibaba.android.dingtalk.userbase.vip365.VipBenefitStatusCallback
import com.alibaba.android.user.vip365.avatar.MotionAvatarMakeActivity
import com.alibaba.android.user.vip365.avatar.ResultCodes
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.ContactFeatureFlags
import unnamed.ResultWrapper

/**
 * Making a motion avatar is a member benefit: it passes in the trial period, else only when the
 * VIP_ICON benefit is granted.
 */
class BenefitCheck : CheckInterface {
    override val name: String
        get() = "Benefit"

    override var activity: MotionAvatarMakeActivity? = null

    override suspend fun check(): ResultWrapper<Any?> {
        val act = activity ?: return ResultWrapper.error(ResultCodes.NullActivity)
        if (ContactFeatureFlags.isAiAvatarOptEnabled() && AiDynamicBenefitManager.isTrialPeriod()) {
            return ResultWrapper.success(null)
        }
        return suspendCoroutine { continuation ->
            DingVipInterface.getInstance().checkBenefit(
                act,
                DingtalkVipBenefit.VIP_ICON,
                mapOf("channelCode" to "Profile_live_avatar"),
                object : VipBenefitStatusCallback {
                    override fun onVipBenefitGranted() {
                        continuation.resume(ResultWrapper.success(null))
                    }

                    override fun onVipBenefitDenied() {
                        continuation.resume(ResultWrapper.error(ResultCodes.Cancelled))
                    }

                    override fun onVipBenefitException(code: String?, reason: String?) {
                        continuation.resume(ResultWrapper.error(code ?: ResultCodes.Cancelled.name, reason))
                    }
                },
            )
        }
    }
}
