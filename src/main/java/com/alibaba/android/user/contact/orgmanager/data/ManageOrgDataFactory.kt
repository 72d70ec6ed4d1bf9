/*
 * Builds the entries of an organization management screen, with one top-level factory function per
 * entry. Most return a CubeModel: they hand buildDiscoveryModel a block that sets the title, then
 * either a color plus an icon glyph or a single IconStyle, a StatisticsModel tag, and finally
 * either a handler from a matching click factory or a fixed link. Two functions return InviteItem
 * objects instead, and buildMemberInvite nests these as sub-items of its own model. No state is
 * shared between calls, since each call reads resources and flags and builds a fresh object. A few
 * builders also start work at build time, such as an ads lookup or a score request, and nullable
 * ids are passed on as they are or replaced by 0 or an empty string where a provider needs a
 * value.
 */
package com.alibaba.android.user.contact.orgmanager.data

import android.content.DialogInterface
import android.text.TextUtils
import android.view.View

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog
import com.alibaba.android.dingtalkbase.widgets.views.ads.AdsStyleType
import com.alibaba.android.user.R
import com.alibaba.android.user.contact.activities.invite.InviteShareMember
import com.alibaba.android.user.contact.activities.invite.InviteViaContactAction
import com.alibaba.android.user.contact.homepage.v3.ads.OrgRequestAdsManager
import com.alibaba.android.user.contact.orgmanager.plugin.ManageMoreAction
import com.alibaba.android.user.settings.dingtalkx.biz.buildDiscoveryModel
import com.alibaba.android.user.settings.dingtalkx.biz.getResColor
import com.alibaba.android.user.settings.dingtalkx.biz.getResString
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel
import com.alibaba.android.user.utils.UserStringUtils
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface

import unnamed.AdsModel
import unnamed.AssociationUrlProvider
import unnamed.CertifyHelper
import unnamed.ColorRes2
import unnamed.ContactFeatureFlags
import unnamed.ContextUtils
import unnamed.CubeIcon.IconStyle
import unnamed.CubeIcon.IconTint
import unnamed.EcologicalAdsManager
import unnamed.InviteItem
import unnamed.LogUtils
import unnamed.ScoreManager
import unnamed.ServiceUrlProvider

/**
 * Builds an InviteItem whose tap logs the item's statistics and then calls the matching share
 * method on inviteShareMember.
 */
fun buildWeChatInviteItem(orgId: Long?, inviteShareMember: InviteShareMember):InviteItem {
    val item =  InviteItem()
        .apply {
            title = getResString(R.string.dt_contact_invite_invite_wechat_friend)
            color = ColorRes2.ui_common_green1_07_color
            icon = R.string.ding_icons_WeChat_L_filled
            // This tag is what the click handler below reads, so it is in place before any tap can
            // happen.
            statistics = StatisticsModel.PageManageOrgStatisticsModel("WeChatInvite")
        }

    // The handler is attached after apply so the lambda can refer to item itself. It reads
    // item.statistics at click time, so a statistics value replaced later is the one logged.
    // Logging runs before sharing, so a tap is recorded even if the share call fails. A null view
    // yields a null context, which is passed to the share call unchanged.
    item.onClick = { view ->
        LogUtils.logClick(view, item.statistics)
        inviteShareMember.shareToWeChat(view?.context)
    }


    return item
}

/**
 * Shows a confirm dialog saying the organization is not certified. The positive button starts
 * certification, and the negative button carries only the cancel label and no listener.
 */
fun showNotCertifiedDialog(orgId: Long?,view: View?) {
    // The builder gets view?.context, so a null view means the dialog is built without a context.
    // Certification runs with orgId ?: 0, so a missing id is sent as 0, together with the flag
    // true and a fixed source tag for this entry point.
    DDAppCompatAlertDialog.Builder(view?.context)
        .setMessage(R.string.dt_contact_certified_no_certified)
        .setPositiveButton(R.string.dt_contact_certified_getCertified,
            DialogInterface.OnClickListener { _, _ ->
                CertifyHelper.startCertify(orgId ?: 0, true, "auth_orgmanagelogo") {
                    // The certification callback hands back a value that is opened as a page in
                    // the web view, using the same possibly null context as the dialog.
                    WebViewInterface.getInstance().openUrl(view?.context, it, null)
                }
            })
        .setNegativeButton(R.string.cancel,null).show()
}

