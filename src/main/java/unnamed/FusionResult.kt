package unnamed

import com.alibaba.android.flash.home.fusion.datasource.FusionType
import com.alibaba.android.flash.home.present.FlashItemData

/** A loaded page of flash home items. */
class FusionResult(
    override val fusionType: FusionType = FusionType.FLASH,
    val data: List<FlashItemData>,
    val offset: String,
    override val hasMore: Boolean,
    val isNeedJumpToGuidePage: Boolean = false
) : BizResponseData {
    override val dataList: List<FlashItemData>
        get() = data
    override val pageContext: String
        get() = offset
}
