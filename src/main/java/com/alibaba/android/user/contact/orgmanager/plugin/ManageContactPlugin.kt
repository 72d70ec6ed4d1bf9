/*
 * Builds the ordered list of contact-management entry cards for an organization management
 * section, and the section's title card. Construction starts an invite-info load; when it arrives,
 * the callback stores it and calls notifyDataSetChange so that getCubeData runs again and the
 * add-employee card reflects whether the invite is valid. getCubeData decides each card from the
 * constructor arguments, values cached at construction (region, merge flag, MVP shielding) and the
 * inherited mOrgManageInfoObject. The list order follows a fixed sequence that depends on whether
 * set-boss and set-manager are merged.
 */
package com.alibaba.android.user.contact.orgmanager.plugin

import android.text.TextUtils
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalk.userbase.model.OrgAdminPermissionObject
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject
import com.alibaba.android.dingtalk.userbase.model.OrgInfoObject
import com.alibaba.android.dingtalk.userbase.model.OrgManageInfoObject
import com.alibaba.android.dingtalk.userbase.model.OrganizationSettingsObject
import com.alibaba.android.user.contact.activities.OrgInviteFuc
import com.alibaba.android.user.contact.orgmanager.data.buildAddEmpModel
import com.alibaba.android.user.contact.orgmanager.data.buildBatchAddEmpBatchModel
import com.alibaba.android.user.contact.orgmanager.data.buildAssociationOrgModel
import com.alibaba.android.user.contact.orgmanager.data.buildEcologyModel
import com.alibaba.android.user.contact.orgmanager.data.buildEduContactModel
import com.alibaba.android.user.contact.orgmanager.data.buildEmpUsageDataModel
import com.alibaba.android.user.contact.orgmanager.data.buildMyCustomerModel
import com.alibaba.android.user.contact.orgmanager.data.buildOrgAssociateModel
import com.alibaba.android.user.contact.orgmanager.data.buildSetBossModel
import com.alibaba.android.user.contact.orgmanager.data.buildSetManagerModel
import com.alibaba.android.user.contact.orgmanager.data.buildSetRoleModel
import com.alibaba.android.user.contact.orgmanager.data.buildVillageContact
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.model.OrgInviteObject
import com.alibaba.android.user.settings.dingtalkx.biz.buildDiscoveryModel
import com.alibaba.android.user.settings.dingtalkx.biz.getResString
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.doraemon.Doraemon
import unnamed.AccountState
import unnamed.ContactFeatureFlags
import unnamed.ContactSwitchUtils
import unnamed.LogUtils
import unnamed.OrgInviteUtils
import unnamed.StringRes4
import unnamed.VillageOrgManager

