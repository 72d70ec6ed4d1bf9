package unnamed

import android.content.Context
import android.view.View

/** A row of the personal center's settings: its title, its icon glyph and what a tap opens. */
class SettingsItem(val textData: TextData, val iconDisplayData: IconDisplayData, private val onClick: (Context) -> Unit) {

    fun clickListener(): View.OnClickListener = View.OnClickListener { onClick(it.context) }

    class TextData(private val textRes: Int) {
        fun resolveText(context: Context): String = context.getString(textRes)
    }

    class IconDisplayData(private val iconRes: Int) {
        fun resolveIconRes(): Int = iconRes
    }
}
