package com.alibaba.android.user.contact.orgmanager.plugin

import com.alibaba.android.dingtalk.userbase.model.OrgManageInfoObject

/** Told the organisation's management state whenever the manage page loads it. */
interface IUpdateOrgManageListener {
    fun updateOrgManageInfo(orgManageInfo: OrgManageInfoObject?)
}
