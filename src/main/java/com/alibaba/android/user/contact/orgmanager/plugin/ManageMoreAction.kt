/*
 * Backs the "more settings" action of an org management screen. Construction registers a local
 * receiver that keeps verifyStatus and hasCreateAllOrgGroup current from two broadcast actions,
 * and updateOrgManageInfo supplies the manage info. openMoreSetting checks permission from role
 * and that info, then either navigates with all this state copied into the intent by
 * fillIntentExtras or shows a no-permission toast.
 */
package com.alibaba.android.user.contact.orgmanager.plugin

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import com.alibaba.android.dingtalk.userbase.model.OrgManageInfoObject
import unnamed.ActivityUtils
import unnamed.BaseActivityAction
import unnamed.IntentUtils
import unnamed.SpmTracker
import unnamed.StringRes4

class ManageMoreAction(
    private val activity: Activity,
    val orgId: Long?,
    private val orgName: String?,
    private val deptId: Long?,
    private val authLevel: Int?,
    private val role: Int?
) : BaseActivityAction(activity), IUpdateOrgManageListener {

    private var receiver: BroadcastReceiver? = null
    private var orgManageInfo: OrgManageInfoObject? = null
    /**
     * Starts at 0 and changes only when a verify broadcast for this org carries manage info.
     */
    private var verifyStatus: Int? = 0

    private var hasCreateAllOrgGroup: Boolean? = false
    val orgUpdateReceiver: BroadcastReceiver?
        get() {
            if (receiver == null) {
                receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context?, intent: Intent?) {
                        if (intent?.action == "com.workapp.ACTION_MANAGE_ORG_UPDATE_VERIFY") {
                            //认证信息变化更新验证状态
                            val orgId = intent.getLongExtra("org_id", 0)
                            if (orgId == this@ManageMoreAction.orgId) {
                                val orgManageInfo = IntentUtils.getExtra(
                                    intent,
                                    "key_org_manage_info",
                                    OrgManageInfoObject::class.java
                                )
                                // A broadcast without manage info leaves verifyStatus unchanged.
                                if (orgManageInfo != null) {
                                    verifyStatus = orgManageInfo.authStatus
                                }
                            }
                        } else if ("com.workapp.ACTION_HAS_CREATE_ALL_ORG_GROUP" == intent?.action) {
                            // The current value is the default, so a broadcast lacking the extra
                            // keeps the flag as it was.
                            hasCreateAllOrgGroup =
                                intent.getBooleanExtra(
                                    "intent_key_has_create_all_org_group", hasCreateAllOrgGroup ?: false
                                )
                        }
                    }
                }
            }
            return receiver
        }

    /**
     * Role 1 always passes. Others need manage info with mMoreSetting, so they are refused until
     * updateOrgManageInfo has delivered it.
     */
    fun hasMorePermission(): Boolean {
        return if (role == 1) {
            true
        } else {
            val info = orgManageInfo
            val `object` = info?.mOrgAdminPermissionObject
            info != null && `object` != null && `object`.mMoreSetting
        }
    }

    fun openMoreSetting(v: View?) {
        if (hasMorePermission()) {
            SpmTracker.from(v?.context).to("https://qr.dingtalk.com/manager_org_setting.html") { intent ->
                fillIntentExtras(this, intent)
            }
        } else {
            ActivityUtils.showToast(StringRes4.dt_manage_org_no_perm_tip)
        }
    }

    override fun updateOrgManageInfo(orgManageInfo: OrgManageInfoObject?) {
        this.orgManageInfo = orgManageInfo
    }

    companion object {
        /**
         * Copies the state at call time into the intent; broadcasts received afterwards do not
         * change an intent that is already filled.
         */
        fun fillIntentExtras(
            more: ManageMoreAction,
            intent: Intent
        ): Intent {
            intent.putExtra("display_enterprise_oid", more.orgId)
            intent.putExtra("display_department_oid", more.deptId)
            intent.putExtra("bread_node_name", more.orgName)
            intent.putExtra("key_org_auth_level", more.authLevel)
            intent.putExtra("intent_key_verify_status", more.verifyStatus)

            intent.putExtra(
                "intent_key_has_create_all_org_group",
                more.hasCreateAllOrgGroup
            )
            intent.putExtra("intent_key_org_manage_info", more.orgManageInfo)
            return intent
        }
    }

    /**
     * Runs after the property initializers, so receiver and state start from their initial values
     * before the getter builds and registers the receiver.
     */
    init {
        val filter = IntentFilter()
        filter.addAction("com.workapp.ACTION_MANAGE_ORG_UPDATE_VERIFY")
        filter.addAction("com.workapp.ACTION_HAS_CREATE_ALL_ORG_GROUP")
        SpmTracker.getInstance().registerLocalReceiver(orgUpdateReceiver, activity, filter)
    }
}
