/*
 * Builds the tiles, "more" action and title for an organization's ecological management session.
 * getCubeData always returns three union tiles: set union org, staff sync and info display. When
 * isEcologicalUpgradeOrg is true, a back-to-normal tile is put in front of them. The "more" model
 * opens a web settings page for orgId and belongOrgId.
 */
package com.alibaba.android.user.contact.orgmanager.plugin

import com.alibaba.android.user.contact.orgmanager.data.buildBackToNormalOrg
import com.alibaba.android.user.contact.orgmanager.data.buildSetUnionOrg
import com.alibaba.android.user.contact.orgmanager.data.buildUnionInfoShow
import com.alibaba.android.user.contact.orgmanager.data.buildUnionStaffSync
import com.alibaba.android.user.settings.dingtalkx.biz.buildDiscoveryModel
import com.alibaba.android.user.settings.dingtalkx.biz.resString
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface
import unnamed.StringResource
import unnamed.WebScripts

class EcologicalManagePlugin(
    val orgId: Long?,
    val belongOrgId: Long?,
    val isEcologicalUpgradeOrg: Boolean = false
) : OrgManageSessionPlugin() {

    override fun getCubeData(): MutableList<CubeModel> {
        val list = mutableListOf<CubeModel>()
        // With the flag set the list holds four entries, with the back-to-normal tile first.
        // Without it the list holds three, starting with set union org.
        if (isEcologicalUpgradeOrg) {
            list.add(buildBackToNormalOrg(orgId))
        }
        list.add(buildSetUnionOrg(orgId))
        // 联合员工同步
        list.add(buildUnionStaffSync(orgId))
        list.add(buildUnionInfoShow(orgId))
        return list
    }

    override fun getSessionMoreModel(): CubeModel? = buildDiscoveryModel {
        onClick {
            // A null id becomes an empty string, so the template always gets two arguments, in the
            // order orgId then belongOrgId.
            val url = String.format(WebScripts.getUrlEcologicalMoreSetting(), orgId?.toString() ?: "", belongOrgId?.toString() ?: "")
            // The context comes from the click argument, which may be null.
            WebViewInterface.getInstance().openUrl(it?.context, url, null)
            return@onClick true
        }
    }

    override fun getSessionTitleModel(): CubeModel? = buildDiscoveryModel {
        title(resString(StringResource.dt_contact_ecological_manager))
    }
}
