package unnamed

/**
 * The RPC service client of the given interface, as the start registered it.
 */
fun <T> getService(serviceClass: Class<T>): T = ServiceLocator.getService(serviceClass)
