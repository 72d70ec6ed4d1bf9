/*
 * Builds the click handlers for the org-manage entries and the styling blocks for its product
 * entries. Most handlers come from openPage, which fixes a web address when the handler is built
 * and opens that address in the web view on each click. The other handlers show a QR code, start
 * certification, or hand the click to an action object passed in. Every handler returns true, and
 * those that need a context take it from the clicked view, which may be null. The product blocks
 * are CubeModel receiver lambdas that set the title, colour, icon, statistics key and an openPage
 * click in one step.
 */
package com.alibaba.android.user.contact.orgmanager.data

import android.view.View
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.android.user.R
import com.alibaba.android.user.contact.activities.invite.InviteShareMember
import com.alibaba.android.user.contact.activities.invite.InviteViaContactAction
import com.alibaba.android.user.contact.orgmanager.plugin.ManageMoreAction
import com.alibaba.android.user.model.OrgTrendDataObject
import com.alibaba.android.user.settings.dingtalkx.biz.getResColor
import com.alibaba.android.user.settings.dingtalkx.biz.getResString
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface
import unnamed.CertifyHelper
import unnamed.ColorRes2

/*
 * What a click on each org-manage entry does: most open the entry's page in the web view.
 */

private const val PAGE_HOST = "https://h5.example/"

/** A click that opens url (nothing when it is empty). */
private fun openPage(url: String?): (View?) -> Boolean = { view ->
    if (!url.isNullOrEmpty()) {
        // A null view passes a null context to the web view, and the lambda returns true even when
        // an empty url opened nothing.
        WebViewInterface.getInstance().openUrl(view?.context, url, null)
    }
    true
}
/**
 * Each address is fixed when the handler is built, and a string template writes a null id as the
 * text null: addEmpClick(null) opens addMember.html?orgId=null, which is not empty and so still
 * opens.
 */
fun addEmpClick(orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}addMember.html?orgId=${orgId}")
fun appAndTemplateClick(corpId: String?): (View?) -> Boolean = openPage("${PAGE_HOST}appTemplate/index.html?corpId=${corpId}")
fun backToNormalOrgClick(orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}ecologicalOrg/index.html?orgId=${orgId}#/backToNormal")
fun chatBackgroundClick(orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}orgChatBackground/index.html?orgId=${orgId}")
fun ddIndexClick(corpId: String?): (View?) -> Boolean = openPage("${PAGE_HOST}dingIndex/index.html?corpId=${corpId}")
/**
 * Takes a ready address as it is, so a null or empty url gives a handler that opens nothing.
 */
fun dingExclusiveClick(url: String?): (View?) -> Boolean = openPage(url)
fun dingExclusiveV2Click(url: String?): (View?) -> Boolean = openPage(url)
fun dingStartupClick(corpId: String?): (View?) -> Boolean = openPage("${PAGE_HOST}startup/index.html?corpId=${corpId}")
fun dingtalkExpertClick(corpId: String?): (View?) -> Boolean = openPage("${PAGE_HOST}pro/index.html?corpId=${corpId}")
fun dingtalkExpertModelV2Click(corpId: String?): (View?) -> Boolean = openPage("${PAGE_HOST}pro/index.html?corpId=${corpId}&v=2")
fun dingtalkProprietaryClick(url: String?): (View?) -> Boolean = openPage(url)
fun discoverNewAppsClick(corpId: String?): (View?) -> Boolean = openPage("${PAGE_HOST}appCenter/index.html?corpId=${corpId}")
fun eduContactClick(corpId: String?): (View?) -> Boolean = openPage("${PAGE_HOST}eduContact/index.html?corpId=${corpId}")
fun empAndDeptClick(isEcologicalOrg: Boolean, orgId: Long?, orgName: String?): (View?) -> Boolean = openPage("${PAGE_HOST}orgManage/empDept.html?orgId=${orgId}&ecological=${isEcologicalOrg}")
fun empUsageDataClick(orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}orgData/member.html?orgId=${orgId}")
/**
 * Null flags read as false through == true, so a null hideMobileSwitch puts hideMobile=false in
 * the address.
 */
