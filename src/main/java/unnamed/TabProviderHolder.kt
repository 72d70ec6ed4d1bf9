package unnamed

import android.content.Context
import com.alibaba.odyssey.repository.OneAgentRepository

/** The home tabs the One page provides: one per agent tab. */
object TabProviderHolder {
    fun getTabs(context: Context): List<OdysseyTab> =
        OneAgentRepository.getInstance().getTabDataListFlow().value.map { OdysseyTab() }
}
