/*
 * Builds the certification and security section of an organization management list. getCubeData
 * turns cached state into an ordered list of rows. updateOrgManageInfo and a local broadcast both
 * write mHideMobileSwitch, and the broadcast path calls notifyDataSetChange so the rows are
 * rebuilt with the new value. onAttached registers the receiver and onDetached unregisters it, so
 * every attach needs a matching detach. Each method first asks InstrumentAPI whether a handler is
 * registered for its key; if one is, the whole call goes to surgeonFlag and the normal body is
 * skipped.
 */
package com.alibaba.android.user.contact.orgmanager.plugin.v2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.dingtalk.userbase.model.OrgManageInfoObject
import com.alibaba.android.user.contact.orgmanager.data.buildManagerVerifyModel
import com.alibaba.android.user.contact.orgmanager.data.buildMyServiceModel
import com.alibaba.android.user.contact.orgmanager.data.buildOrgVerifyModel
import com.alibaba.android.user.contact.orgmanager.data.buildSecurityCenterModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.model.DividerModel
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import com.alibaba.surgeon.bridge.ISurgeon
import com.alibaba.surgeon.instrument.InstrumentAPI

import unnamed.AccountState
import unnamed.ActivityUtils
import unnamed.AppContextHolder
import unnamed.OrgAuthHelper

/**
 * isEcologicalOrg removes the organization and manager verification rows, and role decides whether
 * the security center is enabled.
 */
class OrgCertifyPlugin(
    val orgId: Long?,
    val corpId: String?,
    val role: Int?,
    private val isEcologicalOrg: Boolean) : OrgManageListPlugin() {

    /**
     * Passed unchanged to buildSecurityCenterModel; it can become null when updateOrgManageInfo
     * receives a null object.
     */
    private var mHideMobileSwitch: Boolean? = false

    private fun enableSecurityCenter(): Boolean {
        if (InstrumentAPI.support(surgeonFlag, "-1593380736")) {
            return surgeonFlag!!.`surgeon$dispatch`("-1593380736", arrayOf(this)) as Boolean
        }
        // Role 1 always enables the security center; other roles need mSafetyCenterSetting, and a
        // missing info or permission object gives false.
        return if (role != 1) {
            val info = getMOrgManageInfoObject()
            var hasPermission = false
            if (info?.mOrgAdminPermissionObject != null) {
                hasPermission = info?.mOrgAdminPermissionObject!!.mSafetyCenterSetting
            }
            hasPermission
        } else {
            true
        }
    }

    override fun getCubeData(): MutableList<CubeModel> = if (InstrumentAPI.support(surgeonFlag, "-1302366522")) {
        surgeonFlag!!.`surgeon$dispatch`("-1302366522", arrayOf(this)) as MutableList<CubeModel>
    } else {
        val cubeList = mutableListOf<CubeModel>()
        // The leading 16f divider separates this section from the one above it, and rows appear in
        // the order they are added.
        cubeList.add(DividerModel(16f))

        // 只有自研组织需要支持以下两项
        if (!isEcologicalOrg) {
            // 组织认证
            var orgVerified: Boolean? = null
            if (orgId != null) {
                // The organization verification row appears only when
                // OrgAuthHelper.showOrgAuthEntry returns true for this orgId.
                orgVerified = OrgAuthHelper.showOrgAuthEntry(orgId)
            }
            if (orgVerified == true) {
                // The title is null until organization info has been received.
                val authTitle = getMOrgManageInfoObject()?.authTitleText ?: null
                cubeList.add(buildOrgVerifyModel(orgId, authTitle,  true))
            }

            // 管理员认证
            if (showManagerVerifyEntry()) {
                cubeList.add(buildManagerVerifyModel(true))
            }
        }

        // 安全中心
        cubeList.add(buildSecurityCenterModel(orgId, mHideMobileSwitch, enableSecurityCenter(), true))
        // 我的服务
        cubeList.add(buildMyServiceModel(orgId, true))

        cubeList
    }

    override fun onAttached(adapter: BaseRecyclerViewAdapter) {
        if (InstrumentAPI.support(surgeonFlag, "2086321302")) {
            surgeonFlag!!.`surgeon$dispatch`("2086321302", arrayOf(this, adapter))
        } else {
            super.onAttached(adapter)
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.workapp.hide.mobile.switch")
            intentFilter.addAction("com.workapp.ACTION_HAS_CREATE_ALL_ORG_GROUP")
            // Registered against the application context through LocalBroadcastManager, so it
            // outlives the view unless onDetached removes it.
            LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getApplicationContext()).registerReceiver(mReceiver, intentFilter);
        }
    }

    override fun onDetached() {
        if (InstrumentAPI.support(surgeonFlag, "608703043")) {
            surgeonFlag!!.`surgeon$dispatch`("608703043", arrayOf(this))
        } else {
            // The same mReceiver instance is unregistered before super.onDetached runs.
            LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getApplicationContext()).unregisterReceiver(mReceiver)
            super.onDetached()
        }
    }

    override fun updateOrgManageInfo(orgManageInfo: OrgManageInfoObject?) {
        if (InstrumentAPI.support(surgeonFlag, "-192018408")) {
            surgeonFlag!!.`surgeon$dispatch`("-192018408", arrayOf(this, orgManageInfo))
        } else {
            // A null orgManageInfo clears the flag to null rather than keeping the previous value.
            mHideMobileSwitch = orgManageInfo?.hideMobileSwitch
            super.updateOrgManageInfo(orgManageInfo)
        }
    }

    private fun showManagerVerifyEntry(): Boolean {
        return if (InstrumentAPI.support(surgeonFlag, "-736983089")) {
            surgeonFlag!!.`surgeon$dispatch`("-736983089", arrayOf(this)) as Boolean
        } else {
            // Both conditions must hold: the admin entry must be enabled and the account must not
            // shield the entry.
            ActivityUtils.isAdminEntryEnabled() && !AccountState.shouldShieldMvpEntry()
        }
    }

    /**
     * Kept as an instance property so the object registered in onAttached is the one unregistered
     * in onDetached.
     */
    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (InstrumentAPI.support(surgeonFlag, "1408764558")) {
                surgeonFlag!!.`surgeon$dispatch`("1408764558", arrayOf(this, context, intent))
            } else {
                if ("com.workapp.hide.mobile.switch" == intent?.action) {
                    // A missing extra keeps the current value, with null read as false; for
                    // example, state true with no extra stays true.
                    mHideMobileSwitch = intent.getBooleanExtra("hide_mobile_switch", mHideMobileSwitch ?: false)
                    // Rebuilds the rows so the security center row picks up the new switch value.
                    notifyDataSetChange()
                }
            }
        }
    }

    override fun add2Adapter(items: MutableList<BaseRecyclerViewAdapter.Item>) {
        if (InstrumentAPI.support(surgeonFlag, "-2064874935")) {
            surgeonFlag!!.`surgeon$dispatch`("-2064874935", arrayOf(this, items))
        } else {
            // The plugin adds itself as a single adapter item, and its rows come from getCubeData.
            items.add(this)
        }
    }

    companion object {
        /**
         * Held in the companion object, so a single value is shared by every instance.
         */
        @Transient
        private var surgeonFlag: ISurgeon? = null
    }
}
