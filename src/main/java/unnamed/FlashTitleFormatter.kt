package unnamed

import android.content.Context
import com.alibaba.android.rimet.R

/** The title of the minutes of a call with someone. */
object FlashTitleFormatter {
    @JvmStatic
    fun formatTitle(context: Context, remoteName: String?): String {
        return if (remoteName.isNullOrEmpty()) {
            context.getString(R.string.dt_flash_minutes_voip_title_default)
        } else {
            context.getString(R.string.dt_flash_minutes_voip_title, remoteName)
        }
    }
}
