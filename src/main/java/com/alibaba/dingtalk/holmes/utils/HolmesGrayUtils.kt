/*
 * Reads three remote switch values, a maximum log size and two feature toggles. Each value is
 * computed on the first access to its getter and then cached for the life of the process.
 */
package com.alibaba.dingtalk.holmes.utils

import com.alibaba.android.dingtalk.config.base.constant.Module
import com.alibaba.doraemon.DoraemonSwitch
import unnamed.MathUtils

class HolmesGrayUtils {

    companion object {

        /**
         * The result is never below 4096. For example, a config of "2048" gives 4096 and "8192"
         * gives 8192. A non-numeric value makes toInt throw NumberFormatException, which is caught
         * and yields 4096.
         */
        private val sConfigMaxLogSizeLimit = lazy {
            try {
                MathUtils.max(
                    DoraemonSwitch.getAbKeyString(
                        Module.GENERAL.value,
                        "config_log_size_max_limit_android",
                        "4096"
                    ).toInt(),
                    4096
                )
            } catch (exception: Exception) {
                4096
            }
        }

        /**
         * Evaluated only once. Later changes to the switch are not seen by this process.
         */
        private val sEnableFixLogCacheOOM = lazy {
            DoraemonSwitch.isFeatureOpen(
                Module.GENERAL.value,
                "holmes_fix_log_cache_oom_v2_android",
                true
            )
        }

        private val sEnableFixLogANR =
            lazy {
                DoraemonSwitch.isFeatureOpen(
                    Module.GENERAL.value,
                    "holmes_fix_log_anr_v2_android",
                    false
                )
            }

        val configMaxLogSizeLimit: Int
            get() = sConfigMaxLogSizeLimit.value

        val enableFixLogCacheOOM: Boolean
            get() = sEnableFixLogCacheOOM.value

        val enableFixLogANR: Boolean
            get() = sEnableFixLogANR.value
    }
}
