package unnamed

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Locale

/** Date formats of the rich toolbar. */
object TimeFormats {
    /** The format a timed send is shown in: month, day, hour and minute in the app's locale. */
    @JvmStatic
    fun createTimingFormat(context: Context): SimpleDateFormat {
        val locale: Locale = context.resources.configuration.locales.get(0)
        return SimpleDateFormat("MM-dd HH:mm", locale)
    }
}
