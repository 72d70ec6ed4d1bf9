/*
 * A guide shown once under the key "user_guide_startup_recommend". It runs in parallel when the
 * home page is shown, and only when the user has no contacts. Showing it opens the add-friend
 * page.
 */
package com.alibaba.android.user.guidetask

import android.app.Activity
import android.content.Context
import com.alibaba.android.dingtalk.userbase.ContactInterface
import com.alibaba.android.dingtalk.userbase.guidetask.UserGuideTaskType
import com.alibaba.android.dingtalk.userbase.guidetask.UserGuideTrigger
import unnamed.OnceGuideTask

/** On the home, a user with no contacts is offered, once, to add friends. */
class StartupRecommendGuideTask : OnceGuideTask("user_guide_startup_recommend") {
    override val type = UserGuideTaskType.PARALLEL_RUN
    override val triggers = setOf(UserGuideTrigger.HOME_SHOWN)

    override fun isNeeded(): Boolean = ContactInterface.getInstance().getContactCount() == 0

    /**
     * A context that is not an Activity shows nothing.
     */
    override fun show(context: Context) {
        (context as? Activity)?.let { ContactInterface.getInstance().openAddFriend(it, null) }
    }
}