/**
 * Builds the other invite sub-item with the same shape as the builder above. It differs only in
 * title, color, glyph, statistics tag and the share method it calls.
 */
fun buildDingtalkInviteItem(orgId: Long?,inviteShareMember: InviteShareMember):InviteItem {
    val item = InviteItem().apply {
        title = getResString(R.string.dt_contact_invite_add_dingtalk_contact)
        color = ColorRes2.ui_common_blue1_07_color
        icon = R.string.ding_icons_DingTalk_filled
        statistics = StatisticsModel.PageManageOrgStatisticsModel("DingtalkInvite")
    }

    // As above, the tap is logged through item.statistics before sharing, and a null view passes a
    // null context on.
    item.onClick = { view ->
        LogUtils.logClick(view, item.statistics)
        inviteShareMember.shareToDingTalk(view?.context)
    }


    return item
}

/**
 * Has the same title, color, glyph and statistics tag as the non-V2 expert builder further down.
 * Only the click factory differs, so the two entries look identical and are told apart only by
 * what a tap does.
 */
fun buildDingtalkExpertModelV2(corpId: String?): CubeModel {
    // buildDiscoveryModel runs this block against the model it creates, so the setters inside
    // configure that new model before it is returned.
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_dingtalk_pro_version))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_zhuanye_outlined))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("DingtalkPro"))
        setOnClick(dingtalkExpertModelV2Click(corpId))
    }
}

/**
 * The orgId goes unchanged, possibly null, to splashPageClick, which builds the handler when the
 * model is built.
 */
fun buildSplashPageModel(orgId: Long?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_app_launcher_page))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_launch_page))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("CustomLaunchScreen"))
        setOnClick(splashPageClick(orgId))
    }
}

/**
 * Passes a prepared block instead of an inline one, so the title, icon and click for this entry
 * all come from the block factory called here.
 */
fun buildDingtalkMeetingModel(): CubeModel {
    return buildDiscoveryModel(dingtalkMeetingModelBlock())
}

fun buildStaffHelpDeskModel(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_org_manager_staff_help_desk))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_assistant_QA))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("ServiceStaff"))
        setOnClick(staffHelpDeskClick(corpId))
    }
}

fun buildDingtalkMoreProductModel(): CubeModel {
    return buildDiscoveryModel(dingtalkMoreProductModelBlock())
}

/**
 * Sets no StatisticsModel, unlike most builders here, so this entry carries no statistics tag. The
 * union staff sync, back-to-normal, startup and set-union-org builders below do the same.
 */
fun buildUnionInfoShow(orgId: Long?) :CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_union_info_show))
        setIcon(getResString(R.string.icon_summary))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setOnClick(unionInfoShowClick(orgId))
    }
}

fun buildDingtalkMoreProductModelV2(): CubeModel {
    return buildDiscoveryModel(dingtalkMoreProductModelV2Block())
}

fun buildUnionStaffSync(orgId: Long?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_union_staff_sync))
        setIcon(getResString(R.string.icon_XDS_Player_Finished))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setOnClick(unionStaffSyncClick(orgId))
    }
}

/**
 * The url is passed through unchecked, so a null url reaches the click factory as null. The color
 * comes from a commerce palette entry rather than the shared blue.
 */
fun buildDingtalkProprietaryModel(url: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_dingtalk_specific))
        setColor(getResColor(ColorRes2.commerce_DingTalkSpecific_color))
        setIcon(getResString(R.string.icon_hunhe_outlined))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("DingtalkSpecific"))
        setOnClick(dingtalkProprietaryClick(url))
    }
}

fun buildVillageContact(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_resident_address_book))
        setColor(getResColor(ColorRes2.ui_common_green1_color))
        setIcon(getResString(R.string.icon_residentsetting_all_line))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("VillageContact"))
        setOnClick(villageContactClick(corpId))
    }
}

/**
 * Shows the style switch used by many builders here. With v8Style true, one IconStyle carries both
 * the glyph resource id and the tint; otherwise color and icon are set separately from resources.
 * v8Style defaults to false, so callers that omit it get the color-plus-icon look.
 */
