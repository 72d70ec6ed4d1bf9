package unnamed

import android.view.View

/**
 * A row the user picks from a list of options: a tap goes to the listener, and the tag set on it
 * (tagId) becomes the row's view tag, by which the caller finds the row again.
 */
open class SettingOption(
    id: Int,
    title: String?,
    subtitle: String?,
    actionText: String?,
    clickListener: View.OnClickListener?
) : ActionSettingItem(id, title, subtitle, actionText, clickListener) {
    var tagId: Any? = null

    override val tag: Any?
        get() = tagId
}

/** An option shown with a tick box (its name, then its description). */
class CheckSettingOption(
    id: Int,
    title: String?,
    subtitle: String?,
    actionText: String?,
    clickListener: View.OnClickListener?
) : SettingOption(id, title, subtitle, actionText, clickListener)

/** An option shown with an icon (an icon-font text): its note comes first, then its name. */
class IconSettingOption(
    id: Int,
    subtitle: String?,
    title: String?,
    val iconText: String?,
    actionText: String?,
    clickListener: View.OnClickListener?
) : SettingOption(id, title, subtitle, actionText, clickListener)