fun groupConvSettingClick(hasPermission: Boolean?, orgId: Long?, hasCreateAllOrgGroup: Boolean?, hideMobileSwitch: Boolean?): (View?) -> Boolean = openPage("${PAGE_HOST}orgManage/groupSetting.html?orgId=${orgId}&allOrgGroup=${hasCreateAllOrgGroup == true}&hideMobile=${hideMobileSwitch == true}")
fun logoAndWorkTitleClick(orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}orgManage/logo.html?orgId=${orgId}")
fun manageGuidClick(corpId: String?): (View?) -> Boolean = openPage("${PAGE_HOST}cockpit/index.html?corpId=${corpId}")
fun manageOAClick(): (View?) -> Boolean = openPage("${PAGE_HOST}oa/index.html")
fun manageOrderClick(corpId: String?): (View?) -> Boolean = openPage("${PAGE_HOST}order/index.html?corpId=${corpId}")
fun managerVerifyClick(): (View?) -> Boolean = openPage("${PAGE_HOST}managerCertify/index.html")
/**
 * A null authLevel is written as 0 and a null enableMyCustomer as false: (null, 7, null) gives
 * orgId=7&authLevel=0&enabled=false.
 */
fun myCustomerClick(enableMyCustomer: Boolean?, orgId: Long?, authLevel: Int?): (View?) -> Boolean = openPage("${PAGE_HOST}crm/index.html?orgId=${orgId}&authLevel=${authLevel ?: 0}&enabled=${enableMyCustomer == true}")
/**
 * Unlike most entries here, a null corpId becomes an empty value, which gives corpId=& rather than
 * corpId=null.
 */
fun newEmpApplyClick(isEcologicalOrg: Boolean, orgId: Long?, corpId: String?): (View?) -> Boolean = openPage("${PAGE_HOST}orgApply/index.html?orgId=${orgId}&corpId=${corpId ?: ""}&ecological=${isEcologicalOrg}")
/**
 * The hash fragment follows the query, so orgId and unionSetting stay in the query part of the
 * address.
 */
fun orgAssociateClick(orgId: Long?, enableUnionOrgSetting: Boolean?): (View?) -> Boolean = openPage("${PAGE_HOST}ecologicalOrg/index.html?orgId=${orgId}&unionSetting=${enableUnionOrgSetting == true}#/relation")
fun orgBriefNameClick(authUrl: String?): (View?) -> Boolean = openPage(authUrl)
fun orgMailClick(url: String?): (View?) -> Boolean = openPage(url)
fun phoneInviteClick(orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}invite/mobile.html?orgId=${orgId}")
/** Shows the org member QR code: scanning it opens the organisation's invite page. */
fun qrCodeInviteClick(orgId: Long?): (View?) -> Boolean = { view ->
    val activity = view?.context as? com.alibaba.android.dingtalkbase.DingtalkBaseActivity
    val org = com.alibaba.android.user.contact.utils.OrgEmployeeUtils.findOrgEmployee(
        com.alibaba.android.dingtalk.userbase.UserProfileStore.getInstance().currentProfile, orgId ?: 0L)?.orgDetail
    if (activity != null && org != null) {
        // The code looks up organisation 0 for a null orgId. The QR view shows only when the
        // clicked view's context is that activity type and the current profile's membership has
        // organisation details; otherwise nothing shows, yet the click still returns true.
        com.alibaba.android.user.contact.orgcreation.OrgMemberQrcodeView(activity).show(org.orgName,
            "https://h5.dingtalk.com/invite-page/index.html?corpId=${org.corpId}", "")
    }
    true
}
fun searchOperationClick(corpId: String?, orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}operationLog/index.html?corpId=${corpId}&orgId=${orgId}")
fun securityCenterClick(hasPermission: Boolean?, orgId: Long?, hideMobileSwitch: Boolean?): (View?) -> Boolean = openPage("${PAGE_HOST}security/index.html?orgId=${orgId}&hideMobile=${hideMobileSwitch == true}")
fun setBossClick(orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}orgManage/boss.html?orgId=${orgId}")
fun setManagerClick(orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}orgManage/manager.html?orgId=${orgId}")
fun setRoleClick(orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}orgManage/role.html?orgId=${orgId}")
fun setUnionOrgClick(orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}unionOrg/set.html?orgId=${orgId}")
fun splashPageClick(orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}launchPage/index.html?orgId=${orgId}")
fun staffHelpDeskClick(corpId: String?): (View?) -> Boolean = openPage("${PAGE_HOST}helpDesk/index.html?corpId=${corpId}")
fun unionInfoShowClick(orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}unionOrg/info.html?orgId=${orgId}")
fun unionStaffSyncClick(orgId: Long?): (View?) -> Boolean = openPage("${PAGE_HOST}unionOrg/staffSync.html?orgId=${orgId}")
fun villageContactClick(corpId: String?): (View?) -> Boolean = openPage("${PAGE_HOST}village/contact.html?corpId=${corpId}")
fun workClientClick(corpId: String?): (View?) -> Boolean = openPage("${PAGE_HOST}workClient/index.html?corpId=${corpId}")

