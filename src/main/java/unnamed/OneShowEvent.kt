package unnamed

/** The One page came into view. */
class OneShowEvent
