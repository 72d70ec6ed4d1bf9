package unnamed

import com.alibaba.odyssey.bean.BaseFeedItemModel

/** The featured video flow's latest items; the first one becomes the featured card. */
data class FeaturedVideoState(val items: List<BaseFeedItemModel>)