fun buildDiscoverNewAppsModel(corpId: String?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_discover_new_apps))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_AppCenter_S_filled, IconTint.TINT_3.colorA()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_blue1_color))
            setIcon(getResString(R.string.icon_addapp_line))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("DiscoverNewApps"))
        setOnClick(discoverNewAppsClick(corpId))
    }
}

/**
 * Opens a link instead of running a click factory, so the target is fixed when the model is built,
 * not when it is tapped.
 */
fun buildEcologyModel(orgId: Long?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(UserStringUtils.getEcologyOrgTitleV2())
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_Interconnection_L_filled, IconTint.TINT_3.colorC()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_orange1_color))
            setIcon(getResString(R.string.icon_interconnection))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("CooperationSpace"))
        // The escaped dollar sign makes the template contain the literal placeholder text, which
        // replace swaps for the id while ignoring case. For orgId 42 the query part reads
        // orgId=42, and a null orgId leaves the parameter empty instead of failing.
        setLink(
            "https://h5.example/ecologicalOrg/index.html?orgId=\${orgId}#/create"
                .replace("\${orgId}", orgId?.toString() ?: "", true)
        )
    }
}

fun buildWorkClientModel(corpId: String?,isFromHomeOa: Boolean?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        // This is the only builder in this file that assigns cubeId; it takes the value from
        // CubeId.WORK_CLIENT before setting the other fields.
        cubeId = CubeId.WORK_CLIENT.id
        setTitle(getResString(R.string.dt_manage_work_client))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_Work_L_filled, IconTint.TINT_3.colorA()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_blue1_color))
            setIcon(getResString(R.string.icon_work))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("WorkManager"))
        setOnClick(workClientClick(corpId))
    }
}

fun buildEduContactModel(mainTitle: String?,corpId: String?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        // TextUtils.isEmpty is true for both null and an empty string, so the !! is reached only
        // for a non-empty mainTitle. For example, a mainTitle of "" falls back to the
        // parents-contacts resource title.
        setTitle(if (!TextUtils.isEmpty(mainTitle)) mainTitle!! else getResString(R.string.dt_edu_manage_parents_contacts))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_HomeSchool_filled, IconTint.TINT_3.colorC()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_green1_color))
            setIcon(getResString(R.string.icon_school_line))

        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("EduContact"))
        setOnClick(eduContactClick(corpId))
    }
}

fun buildYiDa(): CubeModel {
    return buildDiscoveryModel(yiDaBlock())
}

fun buildEmpAndDeptModel(orgName: String?,orgId: Long?,isEcologicalOrg: Boolean, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_manage_employee_dept_brief))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_Team_filled, IconTint.TINT_3.colorB()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_blue1_color))
            setIcon(getResString(R.string.icon_team))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("EmployDeptManage"))
        // The click factory takes isEcologicalOrg first and orgName last, the reverse of this
        // builder's parameter order, so keep the positions straight when changing either
        // signature.
        setOnClick(empAndDeptClick(isEcologicalOrg,orgId,orgName))
    }
}

fun buildEmpUsageDataModel(orgId: Long?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_employee_data))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_data))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("MemberData"))
        setOnClick(empUsageDataClick(orgId))
    }
}

fun buildGroupConvSettingModel(orgId: Long?,hasPermission: Boolean?,hasCreateAllOrgGroup: Boolean?,hideMobileSwitch: Boolean?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_manage_group_chat_setting))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_Message_L_filled, IconTint.TINT_3.colorD()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_blue1_color))
            setIcon(getResString(R.string.icon_message))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("GroupSetting"))
        // The arguments are reordered for the click factory: hasPermission comes first, then
        // orgId, hasCreateAllOrgGroup and hideMobileSwitch, while the builder takes orgId first.
        setOnClick(groupConvSettingClick(hasPermission,orgId,hasCreateAllOrgGroup,hideMobileSwitch))
    }
}

fun buildLogoAndWorkTitleModel(orgId: Long?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_setting_logo))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_App_filled, IconTint.TINT_3.colorD()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_green1_color))
            setIcon(getResString(R.string.icon_enterprise_logo))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OrgLogo"))
        setOnClick(logoAndWorkTitleClick(orgId))
    }
}

