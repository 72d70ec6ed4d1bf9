/*
 * Shows a popup at the given view whose single entry opens the contacts add-friend page.
 */
package com.alibaba.odyssey.controller

import android.app.Activity
import android.view.View
import android.widget.PopupMenu
import com.alibaba.android.dingtalk.userbase.ContactInterface

/** The header's "+" menu (add a friend). */
class OneHomeHeaderPlusController(private val activity: Activity) {
    fun showPlusMenu(anchor: View) {
        PopupMenu(activity, anchor).apply {
            menu.add(activity.getString(com.alibaba.odyssey.R.string.dt_one_plus_add_friend))
            // With one entry, any click opens add friend; returning true marks the click as
            // handled.
            setOnMenuItemClickListener {
                ContactInterface.getInterfaceImpl().openAddFriend(activity, null)
                true
            }
        }.show()
    }
}
