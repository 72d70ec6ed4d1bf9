/*
 * Builds the department, role and staff management section of an organization management list.
 * getCubeData chooses each row from the constructor arguments, two values cached in init, the
 * caller's role and ContactFeatureFlags, and the order of the adds is the display order. Because
 * the country and shield flags are read once at construction, later changes take effect only in a
 * new instance. Each method first checks InstrumentAPI for a registered handler and, if one
 * exists, hands the call to surgeonFlag instead.
 */
package com.alibaba.android.user.contact.orgmanager.plugin.v2

import android.text.TextUtils

import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.user.contact.orgmanager.data.buildAssociationOrgModel
import com.alibaba.android.user.contact.orgmanager.data.buildEcologyModel
import com.alibaba.android.user.contact.orgmanager.data.buildEduContactModel
import com.alibaba.android.user.contact.orgmanager.data.buildEmpAndDeptModel
import com.alibaba.android.user.contact.orgmanager.data.buildManageOAModel
import com.alibaba.android.user.contact.orgmanager.data.buildOrgSettingModel
import com.alibaba.android.user.contact.orgmanager.data.buildSetBossModel
import com.alibaba.android.user.contact.orgmanager.data.buildSetManagerModel
import com.alibaba.android.user.contact.orgmanager.data.buildSetRoleModel
import com.alibaba.android.user.contact.orgmanager.plugin.ManageMoreAction
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.DividerModel
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import com.alibaba.doraemon.Doraemon
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import unnamed.AccountState
import unnamed.ActivityUtils
import unnamed.ContactFeatureFlags

/**
 * manageMoreDecorator is passed only to the organization settings row, and isEcologicalOrg hides
 * the boss, ecology and association rows.
 */
class OrgDeptRoleSetPlugin(
    val orgName: String?,
    val orgId: Long?,
    val corpId: String?,
    val role: Int?,
    private val isEcologicalOrg: Boolean,
    val manageMoreDecorator: ManageMoreAction) : OrgManageListPlugin() {

    private val mIsOrgNationCN: Boolean
    private val mShieldMvpEntry: Boolean

    /**
     * A null orgId is looked up as 0L when the nation check is cached.
     */
    init {
        mIsOrgNationCN = UserUtils.isOrgNationCN(orgId ?:0L)
        mShieldMvpEntry = AccountState.shouldShieldMvpEntry()
    }

    /**
     * True only when the current user's employee record for this organization has a settings
     * object, corpId is non-empty and canEnableEduIndustry is set; a null anywhere in that chain
     * gives false.
     */
    private fun isEducationOrgEnableContacts(orgId: Long?): Boolean {
        return if (InstrumentAPI.support(surgeonFlag, "89802828")) {
            surgeonFlag!!.`surgeon$dispatch`("89802828", arrayOf(this, orgId)) as Boolean
        } else {
            val orgEmployeeObject = OrgEmployeeUtils.getOrgEmployeeExtension(UserEngineInterface.getInstance().getCurrentUid(), orgId ?: 0L)
            if (orgEmployeeObject?.orgDetail?.settingsObject != null) {
                !TextUtils.isEmpty(corpId) && orgEmployeeObject.orgDetail.settingsObject.canEnableEduIndustry
            } else {
                false
            }
        }
    }

    override fun getCubeData(): MutableList<CubeModel> = if (InstrumentAPI.support(surgeonFlag, "28394231")) {
        surgeonFlag!!.`surgeon$dispatch`("28394231", arrayOf(this)) as MutableList<CubeModel>
    } else {
        val cubeList = mutableListOf<CubeModel>()
        cubeList.add(DividerModel(16f))

        // 部门、员工设置放置在"设置角色"之上
        cubeList.add(buildEmpAndDeptModel(orgName, orgId, isEcologicalOrg, true))

        if (showSetRoleEntry()) {
            cubeList.add(buildSetRoleModel(orgId, true))
        }

        // The manager row always appears while the flag is off; once the flag is on, only role 1
        // sees it. For example, role 2 sees it with the flag off and not with it on.
        if (!ContactFeatureFlags.isSetMainManagerEntryEnabled() || showSetManagerEntry()) {
            cubeList.add(buildSetManagerModel(orgId, true))
        }

        // Needs role 1 or 2, an unshielded account and a non-ecological organization.
        if (showSetBossEntry() && !isEcologicalOrg) {
            cubeList.add(buildSetBossModel(orgId, true))
        }

        // 自研组织展示
        if (!isEcologicalOrg) {
            // Both flags are negated: a true flag hides its row.
            if (!ContactFeatureFlags.isEcologicalEntranceShownForGp()) {
                cubeList.add(buildEcologyModel(orgId, true))
            }
            if (!ContactFeatureFlags.isDisabledFeatureStub()) {
                cubeList.add(buildAssociationOrgModel(corpId, true))
            }
        }

        if (showEduContactEntry()) {
            // The title falls back to null when no organization info has been received.
            cubeList.add(buildEduContactModel(getMOrgManageInfoObject()?.industryContactTitle ?: null, corpId, true))
        }

        // 管理OA
        if (ActivityUtils.isAdminEntryEnabled()) {
            cubeList.add(buildManageOAModel(true))
        }

        // "组织设置"入口
        if (ContactFeatureFlags.isContactUiOptEnabled()) {
            // Added last, so the settings row sits at the bottom of the section.
            cubeList.add(buildOrgSettingModel(manageMoreDecorator,true))
        }
        cubeList
    }

    private fun showEduContactEntry(): Boolean {
        return if (InstrumentAPI.support(surgeonFlag, "1782868542")) {
            surgeonFlag!!.`surgeon$dispatch`("1782868542", arrayOf(this)) as Boolean
        } else {
            // Either the education check passing or a running mode of 1 is enough to show the row.
            isEducationOrgEnableContacts(orgId) || Doraemon.getRunningMode() == 1
        }
    }

    private fun showSetBossEntry(): Boolean {
        return if (InstrumentAPI.support(surgeonFlag, "519602729")) {
            surgeonFlag!!.`surgeon$dispatch`("519602729", arrayOf(this)) as Boolean
        } else {
            // A null role fails both comparisons, so the method returns false.
            if ((role != null && 1 == role) || (role != null && 2 == role)) {
                if (!mShieldMvpEntry) {
                    return true
                }
            }
            false
        }
    }

    private fun showSetManagerEntry(): Boolean {
        return if (InstrumentAPI.support(surgeonFlag, "1828640415")) {
            surgeonFlag!!.`surgeon$dispatch`("1828640415", arrayOf(this)) as Boolean
        } else {
            // Only role 1 qualifies, and null gives false.
            return role != null && 1 == role
        }
    }

    private fun showSetRoleEntry(): Boolean {
        return if (InstrumentAPI.support(surgeonFlag, "-799887822")) {
            surgeonFlag!!.`surgeon$dispatch`("-799887822", arrayOf(this)) as Boolean
        } else {
            // Uses the values cached in init, so no lookup happens at render time.
            mIsOrgNationCN && !mShieldMvpEntry
        }
    }

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        if (InstrumentAPI.support(surgeonFlag, "534002744")) {
            surgeonFlag!!.`surgeon$dispatch`("534002744", arrayOf(this, items))
        } else {
            // The plugin adds itself as one item, and the adapter takes its rows from getCubeData.
            items.add(this)
        }
    }

    companion object {
        const val TAG = "OrgDeptRoleSetPlugin"

        /**
         * Held in the companion object, so one dispatch target is shared by every instance.
         */
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }
}