class ManageContactPlugin(
    val orgId: Long?,
    val corpId: String?,
    val role: Int?,
    val authLevel: Int?,
    private val isInviteEnable: Boolean,
    private val isEcologicalOrg: Boolean,
    private val isEnableEcologicalEntryPositionChange: Boolean
) : OrgManageSessionPlugin(), OrgInviteFuc.OrgInviteFuncListener {

    /**
     * Cached once at construction; a null orgId is checked as 0.
     */
    private val mIsOrgNationCN: Boolean =
        UserUtils.isOrgNationCN(orgId ?: 0)
    /**
     * When true, the set-manager card goes first and the set-boss card is never added; when false,
     * set-manager follows the edu-contact card.
     */
    private val mMergeSetBossAndSetManager = ContactFeatureFlags.isSetMainManagerEntryAvailable()
    private val mShieldMvpEntry: Boolean = AccountState.shouldShieldMvpEntry()
    private var mOrgInviteObject: OrgInviteObject? = null

    /**
     * True only when the current user's employee extension for this org has org settings, corpId
     * is non-empty, and canEnableEduIndustry is set; any missing link yields false.
     */
    private fun isEducationOrgEnableContacts(orgId: Long?): Boolean {
        var eduOrgEnableContacts = false
        val extensionObject: OrgEmployeeExtensionObject? =
            OrgEmployeeUtils.getOrgEmployeeExtension(
                UserEngineInterface.getInstance().getCurrentUid(),
                orgId ?: 0
            )
        val orgDetail: OrgInfoObject? = extensionObject?.orgDetail
        val orgIndustryInfoObject: OrganizationSettingsObject? =
            orgDetail?.settingsObject
        if (orgIndustryInfoObject != null) {
            eduOrgEnableContacts =
                if (TextUtils.isEmpty(corpId) || !extensionObject!!.orgDetail.settingsObject.canEnableEduIndustry) {
                    false
                } else {
                    true
                }
        }
        return eduOrgEnableContacts
    }

    /**
     * Needs the org to be CN by both a fresh lookup and the cached mIsOrgNationCN, and the MVP
     * entry to be unshielded.
     */
    @Suppress("DEPRECATION")
    private fun showOrgAssociateEntry(): Boolean {
        val orgNationCN = UserUtils.isOrgNationCN(
            orgId ?: 0
        )
        if (!orgNationCN) {
            return false
        }
        // 非中国地区、屏蔽有数MVP入口
        return if (!mIsOrgNationCN || mShieldMvpEntry) {
            false
        } else true
    }

    private fun showVillageContactEntry(): Boolean {
        // Running mode 1 shows the village card without checking the switch or the org.
        if (Doraemon.getRunningMode() == 1) {
            return true
        }
        val contactCorOrgSwitch = ContactSwitchUtils.isContactCorOrgSwitchOn()
        return contactCorOrgSwitch && VillageOrgManager.getInstance().isVillageOrg(orgId ?: 0)
    }

    override fun funcDidLoadInviteInfo(
        fuc: OrgInviteFuc?,
        orgInviteObject: OrgInviteObject?,
        from: OrgInviteFuc.LoadFrom?
    ) {
        // Stored before notifying, so the rebuilt list sees the new invite state.
        mOrgInviteObject = orgInviteObject
        notifyDataSetChange()
    }

    /**
     * Cards are appended in the order below, which is the order of the returned list; a new entry
     * must be placed at the intended position.
     */
    override fun getCubeData(): List<CubeModel> {
        val models = ArrayList<CubeModel>()
        if (mMergeSetBossAndSetManager) {
            models.add(buildSetManagerModel(orgId))
        }
        // The card is added only when invites are disabled. Until the invite callback arrives,
        // mOrgInviteObject is null and is passed to isInviteValid as such.
        if (!isInviteEnable) {
            models.add(
                buildAddEmpModel(
                    orgId,
                    OrgInviteUtils.isInviteValid(mOrgInviteObject)
                )
            )
        }
        // For example, role 1, not merged, not ecological and MVP unshielded adds the set-boss
        // card.
        if (!mMergeSetBossAndSetManager && showSetBossEntry() && !isEcologicalOrg) {
            models.add(buildSetBossModel(orgId))
        }
        if (showSetRoleEntry()) {
            models.add(buildSetRoleModel(orgId))
        }
        if (showEduContactEntry()) {
            models.add(
                buildEduContactModel(
                    mOrgManageInfoObject?.industryContactTitle, corpId
                )
            )
        }
        if (!mMergeSetBossAndSetManager) {
            models.add(buildSetManagerModel(orgId))
        }

        if (showVillageContactEntry()) {
            models.add(buildVillageContact(corpId))
        }

        // The card is shown whenever the region and shielding checks pass; the permission result
        // only sets its enabled flag.
        if (showOrgAssociateEntry()) {
            models.add(
                buildOrgAssociateModel(
                    orgId, enableUnionOrgSetting(
                        mOrgManageInfoObject
                    )
                )
            )
        }
        // The card is shown for any role; enableMyCustomer only sets its enabled flag.
        if (showMyCustomerEntry() && !isEcologicalOrg) {
            models.add(
                buildMyCustomerModel(
                    orgId,
                    authLevel,
                    enableMyCustomer()
                )
            )
        }
        if (showBatchAddEmpEntry()) {
            models.add(buildBatchAddEmpBatchModel())
        }
        if (showEmpUsageData()) {
            models.add(buildEmpUsageDataModel(orgId))
        }
        // Both ecology cards are added together or not at all.
        if (isEnableEcologicalEntryPositionChange && !isEcologicalOrg) {
            models.add(buildEcologyModel(orgId))
            models.add(buildAssociationOrgModel(corpId))
        }
        return models
    }

    /**
     * Role 1 is always enabled. Other roles need loaded manage info whose admin permissions grant
     * mExtContactSetting, so the result is false before that info arrives.
     */
    private fun enableMyCustomer(): Boolean {
        if (role == 1) {
            return true
        }
        val info = mOrgManageInfoObject
        val permissionObject: OrgAdminPermissionObject? = info?.mOrgAdminPermissionObject
        return info != null && permissionObject != null && permissionObject.mExtContactSetting
    }

    /**
     * Needs unionOrgSetting to be exactly true, so null counts as false, and
     * showUnionOrgManagement to be set as well.
     */
    private fun enableUnionOrgSetting(orgManageInfo: OrgManageInfoObject?): Boolean {
        val permissionObject: OrgAdminPermissionObject? = orgManageInfo?.mOrgAdminPermissionObject
        val hasUnionOrgSettingPermission =
            orgManageInfo != null && permissionObject != null && permissionObject.unionOrgSetting == true

        return hasUnionOrgSettingPermission && orgManageInfo!!.showUnionOrgManagement
    }

    private fun showBatchAddEmpEntry(): Boolean {
        //非中国地区、屏蔽有数MVP入口
        return if (mIsOrgNationCN && !mShieldMvpEntry) {
            true
        } else false
    }

    /**
     * 展案教育企业通讯录设置入口
     *
     * @return 返回是否展示
     */
    private fun showEduContactEntry(): Boolean {
        // Running mode 1 shows the entry even when the edu check fails.
        return isEducationOrgEnableContacts(orgId) ||
                Doraemon.getRunningMode() == 1
    }

    private fun showEmpUsageData(): Boolean {
        // 屏蔽提供员工使用数据入口
        return !mShieldMvpEntry
    }

    private fun showMyCustomerEntry(): Boolean {
        // 屏蔽我的客户入口
        return !mShieldMvpEntry
    }

    private fun showSetBossEntry(): Boolean {
        // && binds tighter than ||, so role 1 qualifies alone while role 2 also needs the set-boss
        // flag; either way, MVP shielding then hides it. Role 2 with the flag off gives false.
        return if (1 == role || 2 == role && ContactFeatureFlags.isManageSetBossEnabled()) {
            // 屏蔽设下属入口
            !mShieldMvpEntry
        } else {
            false
        }
    }

    private fun showSetRoleEntry(): Boolean {
        return if (mIsOrgNationCN && !mShieldMvpEntry) {
            true
        } else {
            false
        }
    }

    /**
     * Only logs; mOrgInviteObject keeps its previous value and no refresh is requested.
     */
    override fun funcDidLoadInviteInfoFailed(fuc: OrgInviteFuc?, code: String?, reason: String?) {
        LogUtils.warn(TAG, "funcDidLoadInviteInfoFailed..." + " code:" + code + "reason: " + reason)
    }

    override fun getSessionTitleModel(): CubeModel? {
        return buildDiscoveryModel {
            setTitle(getResString(StringRes4.dt_org_manage_section_title_contact_manage))
        }
    }

    companion object {
        const val TAG = "ManageContactPlugin"
    }

    /**
     * Declared last, so every property initializer, including mOrgInviteObject = null, has run
     * before the load starts; a callback during loading is therefore not overwritten by a later
     * initializer.
     */
    init {
        val contactsManager = OrgInviteFuc(this)
        contactsManager.loadInviteInfo(orgId ?: 0)
    }
}
