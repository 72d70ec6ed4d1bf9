/*
 * Builds one session's behaviors, then initialises them in the order they were added; lookups
 * later walk that same list.
 */
package unnamed

import com.alibaba.android.flash.record.behavior.FlashLanguageSettingBehavior

/** Holds the behaviors of one recording session. */
class BehaviorManager(private val session: FlashRecordSession) {
    private val behaviors = ArrayList<Behavior>()

    fun init() {
        behaviors.add(CommerceBehavior())
        behaviors.add(FlashLanguageSettingBehavior())
        behaviors.add(MinutesNoteBehavior())
        behaviors.add(FlashRecordBehavior())
        for (behavior in behaviors) {
            behavior.init()
        }
    }

    /**
     * Returns the first behavior that is an instance of clazz, so a shared supertype matches the
     * earliest added; a null class or no match gives null.
     */
    fun <T : Behavior?> getBehavior(clazz: Class<T>?): T? {
        for (behavior in behaviors) {
            if (clazz != null && clazz.isInstance(behavior)) {
                return clazz.cast(behavior)
            }
        }
        return null
    }
}
