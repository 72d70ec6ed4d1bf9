/*
 * Shows a dialog that lists the members of one conversation by display name. Member ids come from
 * the cached conversation, and their profiles are fetched asynchronously, filling the list once
 * they arrive. A tap sends a local broadcast shaped like the @ selector's answer, so a receiver
 * such as RichInputAtTextWatcher's can match it by seed. The AlertDialog list closes after the
 * tap.
 */
package com.alibaba.android.dingtalkim.chat.member.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener
import com.alibaba.wukong.im.IMEngine
import com.alibaba.wukong.im.impl.IMServer
import unnamed.ActivityUtils

/**
 * The sheet to pick a member of group "conversation_id" (less the user with "filter_myself"): a tap
 * answers the pick as the member pickers do ("com.workapp.choose.people.from.group.member" with
 * choose_user_identities, the caller's activity_identify and intent_key_at_seed) and closes.
 */
class MemberBottomSheetDialogFragmentV2 : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, bundle: Bundle?): DialogFragment =
            MemberBottomSheetDialogFragmentV2().apply { arguments = Bundle(bundle ?: Bundle()) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val members = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        val identities = ArrayList<UserIdentityObject>()
        // A conversation that is not found gives an empty list; when filter_myself is false or
        // absent, every member is kept, including the current user.
        val uids = IMServer.getInstance().findConversation(args.getString("conversation_id"))?.members.orEmpty()
            .filter { !args.getBoolean("filter_myself") || it != IMEngine.getUid() }
        ContactInterface.getInstance().getUserProfiles(uids, object : ApiEventListener<List<UserProfileObject>> {
            override fun onDataReceived(profiles: List<UserProfileObject>) {
                // identities and the adapter receive the same profiles in the same order, so the
                // tapped row index which points at identities[which].
                profiles.mapTo(identities) { UserIdentityObject.getUserIdentityObject(it) }
                members.addAll(identities.map { it.displayName })
            }

            override fun onException(code: String?, reason: String?) {
                // On failure the list stays empty and only an error is shown.
                ActivityUtils.showError(code, reason)
            }
        })
        // intent_key_at_seed is 0 when it is absent; the receiving watcher acts only when this
        // value equals its own seed.
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("key_pick_member_title"))
            .setAdapter(members) { _, which ->
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(Intent("com.workapp.choose.people.from.group.member")
                    .putParcelableArrayListExtra("choose_user_identities", arrayListOf(identities[which]))
                    .putExtra("activity_identify", args.getString("activity_identify"))
                    .putExtra("intent_key_at_seed", args.getLong("intent_key_at_seed")))
            }
            .create()
    }
}