fun buildManageGuidModel(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_manager_cockpit))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_cockpit))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("Cockpit"))
        setOnClick(manageGuidClick(corpId))
    }
}

/**
 * manageOAClick and managerVerifyClick are the click factories in this file that are called
 * without arguments, so these two entries do not depend on any org id.
 */
fun buildManageOAModel(v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_web_oa))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_ManagementBackground_filled, IconTint.TINT_3.colorA()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_blue1_color))
            setIcon(getResString(R.string.icon_PC))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("RegisterOA"))
        setOnClick(manageOAClick())
    }
}

fun buildManageOrderModel(corpId: String?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_order_management))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_Order_L_filled, IconTint.TINT_3.colorA()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_green1_color))
            setIcon(getResString(R.string.icon_remark))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OrderManagement"))
        setOnClick(manageOrderClick(corpId))
    }
}

fun buildManagerVerifyModel(v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contat_orgManager_certify))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_IMContact_outlined, IconTint.TINT_3.colorC()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_green1_color))
            setIcon(getResString(R.string.icon_administrator_line))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("ManagerAuth"))
        setOnClick(managerVerifyClick())
    }
}

/**
 * Builds the invite entry that carries a subtitle and two nested InviteItems.
 */
fun buildMemberInvite(orgId: Long?,isEcologicalOrg: Boolean,inviteShareMember: InviteShareMember,inviteViaContactAction: InviteViaContactAction): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_picker_invite_member))
        setSubtitle(getResString(R.string.dt_contact_more_options))
        // This builder has no v8Style switch and sets no separate color or icon, so this IconStyle
        // alone defines the glyph and tint in every case.
        setIconStyle(IconStyle( R.string.ding_icons_AddWithcircle_L_filled, IconTint.TINT_3.colorB()))
        setOnClick(memberInviteClick(isEcologicalOrg,orgId))
        // subItems holds the two invite items in a fixed order, with the first-built item ahead of
        // the second. Both are built with the same inviteShareMember, so their taps go through one
        // share helper.
        subItems = listOf(
            buildDingtalkInviteItem(orgId, inviteShareMember),
            buildWeChatInviteItem(orgId, inviteShareMember)
        )
    }
}

/**
 * Builds the membership request or invite record entry. Both the title and the ads source depend
 * on whether the organization is ecological and on feature flags.
 */
fun buildNewEmpApplyModel(orgId: Long?,isEcologicalOrg: Boolean,corpId: String?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        // With v8Style the title is always the invite record string read through ContextUtils, and
        // no flag is checked for the title.
        if (v8Style) {
            setTitle(ContextUtils.getString(R.string.dt_contact_invite_record))
            setIconStyle(IconStyle( R.string.ding_icons_SummaryTwo_L_filled, IconTint.TINT_3.colorA()))
        } else {
            setTitle(
                getResString(
                    if (isEcologicalOrg || !ContactFeatureFlags.isOrgInviteRecordEnabled()) {
                        R.string.dt_contact_new_member_apply_title
                    } else {
                        R.string.dt_contact_org_invite_record
                    }
                )
            )
            setColor(getResColor(ColorRes2.ui_common_blue1_color))
            setIcon(getResString(R.string.icon_apply))
        }
        // Ads come from the ecological manager only when the org is ecological and its ads flag is
        // on, and every other case uses the org request ads manager. Both lookups happen at build
        // time with orgId ?: 0L, so a null id queries id 0.
        setAds(if (isEcologicalOrg && ContactFeatureFlags.isEcologicalAdsEnabled()) {
            EcologicalAdsManager.getInstance().getAdsModel(orgId ?: 0L)
        } else {
            OrgRequestAdsManager.getInstance().getAdsModel(orgId ?: 0L)
        })
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OrgRequest"))
        setOnClick(newEmpApplyClick(isEcologicalOrg,orgId,corpId))
    }
}

fun buildMyCustomerModel(orgId: Long?,authLevel: Int?,enableMyCustomer: Boolean?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_crm_contact_entry))
        setColor(getResColor(ColorRes2.ui_common_orange1_color))
        setIcon(getResString(R.string.icon_shakehands_fill))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("ExtContact"))
        // myCustomerClick receives enableMyCustomer first, then orgId and authLevel, which is a
        // different order from this builder's parameters.
        setOnClick(myCustomerClick(enableMyCustomer,orgId,authLevel))
    }
}

