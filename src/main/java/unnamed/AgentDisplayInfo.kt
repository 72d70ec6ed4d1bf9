package unnamed

import com.alibaba.odyssey.bean.OneRedDotData
import java.util.Calendar

/** What an agent tab shows: its name, extra values (e.g. the calendar day) and its red dots. */
class AgentDisplayInfo(val name: String?, val extras: MutableMap<String, String> = mutableMapOf()) {
    var guiRedDotData: OneRedDotData? = null
        private set
    var luiRedDotData: OneRedDotData? = null
        private set

    fun setGuiRedDotData(data: OneRedDotData) {
        guiRedDotData = data
    }

    fun setLuiRedDotData(data: OneRedDotData) {
        luiRedDotData = data
    }

    /** Stores the day of month of the given time (ms) as the calendar tab's date. */
    fun updateTime(timeMillis: Long) {
        val calendar = Calendar.getInstance().apply { timeInMillis = timeMillis }
        extras["extra_calendar_day_of_month"] = calendar.get(Calendar.DAY_OF_MONTH).toString()
    }

    override fun toString(): String = "AgentDisplayInfo(name=$name, extras=$extras)"
}
