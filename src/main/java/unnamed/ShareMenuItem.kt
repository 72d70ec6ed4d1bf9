package unnamed

import android.view.View

/** One row of the share panel's "more" list: an icon-font icon, a title and what a tap does. */
class ShareMenuItem(
    id: Int,
    title: String?,
    subTitle: String?,
    icon: String?,
    val extra: Any?,
    onClick: View.OnClickListener?
) : VoicePrintActionSettingItem(id, title, subTitle, icon, null, onClick)
