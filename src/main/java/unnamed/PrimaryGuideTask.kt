/*
 * The guide is judged needed from the current profile's avatar media id, and showing it starts the
 * profile activity.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalk.userbase.guidetask.UserGuideTaskType
import com.alibaba.android.dingtalk.userbase.guidetask.UserGuideTrigger
import com.alibaba.android.user.profile.MyProfileActivityV3

/** At startup, a signed-in user without an avatar is led once to their profile. */
class PrimaryGuideTask : OnceGuideTask("user_guide_primary_profile") {
    override val type = UserGuideTaskType.SERIAL_BLOCK
    override val triggers = setOf(UserGuideTrigger.APP_STARTUP)

    override fun isNeeded(): Boolean {
        // A null engine or null profile makes the guide not needed.
        val profile = UserEngineInterface.getInstance()?.getCurrentUserProfile() ?: return false
        return profile.avatarMediaId.isNullOrEmpty()
    }

    override fun show(context: Context) {
        // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity, such as an
        // application context.
        context.startActivity(Intent(context, MyProfileActivityV3::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
