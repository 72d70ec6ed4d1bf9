package com.alibaba.android.user.settings.dingtalkx.framework.model

/**
 * What a click on an entry is logged under: the page and the entry's key.
 */
open class StatisticsModel(val page: String, val key: String) {

    /** An entry of the org-manage page. */
    class PageManageOrgStatisticsModel(key: String) : StatisticsModel("Page_ManageOrg", key)
}
