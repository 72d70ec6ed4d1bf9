/*
 * Passes a FeedActionInfo straight to BaseFeedAction, adding nothing else.
 */
package unnamed

public class FeedActionParam(param: FeedActionInfo) : BaseFeedAction(param) {
}
