package unnamed

import android.app.Activity
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.UserEngineInterface
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity

/**
 * The motion avatar pages' log, their action rows, the album they pick from and the page point
 * they report.
 */
object AppLog {
    private const val TAG = "MotionAvatar"

    fun info(msg: String) {
        Log.i(TAG, msg)
    }

    /** The entry page's cover when the trial sends none: the signed-in user's avatar. */
    fun defaultCoverUrl(): String =
        MediaIdUtils.resolve(UserEngineInterface.getInstance().getCurrentUserProfile()?.avatarMediaId) ?: ""

    /**
     * Fills the action row: its icon (the icon font glyph named as its description), title and
     * description; the new style shows the title in bold. A tap runs onClick.
     */
    fun setupActionItem(
        view: View, iconRes: Int, iconFontRes: Int, title: String, desc: String,
        newStyle: Boolean, onClick: () -> Unit
    ) {
        val row = view as ViewGroup
        val context = row.context
        val size = ToastHelper.dpToPx(context, 40f)
        row.addView(ImageView(context).apply {
            setImageResource(iconRes)
            contentDescription = context.getString(iconFontRes)
            layoutParams = LinearLayout.LayoutParams(size, size)
        })
        row.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(ToastHelper.dpToPx(context, 12f), 0, 0, 0)
            addView(TextView(context).apply {
                text = title
                setTextColor(0xFFFFFFFF.toInt())
                if (newStyle) setTypeface(typeface, Typeface.BOLD)
            })
            addView(TextView(context).apply {
                text = desc
                setTextColor(0xFFBFBFBF.toInt())
            })
        })
        row.setOnClickListener { onClick() }
    }

    /** Opens the album picker; its (picture and GIF) result comes back under activityIdentify(). */
    fun openAlbum(activity: Activity) {
        LoginFlowHelper.openAlbumPicker(activity, activityIdentify(), true)
    }

    fun trackPage(activity: DingtalkBaseActivity) {
        AnalyticsTracker.track(activity.pageName)
    }

    /** The id the album result is addressed to: the motion avatar page on top. */
    fun activityIdentify(): Int = ActivityRegistry.top()?.hashCode() ?: 0
}
