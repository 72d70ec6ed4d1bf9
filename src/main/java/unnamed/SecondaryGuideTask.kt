package unnamed

import android.content.Context
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalk.userbase.guidetask.UserGuideTaskType
import com.alibaba.android.dingtalk.userbase.guidetask.UserGuideTrigger
import com.alibaba.doraemon.Doraemon
import com.alibaba.doraemon.navigator.Navigator

/** At startup or on the home, a user whose mobile is not verified is led once to the mobile guide. */
class SecondaryGuideTask : OnceGuideTask("user_guide_secondary_mobile") {
    override val type = UserGuideTaskType.SERIAL_BLOCK
    override val triggers = setOf(UserGuideTrigger.APP_STARTUP, UserGuideTrigger.HOME_SHOWN)

    override fun isNeeded(): Boolean {
        val profile = UserEngineInterface.getInstance()?.getCurrentUserProfileExtension() ?: return false
        return !profile.mobileVerified
    }

    override fun show(context: Context) {
        (Doraemon.getArtifact("NAVIGATOR") as Navigator).from(context).to("https://qr.dingtalk.com/settings/mobile_guide.html")
    }
}