fun buildMyServiceModel(orgId: Long?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.setting_service_center_title))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_Service_filled, IconTint.TINT_3.colorC()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_blue1_color))
            setIcon(getResString(R.string.icon_service))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("Service"))
        // The service center link is resolved through ServiceUrlProvider when the model is built,
        // using orgId ?: 0L, and no click factory is set for this entry.
        setLink(ServiceUrlProvider.getServiceUrl(orgId ?: 0L))
    }
}


/**
 * Only forwards to showNotCertifiedDialog, so a tap on an uncertified org shows the same dialog as
 * a direct call.
 */
fun onNotCertifiedClicked(orgId: Long?,view: View?) {
    showNotCertifiedDialog(orgId, view)
}

fun buildAddEmpModel(orgId: Long?,hasOrgInviteInfo: Boolean?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_add_member_to_organization))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_XDS_AddContact))
        // Only an explicit true shows the badge, and both null and false give a null ads value.
        // The badge shows both icon and text in the red text style, titled with the red-packet
        // invite string.
        setAds(if (hasOrgInviteInfo == true) {
            AdsModel().apply {
                iconVisible = true
                textVisible = true
                styleType = AdsStyleType.STYLE_TEXT_IN_RED.value
                title = getResString(R.string.dt_invite_red_pack)
            }
        } else null)
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OrgAdd"))
        setOnClick(addEmpClick(orgId))
    }
}

fun buildOfficeToolsModel(): CubeModel {
    return buildDiscoveryModel(officeToolsBlock())
}

fun buildAppAndTemplateModel(corpId: String?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_app_and_template))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_App_filled, IconTint.TINT_3.colorA()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_blue1_color))
            setIcon(getResString(R.string.icon_App_template))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("AppAndTemplate"))
        setOnClick(appAndTemplateClick(corpId))
    }
}

fun buildOrgAssociateModel(orgId: Long?,enableUnionOrgSetting: Boolean?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_org_manage_relation))
        setColor(getResColor(ColorRes2.ui_common_orange1_color))
        setIcon(getResString(R.string.icon_connect))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("EcologicalRelation"))
        // Both values go to orgAssociateClick as they are, nullable Boolean included, in the same
        // order as this builder takes them.
        setOnClick(orgAssociateClick(orgId,enableUnionOrgSetting))
    }
}

fun buildOrgBriefNameModel(authUrl: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.org_short_name_setting))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_abbreviation))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("ShortName"))
        setOnClick(orgBriefNameClick(authUrl))
    }
}

fun buildAssociationOrgModel(corpId: String?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(UserStringUtils.getConnectionOrgTitleV2())
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_Relevance_L_filled, IconTint.TINT_3.colorB()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_green1_color))
            setIcon(getResString(R.string.icon_relevance_new))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("UnionOrg"))
        // The title comes from UserStringUtils rather than a resource id. The link template comes
        // from AssociationUrlProvider, and its literal corpId placeholder is replaced, ignoring
        // case, by corpId, or by an empty string when corpId is null.
        setLink(
            AssociationUrlProvider.buildAssociationOrgModelUrl().replace(
                "\${corpId}",
                corpId ?: "",
                true
            )
        )
    }
}

fun buildOrgMailModel(url: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_org_manage_orgmail_set))
        setColor(getResColor(ColorRes2.ui_common_orange1_color))
        setIcon(getResString(R.string.icon_dmail))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OrgMail"))
        // The mail url is passed through unchecked, so a null url reaches orgMailClick as null.
        setOnClick(orgMailClick(url))
    }
}

fun buildOrgSettingModel(manageMoreDecorator: ManageMoreAction, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_org_setting))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_Setting_L_filled, IconTint.TINT_3.colorA()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_blue1_color))
            setIcon(getResString(R.string.icon_setting))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OrgSetting"))
        // orgSettingClick is handed the ManageMoreAction the caller supplies, so the handler is
        // tied to that caller's action object.
        setOnClick(orgSettingClick(manageMoreDecorator))
    }
}

/**
 * Builds the switch-back entry, which has no statistics tag and no v8Style variant.
 */
