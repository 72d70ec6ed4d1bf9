package unnamed

import android.view.View
import android.widget.CompoundButton

/**
 * One row of a settings group: its view id, title, subtitle, what its end holds (actionType as
 * DtCommonListItemView takes it: 1 a switch, 2 a link) and an optional view tag.
 */
open class SettingItem(
    val id: Int,
    val title: String?,
    val subtitle: String?,
    val actionType: Int,
    open val tag: Any? = null
)

/** A row with a switch, shown checked or not; the listener hears the user's changes. */
open class SwitchSettingItem(
    id: Int,
    title: String?,
    subtitle: String?,
    val checked: Boolean,
    val switchListener: CompoundButton.OnCheckedChangeListener?
) : SettingItem(id, title, subtitle, 1)

/** A row that opens something: its end shows actionText and a tap goes to the listener. */
open class ActionSettingItem(
    id: Int,
    title: String?,
    subtitle: String?,
    val actionText: String?,
    val clickListener: View.OnClickListener?
) : SettingItem(id, title, subtitle, 2)

/** The voice print switch row, with its icon (an icon-font text). */
class VoicePrintSwitchSettingItem(
    id: Int,
    title: String?,
    subtitle: String?,
    val iconText: String?,
    val checked: Boolean,
    val switchListener: CompoundButton.OnCheckedChangeListener?
) : SettingItem(id, title, subtitle, 1)

/** The "my voice" row, with its icon (an icon-font text) and its action text. */
open class VoicePrintActionSettingItem(
    id: Int,
    title: String?,
    subtitle: String?,
    val iconText: String?,
    val actionText: String?,
    val clickListener: View.OnClickListener?
) : SettingItem(id, title, subtitle, 2)

/**
 * A titled group of settings rows. With a mask listener the group shows greyed out and a tap on
 * it goes to that listener instead of the rows.
 */
class HomeManageGroup @JvmOverloads constructor(
    val title: String,
    val items: List<SettingItem>,
    val maskClickListener: View.OnClickListener? = null
)
