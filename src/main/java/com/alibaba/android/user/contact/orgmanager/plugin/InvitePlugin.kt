/*
 * Builds the "add member" section of an organization management page: a title, a list of invite
 * entries and a "more" action. Creating the plugin starts an invite-info load. Its result comes
 * back through funcDidLoadInviteInfo, which stores it, passes it to the share helper and calls
 * notifyDataSetChange so getCubeData rebuilds the entries. A local broadcast registered in
 * onAttached starts the same load again when the team invite status changes. onDetached releases
 * the share helper.
 */
package com.alibaba.android.user.contact.orgmanager.plugin

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.user.contact.activities.OrgInviteFuc
import com.alibaba.android.user.contact.activities.invite.InviteShareMember
import com.alibaba.android.user.contact.activities.invite.InviteViaContactAction
import com.alibaba.android.user.contact.orgmanager.data.buildContactInvite
import com.alibaba.android.user.contact.orgmanager.data.buildDingDingInvite
import com.alibaba.android.user.contact.orgmanager.data.buildPhoneInvite
import com.alibaba.android.user.contact.orgmanager.data.buildQRCodeInvite
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils
import com.alibaba.android.user.contact.utils.UserUtils
import com.alibaba.android.user.model.OrgInviteObject
import com.alibaba.android.user.settings.dingtalkx.biz.buildDiscoveryModel
import com.alibaba.android.user.settings.dingtalkx.biz.getLocalString
import com.alibaba.android.user.settings.dingtalkx.framework.model.CubeModel
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface
import unnamed.ActivityUtils
import unnamed.LogUtils
import unnamed.SpmTracker
import unnamed.StringRes

class InvitePlugin(val mActivity: Activity, val orgId: Long?, private val isEcologicalOrg: Boolean) : OrgManageSessionPlugin(), OrgInviteFuc.OrgInviteFuncListener {
    /**
     * Stays null until the first load callback, so the DingDing invite entry is hidden until then.
     */
    private var mOrgInviteObject: OrgInviteObject? = null
    private var inviteShareMember: InviteShareMember
    private var mInviteViaContactAction: InviteViaContactAction

    companion object {
        const val TAG = "InvitePlugin"
    }

    init {
        inviteShareMember = InviteShareMember()
        mInviteViaContactAction = InviteViaContactAction(mActivity, orgId)
        // A null orgId is loaded as 0L, and the same fallback is used in onReceive and
        // getSessionMoreModel.
        OrgInviteFuc(this).loadInviteInfo(orgId ?: 0L)
    }

    override fun getSessionTitleModel(): CubeModel? {
        return buildDiscoveryModel {
            title(getLocalString(StringRes.dt_contact_team_create_add_member))
        }
    }

    /**
     * Entries appear in this order: QR code, then phone (only if enabled), then DingDing (only
     * when toggle is true), then contact. For example, with phone invites disabled and toggle
     * false, the list has two entries: QR code and contact.
     */
    override fun getCubeData(): MutableList<CubeModel> {
        return arrayListOf<CubeModel>().also {
            it.add(buildQRCodeInvite(orgId, inviteShareMember))
            if (ActivityUtils.isPhoneInviteEnabled()) {
                it.add(buildPhoneInvite(orgId, inviteShareMember))
            }
            if (mOrgInviteObject?.toggle == true) {
                it.add(buildDingDingInvite(orgId, inviteShareMember))
            }
            it.add(buildContactInvite(orgId, mInviteViaContactAction))
        }
    }

    override fun onAttached(adapter: BaseRecyclerViewAdapter) {
        super.onAttached(adapter)
        val localReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The action is checked again here, even though the IntentFilter uses the same
                // action string; a null intent is ignored.
                if ("action_team_invite_status_change" == intent?.action) {
                    OrgInviteFuc(this@InvitePlugin).loadInviteInfo(orgId ?: 0L)
                }
            }
        }

        SpmTracker.getBroadcastManager().registerLocalReceiver(localReceiver,
                mActivity, IntentFilter("action_team_invite_status_change"))
    }

    override fun onDetached() {
        super.onDetached()
        inviteShareMember.release(mActivity)
    }

    override fun funcDidLoadInviteInfo(fuc: OrgInviteFuc?, orgInviteObject: OrgInviteObject?, from: OrgInviteFuc.LoadFrom?) {
        // The result is stored even when it is null, so a null result hides the DingDing entry on
        // the next rebuild.
        mOrgInviteObject = orgInviteObject
        if (orgInviteObject != null) {
            inviteShareMember.setOrgInviteObject(orgInviteObject)
        } else {
            LogUtils.log(TAG, "OrgInviteObject is null")
        }
        // Called after the field is updated so that the rebuilt list reads the new toggle.
        notifyDataSetChange()
    }

    override fun funcDidLoadInviteInfoFailed(fuc: OrgInviteFuc?, code: String?, reason: String?) {
        // A failed load only logs. The previously stored object and the current list stay as they
        // are.
        LogUtils.log(TAG, "funcDidLoadInviteInfoFailed... code:${code}reason: $reason")
    }

    override fun getSessionMoreModel(): CubeModel? {
        return buildDiscoveryModel {
            onClick {
                // Ecological organizations open a web page. Other organizations go to the native
                // add-member screen, which needs the current user's employee record for this org.
                if (isEcologicalOrg) {
                    // With a null orgId, the %s argument is null, so the URL contains the text
                    // "null".
                    val url = String.format("https://h5.app.example/ecologicalOrg/index.html?unionOrgId=%s#/invite", orgId?.toString())
                    WebViewInterface.getInstance().openUrl(it?.context, url, null)
                } else {
                    SpmTracker.getTracker().uploadClickPropsWithSpmD(it,
                            "AddMemberMore", null, "AddMemberMore")
                    val userProfileExtensionObject = UserEngineInterface.getInstance().getUserProfileExtension()
                    val orgEmployeeObject = UserUtils.findOrgEmployee(userProfileExtensionObject?.orgEmployees,
                            orgId ?: 0L)
                    // If the user has no employee record for this org, the click does nothing
                    // beyond the tracking upload.
                    orgEmployeeObject?.let { organization ->
                        OrgEmployeeUtils.navToAddMember(it?.context, organization.orgId, -1L, "contactOrgManage", 9999,
                                "contact-orgManage-add", null, false)
                    }
                }
                // Both branches reach this line, so the click handler always returns true.
                true
            }
        }
    }
}
