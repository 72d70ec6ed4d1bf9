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

/** The entry to the organisation's structure (departments) page. */
fun buildOrgStructureModel(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_structure_manage))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OrgStructure"))
        setLink("https://h5.example/orgManage/structure.html?corpId=${corpId ?: ""}")
    }
}

/** The entry to the organisation's members page. */
fun buildOrgMemberModel(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_member_manage))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OrgMember"))
        setLink("https://h5.example/orgManage/member.html?corpId=${corpId ?: ""}")
    }
}

/** The entry to the organisation's invitations page. */
fun buildOrgInviteModel(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_invite_manage))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OrgInvite"))
        setLink("https://h5.example/orgManage/invite.html?corpId=${corpId ?: ""}")
    }
}
