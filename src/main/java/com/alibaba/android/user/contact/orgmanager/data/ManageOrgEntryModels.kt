package com.alibaba.android.user.contact.orgmanager.data

import com.alibaba.android.user.R
import com.alibaba.android.user.settings.dingtalkx.biz.buildDiscoveryModel
import com.alibaba.android.user.settings.dingtalkx.biz.getResString
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel

/** The entry to the organisation's manage pages; a null orgId leaves the parameter empty. */
fun buildOrgManageEntryModel(orgId: Long?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_manage_entry))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OrgManageEntry"))
        setLink("https://h5.example/orgManage/index.html?orgId=${orgId ?: ""}")
    }
}

/** The entry to the organisation's further services. */
fun buildOrgExtraEntryModel(): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_extra_entry))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OrgExtraEntry"))
        setLink("https://h5.example/orgManage/extra.html")
    }
}
