/*
 * Handles a pick from the embedded organization selector. When the organization-switch control
 * flag is on and the remote value "dt_switch_org_enabled" is false, it shows a toast and stops.
 * Otherwise it requests a switch to the picked organization and then runs the adapter's
 * onOrgSwitched callback.
 */
package com.alibaba.odyssey.personalcenter.v2

import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.select.IEmbeddedOrgSelectListener
import com.alibaba.android.dingtalk.userbase.select.IOrgSelectView
import unnamed.AppContext
import unnamed.ChatFeatureFlags
import unnamed.ConfigCenter
import unnamed.R
import unnamed.ResourceUtils
import unnamed.ToastUtils

class OrgSelectListener(private val adapter: PersonalCenterAdapterV2) : IEmbeddedOrgSelectListener {

    override fun onSelect(orgSelectObject: IOrgSelectView.OrgSelectObject) {
        // 判断组织切换是否有权限，如果被屏蔽了就不允许切换
        if (ChatFeatureFlags.isOrgSwitchControlEnabled() && ConfigCenter.getBooleanValue(
                "dt_switch_org_enabled",
                true
            ).not()
        ) {
            ToastUtils.show(
                AppContext.getInstance().getContext(),
                ResourceUtils.getAppString(R.string.dt_user_block_organization_switch)
            )
            return
        }

        // A missing orgInfo or orgId becomes 0, and the positive check below then skips the
        // switch.
        val orgId = orgSelectObject.orgInfo?.orgId ?: 0L
        if (orgId > 0L) {
            ContactInterface.getInstance().switchToOrg(orgId)
        }

        // This runs even when no switch was requested, but not when the block above returned
        // early.
        adapter.onOrgSwitched?.invoke()
    }
}