fun buildBackToNormalOrg(orgId: Long?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_switch_back_normal_org))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_team_large_outlined))
        setOnClick(backToNormalOrgClick(orgId))
    }
}

fun buildOrgVerifyModel(orgId: Long?,mainTitle: String?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        // Uses the same fallback rule as buildEduContactModel: any non-empty mainTitle replaces
        // the default verify title, and null or empty keeps it.
        setTitle(if (!TextUtils.isEmpty(mainTitle)) mainTitle!! else getResString(R.string.manager_title_verify))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_IdentityVerification_filled, IconTint.TINT_3.colorC()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_orange1_color))
            setIcon(getResString(R.string.icon_attestation))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OrgAuth"))
        setOnClick(orgVerifyClick(orgId))
    }
}

fun buildBatchAddEmpBatchModel(): CubeModel {
    return buildDiscoveryModel(batchAddEmpBlock())
}

fun buildChatBackgroundModel(orgId: Long?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_chat_bg))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_Picture_filled, IconTint.TINT_3.colorD()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_blue1_color))
            setIcon(getResString(R.string.icon_chat_background))
        }

        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("ChatBackground"))
        setOnClick(chatBackgroundClick(orgId))
    }
}

fun buildPhoneInvite(orgId: Long?,inviteShareMember: InviteShareMember): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_invite_to_org_by_mobile))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_compile))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("MobileInputInvite"))
        // The phone and QR code invite builders both hand only orgId to their click factories.
        setOnClick(phoneInviteClick(orgId))
    }
}

fun buildQRCodeInvite(orgId: Long?,inviteShareMember: InviteShareMember): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_invite_title_qrcode))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.ding_icons_QRcode_outlined))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("QRCodeInvite"))
        setOnClick(qrCodeInviteClick(orgId))
    }
}

fun buildContactInvite(orgId: Long?,inviteShareMember: InviteViaContactAction): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.tab_local_contact))
        setColor(getResColor(ColorRes2.ui_common_green1_color))
        setIcon(getResString(R.string.icon_addressbook))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("AddressBookInvite"))
        // The InviteViaContactAction arrives under the name inviteShareMember and is what
        // contactInviteClick receives.
        setOnClick(contactInviteClick(inviteShareMember))
    }
}

fun buildSearchOperationModel(orgId: Long?,corpId: String?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_org_manager_search_operation))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_SearchFile_L_filled, IconTint.TINT_3.colorD()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_green1_color))
            setIcon(getResString(R.string.icon_seelog))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("SearchOperation"))
        // searchOperationClick takes corpId before orgId, the opposite of this builder's order.
        setOnClick(searchOperationClick(corpId,orgId))
    }
}

fun buildDDIndexModel(corpId: String?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_ding_index))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_DingTalkIndex_outlined, IconTint.TINT_3.colorD()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_blue1_color))
            setIcon(getResString(R.string.dingtalk_index_outlined))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("DingtalkIndex"))
        setOnClick(ddIndexClick(corpId))
        // When the org score flag is on, building the model also starts a score request. The
        // callback comes from ddIndexScoreCallback applied to this, the model being built, so the
        // result is tied to that instance. The org id is resolved from corpId through
        // ContactInterface at that moment. With the flag off, no request is made and the model is
        // built without it.
        if (ContactFeatureFlags.isOrgScoreEnabled()) {
            ScoreManager.getInstance().getOrgScoreDataV3(ddIndexScoreCallback(this), ContactInterface.getInstance().getOrgIdByCorpId(corpId))
        }
    }
}

fun buildSecurityCenterModel(orgId: Long?,hideMobileSwitch: Boolean?,hasPermission: Boolean?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_security_center_title))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_Safety_filled, IconTint.TINT_3.colorC()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_green1_color))
            setIcon(getResString(R.string.icon_safety))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("Safe"))
        // securityCenterClick gets hasPermission, orgId, hideMobileSwitch, while the builder takes
        // orgId, hideMobileSwitch, hasPermission.
        setOnClick(securityCenterClick(hasPermission,orgId,hideMobileSwitch))
    }
}

