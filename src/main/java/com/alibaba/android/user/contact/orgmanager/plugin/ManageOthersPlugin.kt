/*
 * Builds the "other management" section of an org management session: a list of cube models plus a
 * title and a "more" button. updateOrgManageInfo copies the verify status, the all-org-group flag
 * and the hide-mobile switch from the loaded info into local fields. A local broadcast receiver
 * keeps those fields current while the plugin is between onAttached and onDetached. getCubeData
 * reads the permission object to decide which entries to offer. onSettingMoreClick packs the
 * fields into the intent that opens the org settings page.
 */
package com.alibaba.android.user.contact.orgmanager.plugin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.dingtalk.userbase.UserBaseManager
import com.alibaba.android.dingtalk.userbase.model.OrgManageInfoObject
import com.alibaba.android.user.contact.orgmanager.data.buildOrgBriefNameModel
import com.alibaba.android.user.contact.orgmanager.data.buildOrgExtraEntryModel
import com.alibaba.android.user.contact.orgmanager.data.buildOrgManageEntryModel
import com.alibaba.android.user.contact.orgmanager.data.buildSecurityCenterModel
import com.alibaba.android.user.settings.dingtalkx.biz.buildDiscoveryModel
import com.alibaba.android.user.settings.dingtalkx.biz.getResString
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter

import unnamed.ActivityUtils
import unnamed.AppContext
import unnamed.IntentExtraUtils
import unnamed.SpmTracker
import unnamed.UserStrings

/**
 * A role of 1 passes both permission checks without consulting the admin permission object; any
 * other or null role depends on the loaded info.
 */
