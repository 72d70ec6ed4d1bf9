package unnamed

import android.content.Context
import com.alibaba.android.dingtalk.userbase.guidetask.IUserGuideTask
import com.alibaba.android.dingtalk.userbase.guidetask.UserGuideTrigger

/** A guide shown at most once per user: a preference under key remembers that it ran. */
abstract class OnceGuideTask(private val key: String) : IUserGuideTask {
    protected abstract fun isNeeded(): Boolean

    protected abstract fun show(context: Context)

    override fun canTrigger(): Boolean = !PreferenceUtils.getBoolean(key, false) && isNeeded()

    override fun execute(context: Context, trigger: UserGuideTrigger) {
        PreferenceUtils.putBoolean(key, true)
        show(context)
    }
}