/** Starts the org's certification and opens its page. */
fun orgVerifyClick(orgId: Long?): (View?) -> Boolean = { view ->
    CertifyHelper.startCertify(orgId ?: 0, true, "orgmanage") {
        // Runs only when the certification helper calls back with an address, and a null orgId is
        // passed to it as 0.
        WebViewInterface.getInstance().openUrl(view?.context, it, null)
    }
    true
}

/**
 * The caller builds the ManageMoreAction beforehand, and it receives the clicked view, which may
 * be null.
 */
fun orgSettingClick(manageMoreDecorator: ManageMoreAction): (View?) -> Boolean = { view ->
    manageMoreDecorator.openMoreSetting(view)
    true
}

/**
 * Ignores the view: the invite action runs with whatever it was constructed with.
 */
fun contactInviteClick(inviteViaContactAction: InviteViaContactAction): (View?) -> Boolean = {
    inviteViaContactAction.invite()
    true
}

/**
 * Shares through the given object using the clicked view's context, which is null when the view is
 * null.
 */
fun dingDingInviteClick(inviteShareMember: InviteShareMember): (View?) -> Boolean = { view ->
    inviteShareMember.shareToDingTalk(view?.context)
    true
}

/** Ecological orgs invite on the ecological page; others open the add-member page. */
fun memberInviteClick(isEcologicalOrg: Boolean, orgId: Long?): (View?) -> Boolean =
    if (isEcologicalOrg) openPage("${PAGE_HOST}ecologicalOrg/index.html?unionOrgId=$orgId#/invite")
    else addEmpClick(orgId)

/** Shows the org's latest total score under the index entry once it arrives. */
fun ddIndexScoreCallback(model: CubeModel): ApiEventListener<OrgTrendDataObject> = object : ApiEventListener<OrgTrendDataObject> {
    // Sets the entry's subtitle to the total score of the response's today part, so a scoreTotal
    // of 86 shows as 86.
    override fun onDataReceived(data: OrgTrendDataObject?) {
        // A null response or a null today part leaves the subtitle as it was.
        val today = data?.today ?: return
        model.setSubtitle(today.scoreTotal.toString())
    }

    // Failures are ignored, so the subtitle keeps its earlier text.
    override fun onException(code: String?, reason: String?) {
    }
}

/**
 * The icon is a string resource, the colour is the same blue for every block, and key names the
 * entry in statistics.
 */
private fun productBlock(title: Int, icon: Int, key: String, path: String): CubeModel.() -> Unit = {
    setTitle(getResString(title))
    setColor(getResColor(ColorRes2.ui_common_blue1_color))
    setIcon(getResString(icon))
    setStatistics(StatisticsModel.PageManageOrgStatisticsModel(key))
    setOnClick(openPage(PAGE_HOST + path))
}

/**
 * The blocks differ only in title, icon, statistics key and the path appended to PAGE_HOST;
 * yiDaBlock, for example, opens PAGE_HOST plus yida/index.html. The two MoreProduct blocks share a
 * key and differ by v=2.
 */
fun dingtalkMeetingModelBlock() = productBlock(R.string.dt_org_manage_meeting, R.string.icon_video, "DingtalkMeeting", "meeting/index.html")
fun dingtalkMoreProductModelBlock() = productBlock(R.string.dt_org_manage_more_product, R.string.icon_more, "MoreProduct", "product/index.html")
fun dingtalkMoreProductModelV2Block() = productBlock(R.string.dt_org_manage_more_product, R.string.icon_more, "MoreProduct", "product/index.html?v=2")
fun yiDaBlock() = productBlock(R.string.dt_org_manage_yida, R.string.icon_yida, "YiDa", "yida/index.html")
fun officeToolsBlock() = productBlock(R.string.dt_org_manage_office_tools, R.string.icon_tools, "OfficeTools", "officeTools/index.html")
fun batchAddEmpBlock() = productBlock(R.string.dt_org_manage_batch_add_emp, R.string.icon_XDS_AddContact, "BatchAddEmp", "addMember/batch.html")
fun dingStartupV2Block() = productBlock(R.string.dt_startup_edition, R.string.icon_chuanyeban_outlined, "DingStartup", "startup/index.html?v=2")
fun dingTalkProjectsBlock() = productBlock(R.string.dt_org_manage_projects, R.string.icon_project, "DingtalkProjects", "projects/index.html")
