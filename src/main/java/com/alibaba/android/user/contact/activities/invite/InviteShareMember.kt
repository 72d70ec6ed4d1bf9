package com.alibaba.android.user.contact.activities.invite

import android.content.Context
import android.content.Intent
import com.alibaba.android.user.R
import com.alibaba.android.user.model.OrgInviteObject

/**
 * Shares the org's member invitation: r to WeChat, q inside the app (to a DingTalk contact).
 */
class InviteShareMember {
    /** The invitation settings of the org being shared; null until loaded or once released. */
    var orgInviteObject: OrgInviteObject? = null
        private set

    fun setOrgInviteObject(orgInviteObject: OrgInviteObject) {
        this.orgInviteObject = orgInviteObject
    }

    /** Lets go of what the sharing keeps once its page goes. */
    fun release(context: Context?) {
        orgInviteObject = null
    }

    /** Shares the invitation to WeChat. */
    fun shareToWeChat(context: Context?) {
        share(context, "com.tencent.mm")
    }

    /** Shares the invitation to a DingTalk contact. */
    fun shareToDingTalk(context: Context?) {
        share(context, context?.packageName)
    }

    private fun share(context: Context?, pkg: String?) {
        context ?: return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.dt_contact_invite_share_text))
        if (pkg != null) intent.setPackage(pkg)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
