package unnamed

import com.alibaba.android.flash.home.guide.FlashGuideMenuItemData
import com.alibaba.android.teleconf.sdk.idl.model.AdContentRspModel

/** The more sheet's entries from the home banner ad: the ad model carries no entries, so none. */
object FlashBannerConverter {
    @JvmStatic
    fun toMenuItems(banner: AdContentRspModel?): List<FlashGuideMenuItemData> = emptyList()
}
