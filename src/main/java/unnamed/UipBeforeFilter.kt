package unnamed

/** Request parameters the RPC layer adds to a request before sending it. */
class UipBeforeFilter : HashMap<String, String>()
