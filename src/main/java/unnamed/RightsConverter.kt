package unnamed

import com.alibaba.android.flash.home.guide.FlashRightsData
import com.alibaba.android.teleconf.sdk.idl.MoziLicenceDashboardRspModel

/** Turns the licence dashboard answer into the rights entry of the minutes home. */
object RightsConverter {

    /** Null when there is no answer or it names no rights entry. */
    @JvmStatic
    fun convert(response: MoziLicenceDashboardRspModel?): FlashRightsData? {
        if (response == null || response.title.isNullOrEmpty()) {
            return null
        }
        return FlashRightsData().apply {
            title = response.title
            jumpUrl = response.jumpUrl
            iconLightUrl = response.iconLightUrl
            iconDarkUrl = response.iconDarkUrl
        }
    }
}
