/*
 * Supplies the grid entries and title for the interconnect platform section of organization
 * management. getCubeData returns three entries in a fixed order: ecology built from orgId, then
 * association org and service window built from corpId. It returns them when the interconnect
 * feature flag is on, or when the supported-org check accepts orgId. In every other case it
 * returns an empty list.
 */
package com.alibaba.android.user.contact.orgmanager.plugin

import com.alibaba.android.user.contact.orgmanager.data.buildAssociationOrgModel
import com.alibaba.android.user.contact.orgmanager.data.buildEcologyModel
import com.alibaba.android.user.contact.orgmanager.data.buildServiceWindowModel
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.settings.dingtalkx.biz.buildDiscoveryModel
import com.alibaba.android.user.settings.dingtalkx.biz.resString
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.BaseGridSessionPlugin
import unnamed.ContactFeatureFlags
import unnamed.StringResource

/**
 * 互联平台入口相关
 */
class InterconnectPlatformPlugin constructor(orgId: Long?, corpId: String?) : BaseGridSessionPlugin() {

    override fun getCubeData(): MutableList<CubeModel> {
        val list = mutableListOf<CubeModel>()

        // This check returns early, so the supported-org check runs only when the flag is off.
        // Both branches add the same three entries.
        if (ContactFeatureFlags.isInterconnectEntryEnabled()) {
            list.add(buildEcologyModel(orgId))
            list.add(buildAssociationOrgModel(corpId))
            list.add(buildServiceWindowModel(corpId))
            return list
        }
        // A null orgId is checked as 0.
        if (UserUtils.isSupportedOrg(orgId ?: 0)) {
            list.add(buildEcologyModel(orgId))
            list.add(buildAssociationOrgModel(corpId))
            list.add(buildServiceWindowModel(corpId))
        }
        return list
    }

    override fun getSessionTitleModel(): CubeModel? = buildDiscoveryModel {
        title(resString(StringResource.dt_contact_org_manage_relation))
    }

    /**
     * These properties store the constructor arguments, and getCubeData reads them.
     */
    val corpId = corpId
    val orgId = orgId
}
