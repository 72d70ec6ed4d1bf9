package unnamed

import android.app.Activity
import com.alibaba.android.flash.idl.model.MinutesPermissionPanelResponseModel

/** The share panel's WeChat Favorites entry: the same rule as the chat entry, saved to favorites. */
class ShareFunctionPermissionTwo(activityContext: Activity, permissionInfo: MinutesPermissionPanelResponseModel) :
    ShareFunctionPermissionOne(activityContext, permissionInfo, "com.tencent.mm.ui.tools.AddFavoriteUI") {

    override fun getLabel(): String = ResourceUtils.getString(StringIds.dt_flash_share_wechat_favorite)

    override fun getIconRes(): Int = StringIds.ding_icons_Star_outlined

    override fun getStatisticsValue(): String = "click-wechat-favorite"
}
