package unnamed

import android.app.Activity

/**
 * The motion avatar pages open now, in the order they opened.
 */
object ActivityRegistry {
    private val activities = ArrayList<Activity>()

    val instance: ActivityRegistry
        get() = this

    fun register(activity: Activity) {
        activities.remove(activity)
        activities.add(activity)
    }

    fun unregister(activity: Activity) {
        activities.remove(activity)
    }

    /** The page opened last; null when none is open. */
    fun top(): Activity? = activities.lastOrNull()
}