class ManageOthersPlugin(
    val orgId: Long?,
    val orgName: String?,
    val deptId: Long?,
    val authLevel: Int?,
    val role: Int?
) : OrgManageSessionPlugin() {

    /**
     * These are nullable because updateOrgManageInfo assigns them straight from a possibly null
     * info object, so a null info resets all three to null.
     */
    private var mVerifyStatus: Int? = 0
    private var mHasCreateAllOrgGroup: Boolean? = false
    private var mHideMobileSwitch: Boolean? = false

    /**
     * Before any info is loaded, or when the permission object is missing, this returns false
     * unless role is 1.
     */
    private fun enableSecurityCenter(): Boolean {
        if (role == 1) {
            return true
        } else {
            val orgManageInfoObject = mOrgManageInfoObject
            return orgManageInfoObject != null && orgManageInfoObject.mOrgAdminPermissionObject != null
                    && orgManageInfoObject.mOrgAdminPermissionObject.mSafetyCenterSetting
        }
    }

    /**
     * This follows the same gate as enableSecurityCenter but reads mMoreSetting, and it decides
     * whether onSettingMoreClick navigates or shows a toast.
     */
    private fun enableSettingMore(): Boolean {
        if (role == 1) {
            return true
        } else {
            val orgManageInfoObject = mOrgManageInfoObject
            return orgManageInfoObject != null && orgManageInfoObject.mOrgAdminPermissionObject != null
                    && orgManageInfoObject.mOrgAdminPermissionObject.mMoreSetting
        }
    }

    // The short-name entry needs an auth url, the feature switched on, a real certification and a non-individual-merchant org.
    private fun showBriefOrgName() : Boolean {
        val orgManageInfoObject = mOrgManageInfoObject
        val briefNameHost = if (orgManageInfoObject == null || orgManageInfoObject.shortNameAuthObject == null) {
            null
        } else {
            orgManageInfoObject.shortNameAuthObject.authUrl
        }
        // A null orgId is looked up as 0L.
        val openStatus = UserBaseManager.getInstance().isOrgShortNameOpen(orgId ?: 0L)
        // Missing info counts as not validated, which alone is enough to hide the entry.
        val validateStatus = mOrgManageInfoObject?.let {
            !it.virtualCertify
        } ?: false
        // Missing info passes the category check; the entry is still hidden by the url and
        // validation checks.
        val personalValidateStatus = mOrgManageInfoObject?.let {
            !(it.category == OrgManageInfoObject.OrgCategory.INDIVIDUAL_MERCHANT.typeValue())
        } ?: true
        return !TextUtils.isEmpty(briefNameHost)
                && openStatus
                && validateStatus
                && personalValidateStatus
    }

    override fun getCubeData(): List<CubeModel> {
        val olist = mutableListOf<CubeModel>()
        // The security center entry is always present; the permission result is passed into the
        // model rather than used to drop the entry.
        olist.add(buildSecurityCenterModel(orgId, mHideMobileSwitch, enableSecurityCenter()))
        if (showBriefOrgName()) {
            // The auth url is read again here; showBriefOrgName has already confirmed it is
            // non-empty.
            val briefNameHost = mOrgManageInfoObject?.shortNameAuthObject?.authUrl
            olist.add(buildOrgBriefNameModel(briefNameHost))
        }
        olist.add(buildOrgManageEntryModel(orgId))
        if (ActivityUtils.isOrgExtraEntryEnabled()) {
            olist.add(buildOrgExtraEntryModel())
        }
        return olist
    }

    // Keeps the verify status and switches in sync with other org management pages.
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent matches none of the three actions, so nothing changes.
            if ("com.workapp.ACTION_MANAGE_ORG_UPDATE_VERIFY" == intent?.action) {
                val tempOrgId =
                    intent.getLongExtra("org_id", 0L)
                // An absent org_id extra reads as 0L. Only broadcasts for this plugin's own org
                // update the verify status.
                if (orgId != null && orgId == tempOrgId) {
                    val orgManageInfoObject =
                        IntentExtraUtils.getExtra(intent, "key_org_manage_info", OrgManageInfoObject::class.java)
                    if (orgManageInfoObject != null) {
                        mVerifyStatus = orgManageInfoObject.authStatus
                    }
                }
            } else if ("com.workapp.hide.mobile.switch" == intent?.action) {
                // The current value, or false when it is null, is the default, so a broadcast
                // without the extra still sets the field to a non-null value.
                mHideMobileSwitch = intent.getBooleanExtra(
                    "hide_mobile_switch",
                    mHideMobileSwitch ?: false
                )
                // Only this action refreshes the list, because the hide-mobile switch feeds the
                // security center model built in getCubeData. The other two fields are read only
                // when the settings page is opened.
                notifyDataSetChange()
            } else if ("com.workapp.ACTION_HAS_CREATE_ALL_ORG_GROUP" == intent?.action) {
                mHasCreateAllOrgGroup =
                    intent.getBooleanExtra(
                        "intent_key_has_create_all_org_group",
                        mHasCreateAllOrgGroup ?: false
                    )
            }
        }
    }

    override fun onAttached(adapter: BaseRecyclerViewAdapter) {
        super.onAttached(adapter)
        val filter = IntentFilter()
        filter.addAction("com.workapp.ACTION_MANAGE_ORG_UPDATE_VERIFY")
        filter.addAction("com.workapp.hide.mobile.switch")
        filter.addAction("com.workapp.ACTION_HAS_CREATE_ALL_ORG_GROUP")
        // Registration uses the application context, so it is not tied to any activity. It must be
        // undone in onDetached, or the receiver keeps a reference to this plugin.
        LocalBroadcastManager.getInstance(AppContext.getInstance().getApplication()).registerReceiver(mReceiver, filter)
    }

    override fun onDetached() {
        // Unregistering happens before the superclass detaches, so no broadcast can update fields
        // after teardown begins.
        LocalBroadcastManager.getInstance(AppContext.getInstance().getApplication()).unregisterReceiver(mReceiver)
        super.onDetached()
    }

    fun onSettingMoreClick(view: View?) {
        if (enableSettingMore()) {
            SpmTracker.getInstance().uploadClickPropsWithSpmD(
                view,
                "OrgOtherMore",
                null,
                "OrgOtherMore"
            )
            // The nullable fields go into the intent as they are, so a null verify status or group
            // flag reaches the settings page as a null extra.
            SpmTracker.from(view?.context).to("https://qr.workapp.example/manager_org_setting.html") { intent ->
                intent.putExtra("display_enterprise_oid", orgId)
                intent.putExtra("display_department_oid", deptId)
                intent.putExtra("bread_node_name", orgName)
                intent.putExtra("key_org_auth_level", authLevel)
                intent.putExtra("intent_key_verify_status", mVerifyStatus)
                intent.putExtra(
                    "intent_key_has_create_all_org_group",
                    mHasCreateAllOrgGroup
                )
                intent.putExtra("intent_key_org_manage_info", mOrgManageInfoObject)
                intent
            }
        } else {
            // Users who fail the more-setting check get a toast instead of navigation.
            ActivityUtils.showToast(UserStrings.dt_manage_org_no_perm_tip)
        }
    }

    override fun updateOrgManageInfo(orgManageInfoObject: OrgManageInfoObject?) {
        // A null orgManageInfoObject sets all three fields to null before the superclass stores it
        // as mOrgManageInfoObject.
        mVerifyStatus = orgManageInfoObject?.authStatus
        mHasCreateAllOrgGroup = orgManageInfoObject?.hasCreateAllEmpGroup
        mHideMobileSwitch = orgManageInfoObject?.hideMobileSwitch
        super.updateOrgManageInfo(orgManageInfoObject)
    }

    override fun getSessionMoreModel(): CubeModel? {
        return buildDiscoveryModel {
            onClick {
                // The more button uses the same permission check and navigation as a direct call
                // to onSettingMoreClick.
                onSettingMoreClick(it)
                true
            }
        }
    }

    override fun getSessionTitleModel(): CubeModel? {
        return buildDiscoveryModel { title(getResString(UserStrings.dt_recruitment_education_other)) }
    }
}
