package com.alibaba.android.user.contact.activities.invite

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract

/** Invites members of an org by picking them from the phone's contacts. */
class InviteViaContactAction(private val activity: Activity, val orgId: Long?) {

    fun invite() {
        activity.startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_PICK_CONTACT)
    }

    companion object {
        const val REQUEST_PICK_CONTACT = 0x1101
    }
}
