package com.alibaba.android.user.vip365.avatar.helpers

import com.alibaba.fastjson.JSONObject
import unnamed.ContactFeatureFlags

/**
 * The member trial of the motion avatar: its page images and its period, from the
 * "ai_dynamic_benefit_config" config. Without a period sent there is no trial.
 */
object AiDynamicBenefitManager {

    /** The entry page's background and cover of the trial; each null when the config sends none. */
    class DynamicBenefitConfig(private val backgroundUrl: String?, private val coverUrl: String?) {
        fun backgroundUrl(): String? = backgroundUrl

        fun coverUrl(): String? = coverUrl
    }

    private fun config(): JSONObject? =
        JSONObject.parseObject(ContactFeatureFlags.getContactStringConfig("{}", "ai_dynamic_benefit_config"))

    fun loadTrailImages(): DynamicBenefitConfig {
        val config = config()
        return DynamicBenefitConfig(config?.getString("backgroundUrl"), config?.getString("coverUrl"))
    }

    /** Whether now lies in the trial period (trialStart..trialEnd, epoch milliseconds). */
    fun isTrialPeriod(): Boolean {
        val config = config() ?: return false
        val start = config.getLong("trialStart") ?: return false
        val end = config.getLong("trialEnd") ?: return false
        val now = System.currentTimeMillis()
        return now in start..end
    }
}
