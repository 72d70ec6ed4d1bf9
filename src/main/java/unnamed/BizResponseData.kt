package unnamed

import com.alibaba.android.flash.home.fusion.datasource.FusionType
import com.alibaba.android.flash.home.present.FlashItemData

/** One data source's page: its items, the next page context and whether more follow. */
interface BizResponseData {
    val fusionType: FusionType
    val dataList: List<FlashItemData>
    val pageContext: String
    val hasMore: Boolean
}
