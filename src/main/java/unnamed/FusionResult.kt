package unnamed

import com.alibaba.android.flash.home.fusion.datasource.FusionType
import com.alibaba.android.flash.home.present.FlashItemData

/**
 * A loaded page of flash home items. The home presenter reads it as HomePageMinutesResult,
 * through items(), offset(), hasMore() and needJumpToGuidePage().
 */
class FusionResult(
    override val fusionType: FusionType = FusionType.FLASH,
    val data: List<FlashItemData>,
    val offset: String,
    override val hasMore: Boolean,
    val isNeedJumpToGuidePage: Boolean = false
) : BizResponseData {

    /** A page of the minutes list service: a missing offset is the first page, a missing hasMore means more. */
    constructor(items: List<FlashItemData>, hasMore: Boolean?, offset: String?, needJumpToGuidePage: Boolean?) :
        this(FusionType.FLASH, items, offset ?: "0", hasMore ?: true, needJumpToGuidePage ?: false)

    override val dataList: List<FlashItemData>
        get() = data
    override val pageContext: String
        get() = offset

    fun items(): List<FlashItemData> = data

    fun offset(): String = offset

    fun hasMore(): Boolean? = hasMore

    fun needJumpToGuidePage(): Boolean? = isNeedJumpToGuidePage
}

typealias HomePageMinutesResult = FusionResult
