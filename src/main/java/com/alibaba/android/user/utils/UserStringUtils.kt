package com.alibaba.android.user.utils

import com.alibaba.android.user.R
import unnamed.ContextUtils

/** Titles of the org-manage entries whose wording the user module owns. */
object UserStringUtils {
    @JvmStatic
    fun getEcologyOrgTitleV2(): String = ContextUtils.getString(R.string.dt_ecology_org_title)

    @JvmStatic
    fun getConnectionOrgTitleV2(): String = ContextUtils.getString(R.string.dt_connection_org_title)
}
