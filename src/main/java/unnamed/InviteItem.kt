package unnamed

import android.view.View
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel

/** A sub-entry of the member-invite card: one way to invite. */
class InviteItem {
    var title: String? = null
    var color: Int = 0
    var icon: Int = 0
    var statistics: StatisticsModel? = null
    var onClick: ((View?) -> Unit)? = null
}
