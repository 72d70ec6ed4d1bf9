package unnamed

/** A feed action that carries its FeedActionInfo. */
open class BaseFeedAction(val param: FeedActionInfo)

/** What a feed action acts on. */
class FeedActionInfo
