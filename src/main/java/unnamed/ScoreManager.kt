/*
 * One shared entry point that forwards an org's score-trend request to the org score API, which
 * answers the given listener directly; nothing is kept here.
 */
package unnamed

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.model.OrgTrendDataObject

/** Loads an org's score data for the org-manage page. */
class ScoreManager private constructor() {

    fun getOrgScoreDataV3(callback: ApiEventListener<OrgTrendDataObject>, orgId: Long) {
        OrgApiFactory.getOrgScoreApi().getTrendDataInfo(orgId, callback)
    }

    companion object {
        private val INSTANCE = ScoreManager()

        @JvmStatic
        fun getInstance(): ScoreManager = INSTANCE
    }
}
