/*
 * Adds a clickable feedback icon to a system message's text. appendFeedbackIcon checks a message
 * tag and two display gates, then appends an icon span to the caller's builder. Clicking that icon
 * uploads a tracking event and then opens the feedback dialog for the same message.
 */
package unnamed

import android.app.Activity
import android.text.SpannableStringBuilder
import androidx.fragment.app.FragmentActivity

object SystemMsgFeedbackHelper {

    fun appendFeedbackIcon(activity: Activity?, message: com.alibaba.wukong.im.Message?, builder: SpannableStringBuilder) {
        if (activity is FragmentActivity && message != null) {
            // Only messages whose systemMsgNPSTag extension equals "1" get the icon. Every failed
            // check returns with the builder unchanged, as does a null message or a
            // non-FragmentActivity.
            if ("1" != message.extension("systemMsgNPSTag")) return
            if (!DeviceUtils.isFeedbackSupported()) return
            if (!ActivityUtils.canShowFeedback()) return

            val iconSpan = IconSpanConfig().apply {
                setIcon(ResourceUtils.getString(StringRes5.icon_tishi))
                setSize(ActivityUtils.dipToPixel(ResourceUtils.getAppContext(), 13.0f))
                setColor(ThemeUtil.getIconColor(activity))
                setOnClickListener { _ -> onFeedbackIconClick(message, activity) }
            }
            IconSpanHelper.instance.append(builder, iconSpan)
        }
    }

    private fun onFeedbackIconClick(message: com.alibaba.wukong.im.Message, activity: Activity) {
        SpmTracker.getInstance().uploadClickPropsWithSpmD("sysmsg_feedback_click", MessageTrackHelper.instance.buildTrackProps(message))
        // This cast holds because appendFeedbackIcon attaches this click only when the activity is
        // a FragmentActivity.
        FeedbackDialogHelper.instance.show(activity as FragmentActivity, message)
    }
}