fun buildDingDingInvite(orgId: Long?,inviteShareMember: InviteShareMember): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_invite_title_share_dingtalk))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_dingtalk_line))
        // Uses the same statistics tag as the invite sub-item built near the top of the file, so
        // both entries are counted under one name. The click factory receives inviteShareMember
        // rather than orgId.
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("DingtalkInvite"))
        setOnClick(dingDingInviteClick(inviteShareMember))
    }
}

fun buildServiceWindowModel(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_service_window))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_servicewindow_line))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OfficialAccount"))
        // The service window link is built like the ecology link: the literal corpId placeholder
        // is replaced, ignoring case, and a null corpId leaves it empty. For corpId "abc" the
        // query ends with corpId=abc.
        setLink(
            "https://h5.example/customer-service/link-service.html?source=business_manger&corpId=\${corpId}#/"
                .replace("\${corpId}", corpId ?: "", true)
        )
    }
}

fun buildSetBossModel(orgId: Long?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_manage_set_boss))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_Male_filled, IconTint.TINT_3.colorA()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_green1_color))
            setIcon(getResString(R.string.icon_boss))
        }

        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("SetBoss"))
        setOnClick(setBossClick(orgId))
    }
}

fun buildDingExclusiveModel(url: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_dingtalk_exclusive))
        setColor(getResColor(ColorRes2.commerce_DingTalkExclusive_color))
        setIcon(getResString(R.string.icon_zhuanshu_outlined))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("ExclusiveApp"))
        setOnClick(dingExclusiveClick(url))
    }
}

/**
 * The V2 variant keeps the title, glyph and statistics tag of the builder above but switches to
 * the shared blue color and a different click factory.
 */
fun buildDingExclusiveModelV2(url: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_dingtalk_exclusive))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_zhuanshu_outlined))

        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("ExclusiveApp"))
        setOnClick(dingExclusiveV2Click(url))
    }
}

fun buildSetManagerModel(orgId: Long?, v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_contact_manager_setting))
        if (v8Style) {
            // Unlike the other v8Style builders, color and icon are applied in both styles here.
            // With v8Style true, the IconStyle is set first and the two setters below still run
            // after it.
            setIconStyle(IconStyle( R.string.ding_icons_MainAdministrator_L_filled, IconTint.TINT_3.colorA()))
        }
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_Setup_administrator))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("ManagerSetting"))
        setOnClick(setManagerClick(orgId))
    }
}

/**
 * Builds the startup entry with a commerce palette color and no statistics tag.
 */
fun buildDingStartupModel(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_startup_edition))
        setColor(getResColor(ColorRes2.commerce_DingTalkStartup_color))
        setIcon(getResString(R.string.icon_chuanyeban_outlined))
        setOnClick(dingStartupClick(corpId))
    }
}

fun buildDingStartupModelV2(corpId: String?): CubeModel {
    return buildDiscoveryModel(dingStartupV2Block())
}

fun buildSetRoleModel(orgId: Long?,v8Style: Boolean = false): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_org_active_staff_new))
        if (v8Style) {
            setIconStyle(IconStyle( R.string.ding_icons_PersonalAddress_S_filled, IconTint.TINT_3.colorC()))
        } else {
            setColor(getResColor(ColorRes2.ui_common_green1_color))
            setIcon(getResString(R.string.icon_Setup_roles))
        }
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("OrgRoleSetting"))
        setOnClick(setRoleClick(orgId))
    }
}

fun buildDingTalkProjects(): CubeModel {
    return buildDiscoveryModel(dingTalkProjectsBlock())
}

/**
 * The non-V2 expert entry looks the same as the V2 one near the top and differs only in its click
 * factory.
 */
fun buildDingtalkExpertModel(corpId: String?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_dingtalk_pro_version))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_zhuanye_outlined))
        setStatistics(StatisticsModel.PageManageOrgStatisticsModel("DingtalkPro"))
        setOnClick(dingtalkExpertClick(corpId))
    }
}

/**
 * Builds the set-union-org entry from orgId alone, with no statistics tag and no v8Style variant.
 */
fun buildSetUnionOrg(orgId: Long?): CubeModel {
    return buildDiscoveryModel {
        setTitle(getResString(R.string.dt_set_union_org))
        setColor(getResColor(ColorRes2.ui_common_blue1_color))
        setIcon(getResString(R.string.icon_XDS_tree01))
        setOnClick(setUnionOrgClick(orgId))
    }
}
