/*
 * Shows a two-button dialog asking whether a system message was useful, then uploads a click event
 * whose spmD name records the answer, along with that message's tracking properties.
 */
package unnamed

import android.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.alibaba.wukong.im.Message

/** Asks the user for feedback on a system message; the answer is tracked with the message's properties. */
class FeedbackDialogHelper private constructor() {
    fun show(activity: FragmentActivity, message: Message) {
        // The properties are built once, before the dialog shows, so both buttons upload the same
        // properties; closing the dialog without pressing a button uploads nothing.
        val props = MessageTrackHelper.instance.buildTrackProps(message)
        AlertDialog.Builder(activity)
            .setTitle(StringRes5.dt_sysmsg_feedback_title)
            .setPositiveButton(StringRes5.sure) { _, _ ->
                SpmTracker.getInstance().uploadClickPropsWithSpmD("sysmsg_feedback_useful", props)
            }
            .setNegativeButton(StringRes5.cancel) { _, _ ->
                SpmTracker.getInstance().uploadClickPropsWithSpmD("sysmsg_feedback_useless", props)
            }
            .show()
    }

    companion object {
        @JvmField
        val instance = FeedbackDialogHelper()
    }
}
