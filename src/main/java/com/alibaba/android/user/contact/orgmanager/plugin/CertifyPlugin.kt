/*
 * Builds the certification section of the org management page: a title and at most two entries.
 * The org verify entry appears only when orgId is non-null and isOrgAdmin returns true. The
 * manager verify entry appears only in mainland China for non-guest accounts. When both appear,
 * org verify always comes first.
 */
package com.alibaba.android.user.contact.orgmanager.plugin

import com.alibaba.android.user.contact.orgmanager.data.buildOrgVerifyModel
import com.alibaba.android.user.contact.orgmanager.data.buildManagerVerifyModel
import com.alibaba.android.user.settings.dingtalkx.biz.buildDiscoveryModel
import com.alibaba.android.user.settings.dingtalkx.biz.getStringRes
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import unnamed.AccountState
import unnamed.ActivityUtils
import unnamed.StringRes4
import unnamed.isOrgAdmin

class CertifyPlugin(
    val orgId: Long?,
    val corpId: String?,
) : OrgManageSessionPlugin() {
    override fun getCubeData(): MutableList<CubeModel> {
        val data = mutableListOf<CubeModel>()
        if (orgId?.isOrgAdmin() == true) {
            // authTitleText comes from the inherited mOrgManageInfoObject and is passed as null
            // when that object is null.
            data.add(buildOrgVerifyModel(orgId = orgId, mOrgManageInfoObject?.authTitleText))
        }
        if (showManagerVerifyEntry()) {
            data.add(
                buildManagerVerifyModel(),
            )
        }
        return data
    }

    private fun showManagerVerifyEntry(): Boolean {
        if (ActivityUtils.isChinaMainland() && !AccountState.isGuest()) {
            return true
        }
        return false
    }

    override fun getSessionTitleModel() =
        buildDiscoveryModel {
            title = getStringRes(StringRes4.dt_certify)
        }
}
