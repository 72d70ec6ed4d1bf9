package unnamed

/** A queue of message-transfer work limited to capacity entries (from the transfer config). */
class BoundedQueue(val capacity: Int)
