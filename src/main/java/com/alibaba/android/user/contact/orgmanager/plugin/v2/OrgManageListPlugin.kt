package com.alibaba.android.user.contact.orgmanager.plugin.v2

import com.alibaba.android.dingtalk.userbase.model.OrgManageInfoObject
import com.alibaba.android.user.contact.orgmanager.plugin.OrgManageSessionPlugin

/** A section of the org-manage list (v2): untitled rows, read with the org's manage state. */
abstract class OrgManageListPlugin : OrgManageSessionPlugin() {
    fun getMOrgManageInfoObject(): OrgManageInfoObject? = mOrgManageInfoObject
}
