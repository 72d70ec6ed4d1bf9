/*
 * Saves a per-session attached flag as the text "true" or "false" under one key in the session's
 * local extension, and reads it back.
 */
package unnamed

import com.alibaba.android.mozisdk.conf.IConfSession
import kotlin.jvm.JvmStatic

class CallKitAttachedFlag {

    companion object {
        val ATTACHED_KEY = "callkit_attached"

        fun isAttached(session: IConfSession): Boolean {
            // Any stored value other than exactly "true", including a missing key, reads as not
            // attached.
            return "true" == session.localExtension.getValue(ATTACHED_KEY)
        }

        @JvmStatic
        fun setAttached(session: IConfSession, isAttached: Boolean) {
            session.localExtension.setValue(ATTACHED_KEY, isAttached.toString())
        }
    }

}
