/*
 * Answers two per-organization questions: whether tips may be shown now, and whether a positive
 * tips time is stored for that org.
 */
package unnamed

import com.alibaba.android.dingtalk.userbase.ContactInterface

class OrgChargeTips {
    companion object {

        private fun getLastTipsTime(orgId: Long): Long {
            return PreferenceUtils.getLong(tipsKey(orgId), 0L)
        }

        private fun tipsKey(orgId: Long): String {
            return "org_charge_need_tips2_$orgId"
        }


        @JvmStatic
        fun shouldShowTips(orgId: Long): Boolean {
            // Each gate can veto; true only when all three pass.
            if (!ActivityUtils.isEnabled()) {
                return false
            }

            if (!ContactInterface.getInstance().isOrgEligible(orgId)) {
                return false
            }

            if (OrgTipsBlocker.isBlocked(orgId)) {
                return false
            }

            return true
        }


        @JvmStatic
        fun hasShownTips(orgId: Long): Boolean {
            // Reads with 0L as the default, so an org with no stored time returns false.
            return getLastTipsTime(orgId) > 0;
        }
    }


}
