package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * A named in-memory cache of config values, kept by module, key and (optional) org id, each with
 * the type it was stored as.
 */
abstract class BaseConfigCache {
    private val values = ConcurrentHashMap<String, Pair<Any?, Class<*>>>()

    abstract fun getCacheName(): String

    open fun putValue(module: String, key: String, orgId: Long?, value: Any?, type: Class<*>) {
        values[getCacheName() + "/" + module + "/" + key + "/" + (orgId ?: "")] = Pair(value, type)
    }
}
